/*
 * Tests the unsigned value types UInt16, uint and ulong, BitConverter's little-endian reads and
 * writes, CommonUtil's byte and file helpers, and Array.Exists. It also covers Encoding.Unicode,
 * shared AppDomain data and string.IsNullOrEmpty.
 */
package torlaDex.Utility;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ValuesTest
{
	/**
	 * Eight 0xFF bytes. Read at a matching offset, they give the maximum of each unsigned width.
	 */
	static final byte[] ALL_FF = { -1, -1, -1, -1, -1, -1, -1, -1 };

	@Test
	void unsignedValuesHoldTheirRangeAndRefuseOthers() throws Exception
	{
		assertEquals(65535, new UInt16(65535).getValue());
		// getBytes puts the low byte first: 0x1234 gives 34 12.
		assertArrayEquals(new byte[] { 0x34, 0x12 }, new UInt16(0x1234).getBytes());
		assertArrayEquals(new byte[] { -1, -1, -1, -1 }, new uint(uint.MaxValue).getBytes());
		assertEquals(ulong.MaxValue, new ulong(ulong.MaxValue).value());
		assertArrayEquals(ALL_FF, new ulong(ulong.MaxValue).getBytes());
		// 2^63 does not fit a long but fits ulong. ToString gives it in decimal, and getBytes puts
		// 0x80 in the last byte.
		BigInteger highBit = BigInteger.ONE.shiftLeft(63);
		assertEquals(highBit.toString(), new ulong(highBit).ToString());
		assertArrayEquals(new byte[] { 0, 0, 0, 0, 0, 0, 0, (byte) 0x80 }, new ulong(highBit).getBytes());
		ulong reset = new ulong(highBit);
		// setValue with a long replaces the earlier value.
		reset.setValue(5L);
		assertEquals("5", reset.ToString());

		// A value one below 0 or one above MaxValue throws Exceptions.ArgumentException for each
		// of the three types.
		assertThrows(Exceptions.ArgumentException.class, () -> new UInt16(-1));
		assertThrows(Exceptions.ArgumentException.class, () -> new UInt16(65536));
		assertThrows(Exceptions.ArgumentException.class, () -> new uint(-1));
		assertThrows(Exceptions.ArgumentException.class, () -> new uint(uint.MaxValue + 1));
		assertThrows(Exceptions.ArgumentException.class, () -> new ulong(BigInteger.valueOf(-1)));
		assertThrows(Exceptions.ArgumentException.class, () -> new ulong(ulong.MaxValue.add(BigInteger.ONE)));
	}

	@Test
	void bitConverterReadsAndWritesLittleEndian() throws Exception
	{
		assertEquals(-5, BitConverter.ToInt32(BitConverter.GetBytes(-5), 0));
		assertEquals(Long.MIN_VALUE + 3, BitConverter.ToInt64(BitConverter.GetBytes(Long.MIN_VALUE + 3), 0));
		// Offsets 6 and 4 read the last 2 and 4 bytes of ALL_FF.
		assertEquals(65535, BitConverter.ToUInt16(ALL_FF, 6).getValue());
		assertEquals(uint.MaxValue, BitConverter.ToUInt32(ALL_FF, 4).getValue());
		assertEquals(ulong.MaxValue, BitConverter.ToUInt64(ALL_FF, 0).value());
		// ToBoolean reads the single byte at the index: 0 gives false and 2 gives true.
		assertFalse(BitConverter.ToBoolean(new byte[] { 0, 2 }, 0));
		assertTrue(BitConverter.ToBoolean(new byte[] { 0, 2 }, 1));
		// Upper-case hex, two digits per byte, with no separators.
		assertEquals("01ABFF", BitConverter.ToString(new byte[] { 0x01, (byte) 0xAB, (byte) 0xFF }));
	}

	@Test
	void byteHelpersCopyCompareAndFind()
	{
		byte[] source = { 1, 2, 3, 4 };
		byte[] target = new byte[6];
		// The four-argument form copies to a target offset: 1, 2 land at 1. The five-argument form
		// also takes a source offset: 3, 4 land at 4. The three-argument form copies to the start.
		CommonUtil.ByteCopy(source, target, 2, 1);
		CommonUtil.ByteCopy(source, target, 2, 4, 2);
		assertArrayEquals(new byte[] { 0, 1, 2, 0, 3, 4 }, target);
		CommonUtil.ByteCopy(source, target, 3);
		assertArrayEquals(new byte[] { 1, 2, 3, 0, 3, 4 }, target);

		// ByteEqual compares the first n bytes. The first 3 match, the fourth differs (4 against
		// 0), and a count of 5, longer than source, gives false instead of throwing.
		assertTrue(CommonUtil.ByteEqual(source, target, 3));
		assertFalse(CommonUtil.ByteEqual(source, target, 4));
		assertFalse(CommonUtil.ByteEqual(source, target, 5));

		assertTrue(Array.Exists(new int[] { 5, 7 }, 7));
		assertFalse(Array.Exists(new int[] { 5, 7 }, 6));
	}

	@Test
	void unicodeAppDomainAndStringHelpers() throws Exception
	{
		byte[] bytes = Encoding.Unicode.GetBytes("héllo");
		assertEquals("héllo", Encoding.Unicode.GetString(bytes, 0, bytes.length));
		// UTF-16 little-endian: E9 00 decodes to é.
		assertEquals("é", Encoding.Unicode.GetString(new byte[] { (byte) 0xE9, 0 }, 0, 2));

		// Data set on CurrentDomain is read back through a new AppDomain, so the store is shared
		// between instances.
		AppDomain.CurrentDomain.SetData("key", "value");
		assertEquals("value", new AppDomain().GetData("key"));

		assertTrue(string.IsNullOrEmpty(null));
		assertTrue(string.IsNullOrEmpty(string.Empty));
		// Only null and the empty string count. A single space does not.
		assertFalse(string.IsNullOrEmpty(" "));
	}

	@Test
	void deleteFileWithRetryRemovesTheFile(@TempDir Path dir) throws Exception
	{
		Path file = Files.writeString(dir.resolve("gone.txt"), "x");
		// The file is gone after the call, with up to 3 as the retry count.
		CommonUtil.DeleteFileWithRetry(file.toString(), 3);
		assertFalse(Files.exists(file));
	}
}
