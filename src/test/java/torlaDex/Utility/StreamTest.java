/*
 * Tests MemoryStream in two storage modes: a growing internal buffer, and a caller's array that is
 * written through and never changes size. It also tests CommonUtil.StreamCopy and StreamFullCopy
 * on 70000 bytes.
 */
package torlaDex.Utility;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class StreamTest
{
	static byte[] data(int length)
	{
		byte[] data = new byte[length];
		// The pattern repeats every 251 bytes, so a copy shifted by a few bytes fails the array
		// compare.
		for (int i = 0; i < length; i++) data[i] = (byte) (i % 251);
		return data;
	}

	@Test
	void growingStorageWritesSeeksReadsAndCloses() throws Exception
	{
		byte[] data = data(5000);
		MemoryStream ms = new MemoryStream();
		ms.Write(data, 0, data.length);
		assertEquals(5000, ms.Length);

		// Each Seek returns the new position: 4000, then 4000 - 1000 = 3000, then 5000 - 10 =
		// 4990.
		assertEquals(4000, ms.Seek(4000, SeekOrigin.Begin));
		assertEquals(3000, ms.Seek(-1000, SeekOrigin.Current));
		assertEquals(4990, ms.Seek(-10, SeekOrigin.End));
		byte[] back = new byte[20];
		// Asking for 20 bytes at 4990 returns only the 10 that remain.
		assertEquals(10, ms.Read(back, 0, 20));
		assertArrayEquals(Arrays.copyOfRange(data, 4990, 5000), Arrays.copyOf(back, 10));
		assertArrayEquals(data, ms.ToArray());

		// SetLength(100) truncates, and ToArray then returns only the first 100 bytes.
		ms.SetLength(100);
		assertArrayEquals(Arrays.copyOf(data, 100), ms.ToArray());
		// Seeking 3 bytes past the end is allowed. Read there returns 0 and leaves the position at
		// 103.
		ms.Seek(3, SeekOrigin.End);
		assertEquals(0, ms.Read(back, 0, 4));
		assertEquals(103, ms.Position);

		ms.Close();
		// After Close, each of these five calls throws.
		for (Executable call : new Executable[] { () -> ms.Read(back, 0, 1), () -> ms.Write(back, 0, 1),
				() -> ms.Seek(0, SeekOrigin.Begin), () -> ms.ToArray(), () -> ms.SetLength(1) })
			assertThrows(Exception.class, call);
	}

	@Test
	void callersArrayStorageWritesThroughAndNeverGrows() throws Exception
	{
		byte[] source = new byte[8];
		// The stream uses the caller's 8-byte array, so the written bytes show up in source.
		MemoryStream ms = new MemoryStream(source, true);
		ms.Write(new byte[] { 1, 2, 3 }, 0, 3);
		assertEquals(2, source[1]);
		// The length is the array's 8 bytes, so -2 from the end gives 6.
		assertEquals(6, ms.Seek(-2, SeekOrigin.End));
		// A 3-byte write at position 6 would need 9 bytes, and the array cannot grow. SetLength
		// fails with the message "NotSupportedException".
		assertThrows(Exception.class, () -> ms.Write(new byte[3], 0, 3));
		assertEquals("NotSupportedException", assertThrows(Exception.class, () -> ms.SetLength(4)).getMessage());

		ms.Seek(1, SeekOrigin.Begin);
		byte[] back = new byte[4];
		// Two bytes read from position 1 land at offset 1 of back.
		assertEquals(2, ms.Read(back, 1, 2));
		assertArrayEquals(new byte[] { 0, 2, 3, 0 }, back);
		// ToArray returns all 8 bytes of the array, not just the 3 written.
		assertEquals(8, ms.ToArray().length);

		ms.Seek(3, SeekOrigin.End);
		assertEquals(0, ms.Read(back, 0, 4));
		assertEquals(11, ms.Position);
	}

	@Test
	void streamCopyMovesExactlyTheCountAndFullCopyTheRest() throws Exception
	{
		byte[] data = data(70000);
		MemoryStream source = new MemoryStream(data);
		MemoryStream target = new MemoryStream();
		// Exactly 66000 bytes are copied, leaving source at position 66000. StreamFullCopy then
		// appends the remaining 4000 bytes.
		CommonUtil.StreamCopy(source, target, 66000);
		assertArrayEquals(Arrays.copyOf(data, 66000), target.ToArray());
		CommonUtil.StreamFullCopy(source, target);
		assertArrayEquals(data, target.ToArray());

		source.Seek(1, SeekOrigin.Begin);
		// From position 1 only 69999 bytes remain, so asking for the full length throws.
		assertThrows(Exception.class, () -> CommonUtil.StreamCopy(source, target, data.length));
	}
}
