package torlaDex.Utility;

import java.io.Closeable;
import java.io.IOException;

/**
 * Position and Length are each kept twice, a public field for callers and a protected one for
 * subclasses; MemoryStream checks they agree before each read or write.
 */
public abstract class Stream implements Closeable
{
	public long Position;
	protected long position;
	
	public long Length;
	protected long length;
	
	public boolean CanSeek;
	protected boolean canSeek;
	
	protected boolean isOpened = false;

	/**
	 * Close, close and Dispose all just call finalize, which subclasses override to release their
	 * state.
	 */
	public void Close() throws IOException
	{
		this.finalize();
	}
	
	public void close() throws IOException
	{
		this.finalize();
	}
	public void finalize() // after being Garbage-Coll, this memory stream cannot be used, so being opened return false.
	{
		isOpened = false;
	}
	
	public void Dispose()
	{
		this.finalize();
	}
	
	public void Flush()
	{
		// todo : implement
	}
	
	public void Write(byte[] buf, int offset, int count) throws Exception
	{
		// todo : implement
	}
	
	public abstract long Seek(long offset, SeekOrigin origin) throws Exception;
	
	public int Read(byte[] buf, int offset, int count) throws Exception
	{
		return 0;
		// todo : implement
	}
	
	/**
	 * Reads up to the whole array, starting at index 0.
	 */
	public int Read(byte[] dataBytes) throws Exception
	{
		return this.Read(dataBytes, 0, dataBytes.length);
	}
}
