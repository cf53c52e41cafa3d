/*
 * Converts between byte arrays and numbers in little-endian order: a multi-byte value read at
 * index takes its lowest byte from index, and GetBytes writes ints and longs the same way, so
 * ToInt32 on the result of GetBytes at index 0 gives the value back.
 */
package torlaDex.Utility;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BitConverter
{
	public static int ToInt32(byte[] buffer, int index)
	{
		ByteBuffer bb = ByteBuffer.wrap(buffer, index, 4);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		return bb.getInt();
	}

	public static long ToInt64(byte[] buffer, int index)
	{
		ByteBuffer bb = ByteBuffer.wrap(buffer, index, 8);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		return bb.getLong();
	}

	public static String ToString(byte[] buffer)
	{
		return Convert.printHexBinary(buffer);
	}

	public static String ToUTF8String(byte[] buffer) throws Exception
	{
		return new String(buffer, "UTF-8");
	}

	public static boolean ToBoolean(byte[] buffer, int index)
	{
		if (buffer[index] == 0)
		{
			return false;
		}
		return true;
	}

	public static uint ToUInt32(byte[] buffer, int index) throws Exception
	{
		// Builds the unsigned value in a long from the highest byte down, masking with 0xFF so no
		// byte is sign-extended; bytes 01 00 00 80 from index give 0x80000001.
		long value = buffer[index + 3] & 0x00FF;

		for (int i = index + 2; i >= index; i--)
		{
			value = (value << 8) + (buffer[i] & 0x00FF);
		}

		return new uint(value);
	}

	public static ulong ToUInt64(byte[] buffer, int index) throws Exception
	{
		// Uses BigInteger because eight unsigned bytes can exceed a signed long.
		BigInteger value256 = BigInteger.valueOf(256);
		BigInteger bi = BigInteger.valueOf(buffer[index + 7] & 0x00FF);
		for (int i = index + 6; i >= index; i--)
		{
			BigInteger b2 = BigInteger.valueOf(buffer[i] & 0x00FF);
			bi = b2.add(bi.multiply(value256));
		}
		return new ulong(bi);
	}

	public static byte[] GetBytes(int value)
	{
		ByteBuffer bb = ByteBuffer.allocate(4);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putInt(value);
		return bb.array();
	}

	public static byte[] GetBytes(long value)
	{
		ByteBuffer bb = ByteBuffer.allocate(8);
		bb.order(ByteOrder.LITTLE_ENDIAN);
		bb.putLong(value);
		return bb.array();
	}

	public static UInt16 ToUInt16(byte[] buffer, int index) throws Exception
	{
		// Two bytes, low one first: 0x34 then 0x12 give 0x1234.
		int value = (buffer[index + 1] & 0x00FF);
		value = (value << 8) + (buffer[index] & 0x00FF);
		return new UInt16(value);
	}
}
