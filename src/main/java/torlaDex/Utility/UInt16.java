/*
 * Wraps an int restricted to 0–65535, rejects anything else with ArgumentException, and serializes
 * the value as two little-endian bytes.
 */
package torlaDex.Utility;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class UInt16
{
    int theValue;
    public static final long MaxValue = 65535;


    public UInt16(int pValue) throws Exception {
        setValue(pValue);
    }
    /**
     * Starts at zero without going through the range check.
     */
    public UInt16() {
        this.theValue = 0;
    }
    public void setValue(int pValue)throws Exception {
        if (pValue < 0) throw new Exceptions.ArgumentException();
        if (pValue > MaxValue) throw new Exceptions.ArgumentException();
        this.theValue = pValue;
    }

    public long getValue() {
        return this.theValue ;
    }
    public long value() {
        return this.theValue ;
    }
    public byte[] getBytes() {
        // Keeps the low two bytes of the little-endian int; e.g. 258 gives 0x02, 0x01.
        byte[] buf = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(this.theValue).array();
        byte[] b=new byte[2];
        b[0] = buf[0];
        b[1] = buf[1];
        return b;
    }

    public String ToString()
    {
        return String.valueOf(this.theValue);
    }
}
