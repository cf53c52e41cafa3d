/*
 * Represents an unsigned 64-bit value as a long holding the low 63 bits, plus a flag for bit 63.
 * Values set through BigInteger are range-checked and split. value, remainder and ToString rebuild
 * the full number, and getBytes and ToLong fold the flag back into the top bit.
 */
package torlaDex.Utility;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ulong {

    long theValue;
    boolean isHighBitOn = false;

    /**
     * 2^63, that is 9223372036854775808; MaxValue below works out to 2^64 − 1.
     */
    static final BigInteger HighBitValue = BigInteger.valueOf(Long.MAX_VALUE).add(BigInteger.valueOf(1));
    public static final BigInteger MaxValue = BigInteger.valueOf(Long.MAX_VALUE).add(HighBitValue);

    public ulong(BigInteger pValue) throws Exception {
        setValue(pValue);
    }

    public ulong() {
        this.theValue = 0;
        this.isHighBitOn = false;
    }

    public BigInteger value()   //return BigInteger
    {
        BigInteger bi;
        bi = BigInteger.valueOf(this.theValue);
        if (this.isHighBitOn) bi = bi.add(HighBitValue);
        return bi;
    }

    public void setValue(BigInteger pValue) throws Exception {
        if (pValue.compareTo(BigInteger.valueOf(0)) < 0)
            throw new Exceptions.ArgumentException();
        if (pValue.compareTo(MaxValue) > 0)
            throw new Exceptions.ArgumentException();
        // Values at or above 2^63 are stored minus 2^63 with the flag set; e.g. 2^63 + 5 stores 5
        // and true, so theValue stays non-negative.
        if (pValue.compareTo(HighBitValue) >= 0) {
            this.isHighBitOn = true;
            this.theValue = pValue.subtract(HighBitValue).longValue();
        } else {
            this.isHighBitOn = false;
            this.theValue = pValue.longValue();
        }
    }

    /**
     * Takes the long as it is and clears the flag, with no range check.
     */
    public void setValue(long pValue) {
        this.isHighBitOn = false;
        this.theValue = pValue;
    }

    public int remainder(int val) {
        BigInteger bi;
        bi = BigInteger.valueOf(this.theValue);
        if (this.isHighBitOn) bi = bi.add(HighBitValue);
        return bi.remainder(BigInteger.valueOf(val)).intValue();
    }

    public int compareTo(ulong compare) {
        // The flag decides first. With equal flags, comparing theValue as signed longs is correct
        // while it lies in 0 to 2^63 − 1.
        if (this.isHighBitOn == true && compare.isHighBitOn == false) return 1;
        if (this.isHighBitOn == false && compare.isHighBitOn == true) return -1;
        if (this.theValue > compare.theValue) return 1;
        if (this.theValue < compare.theValue) return -1;
        return 0;
    }

    public byte[] getBytes() {
        byte[] buf = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(this.theValue).array();
        // Setting the top bit of the last byte restores bit 63, giving the two's-complement bytes
        // of the full value.
        if (this.isHighBitOn) buf[7] |= 0x80;
        return buf;
    }

    public String ToString()
    {
        BigInteger bi;
        bi = BigInteger.valueOf(this.theValue);
        if (this.isHighBitOn) bi = bi.add(HighBitValue);
        return bi.toString();
    }

    public long ToLong() {
        return BitConverter.ToInt64(this.getBytes(), 0);
    }

}
