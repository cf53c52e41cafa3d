/*
 * Reads and writes a file through a RandomAccessFile, keeping Stream's public and protected
 * Position and Length fields equal. The constructor checks the mode, optionally locks the whole
 * file, truncates, then places the cursor at 0 or, for Append, at the end. Read and Write seek
 * first when a caller has assigned Position directly, then advance both position fields; Write
 * also raises Length past the old end.
 */
package torlaDex.Utility;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;

public class FileStream extends Stream
{	
	private RandomAccessFile fileHandle;

	private FileChannel channel;
	
	/**
	 * FileShare.None locks the file until the stream is closed (a shared lock for read-only access);
	 * FileShare.Read takes no lock.
	 */
	public FileStream(String pFilePath, 
			FileMode pFileMode,
			FileAccess pFileAccess,
			FileShare pFileShare) throws Exception
	{
		File file = new File(pFilePath);
		// createNewFile returns false when the file exists, so CreateNew refuses an existing file.
		if (pFileMode == FileMode.CreateNew && !file.createNewFile())
		{
			throw new IOException("The file already exists: " + pFilePath);
		}
		if ((pFileMode == FileMode.Open || pFileMode == FileMode.Truncate) && !file.exists())
		{
			throw new FileNotFoundException(pFilePath);
		}

		fileHandle = new RandomAccessFile(file, pFileAccess == FileAccess.Read ? "r" : "rw");
		channel = fileHandle.getChannel();
		if (pFileShare == FileShare.None)
		{
			FileLock lock = null;
			try
			{
				// The range 0 to Long.MAX_VALUE covers the file however far it grows; read-only
				// access asks for a shared lock because a read-only channel cannot hold an
				// exclusive one.
				lock = channel.tryLock(0L, Long.MAX_VALUE, pFileAccess == FileAccess.Read);
			}
			catch (OverlappingFileLockException e)
			{
			}
			// A lock held elsewhere in this JVM throws OverlappingFileLockException and one held
			// by another process returns null; both end here.
			if (lock == null)
			{
				fileHandle.close();
				throw new IOException("The file is in use by another stream: " + pFilePath);
			}
		}
		// Truncation comes after the lock is taken, so an open that is refused leaves the contents
		// alone.
		if (pFileMode == FileMode.Create || pFileMode == FileMode.Truncate)
		{
			fileHandle.setLength(0);
		}

		canSeek = true;
		CanSeek = true;
		Length = length = fileHandle.length();
		Position = position = (pFileMode == FileMode.Append) ? length : 0;
		fileHandle.seek(position);
		isOpened = true;
	}
	
	public FileStream(String pFilePath, FileMode pFileMode) throws Exception
	{
		this(pFilePath, pFileMode, FileAccess.ReadWrite, FileShare.Read);
	}

	public long Seek(long offset, SeekOrigin origin) throws Exception
	{
		switch(origin)
		{
		case Begin : break;
		case Current : offset += Position; break;
		case End : offset += length; break;
		}
		fileHandle.seek(offset);
		return Position = position = offset;
	}

	/**
	 * Returns 0 at the end of the file.
	 */
	public int Read(byte[] buf, int offset, int count) throws Exception
	{
		if (Position != position) Seek(Position, SeekOrigin.Begin);
		int readin = fileHandle.read(buf, offset, count);
		// read gives -1 at end of file; returning 0 keeps that -1 from being added to position.
		if (readin <= 0) return 0;
		Position = (position += readin);
		return readin;
	}

	public void Write(byte[] buf, int offset, int count) throws Exception
	{
		if (Position != position) Seek(Position, SeekOrigin.Begin);
		fileHandle.write(buf, offset, count);
		Position = (position += count);
		if (position > length)
		{
			Length = length = position;
		}
	}

	/**
	 * Writes go straight to the file, so this only asks the system to put them on the disk.
	 */
	public void Flush()
	{
		try
		{
			channel.force(false);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Closing the file also releases its lock.
	 */
	public void finalize()
	{
		isOpened = false;
		try
		{
			if (fileHandle != null) fileHandle.close();
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
