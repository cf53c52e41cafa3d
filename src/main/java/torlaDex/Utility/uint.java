/*
 * Holds an unsigned 32-bit value in a long, limited by setValue to 0–4294967295, and writes it as
 * four little-endian bytes.
 */
package torlaDex.Utility;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class uint {
    long theValue;
    public static final long MaxValue = 4294967295L;

    public uint(long pValue) throws Exception {
        setValue(pValue);
    }

    public uint() {
        this.theValue = 0;
    }

    public void setValue(long pValue) throws Exception {
        if (pValue < 0) throw new Exceptions.ArgumentException();
        if (pValue > MaxValue) throw new Exceptions.ArgumentException();
        this.theValue = pValue;
    }

    public long getValue() {
        return this.theValue;
    }

    public long value() {
        return this.theValue;
    }

    public byte[] getBytes() {
        // Writes the long little-endian and keeps its low four bytes; e.g. 4294967295 gives four
        // 0xFF bytes, and 1 gives 0x01, 0, 0, 0.
        byte[] buf = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(this.theValue).array();
        byte[] b=new byte[4];
        b[0] = buf[0];
        b[1] = buf[1];
        b[2] = buf[2];
        b[3] = buf[3];
        return b;
    }
    public String ToString()
    {
        return String.valueOf(this.theValue);
    }
}
