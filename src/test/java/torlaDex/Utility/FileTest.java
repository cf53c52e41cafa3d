/*
 * Runs NFile, FileStream and FileInfo against real files in a JUnit temporary directory. It covers
 * writes with an offset, seeks from the end, short and empty reads, counted copies, the open modes
 * on missing and existing files, exclusive sharing, appending and the read-only flag.
 */
package torlaDex.Utility;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileTest
{
	@TempDir
	Path dir;

	@Test
	void fileStreamWritesSeeksReadsAndCopies() throws Exception
	{
		String path = dir.resolve("data.bin").toString();
		FileStream created = NFile.Create(path);
		// An offset of 1 and a count of 5 skip the leading 9, so the file holds 1 to 5.
		created.Write(new byte[] { 9, 1, 2, 3, 4, 5 }, 1, 5);
		created.Flush();
		created.Close();

		FileStream opened = NFile.Open(path, FileMode.Open, FileAccess.Read, FileShare.Read);
		assertEquals(5, opened.Length);
		// Seek returns the new position: -2 from the end of a 5-byte file is 3.
		assertEquals(3, opened.Seek(-2, SeekOrigin.End));
		byte[] back = new byte[4];
		// Only 2 bytes remain, so Read returns 2 and leaves the rest of back at zero. The next
		// read, at the end, returns 0.
		assertEquals(2, opened.Read(back, 0, 4));
		assertArrayEquals(new byte[] { 4, 5, 0, 0 }, back);
		assertEquals(0, opened.Read(back, 0, 4));

		opened.Seek(1, SeekOrigin.Begin);
		MemoryStream copy = new MemoryStream();
		// Starting from position 1, four bytes are copied: 2, 3, 4, 5.
		CommonUtil.StreamCopy(opened, copy, 4);
		assertArrayEquals(new byte[] { 2, 3, 4, 5 }, copy.ToArray());
		opened.Close();
		assertThrows(Exception.class, () -> opened.Read(back, 0, 1));
	}

	@Test
	void fileModesAndSharing() throws Exception
	{
		String missing = dir.resolve("missing.bin").toString();
		// Open and Truncate on a missing file both throw, and neither creates the file.
		assertThrows(Exception.class, () -> NFile.Open(missing, FileMode.Open, FileAccess.ReadWrite, FileShare.Read));
		assertThrows(Exception.class, () -> NFile.Open(missing, FileMode.Truncate));
		assertFalse(Files.exists(Path.of(missing)));

		String path = dir.resolve("data.bin").toString();
		Files.write(Path.of(path), new byte[] { 1, 2 });
		assertThrows(Exception.class, () -> NFile.Open(path, FileMode.CreateNew));

		FileStream locked = NFile.Open(path, FileMode.Open, FileAccess.ReadWrite, FileShare.None);
		// FileShare.None on the first handle makes a second open fail until that handle is closed.
		assertThrows(Exception.class, () -> NFile.Open(path, FileMode.Open, FileAccess.Read, FileShare.None));
		locked.Close();

		// Append starts at the end, so the written 3 follows the existing 1, 2.
		FileStream appended = NFile.Open(path, FileMode.Append, FileAccess.ReadWrite, FileShare.None);
		appended.Write(new byte[] { 3 }, 0, 1);
		appended.Close();
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(Path.of(path)));
	}

	@Test
	void fileInfoReadsTheOwnersWritePermission() throws Exception
	{
		Path file = Files.writeString(dir.resolve("info.txt"), "x");
		assertFalse(new FileInfo(file.toString()).IsReadOnly);
		// IsReadOnly follows the owner's write permission. A missing file reports false.
		file.toFile().setWritable(false);
		assertTrue(new FileInfo(file.toString()).IsReadOnly);
		assertFalse(new FileInfo(dir.resolve("missing.txt").toString()).IsReadOnly);
	}
}
