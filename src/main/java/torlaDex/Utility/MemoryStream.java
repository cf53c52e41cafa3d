/*
 * Keeps stream data in memory in one of two forms: a caller's fixed-size array, copied or used
 * directly, or a growable list of UnitSize-byte chunks where byte i lives in chunk i / UnitSize at
 * i % UnitSize. Read and Write check that the stream is open, pick up a Position the caller
 * assigned directly, and reject a Length changed from outside; then they move bytes and advance
 * both position fields. Seek and Write keep positions within 0 to 0x7FFFFFFF, and in the chunked
 * form writes past the end grow Length.
 */
package torlaDex.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class MemoryStream extends Stream
{
	/*
	 * #################
	 *  Constructor
	 * #################
	 */
	public MemoryStream(byte[] buf) throws Exception
	{
		this(buf, false);
	}
	

	public MemoryStream(byte[] buf, boolean UsingSource) throws Exception
	{
		if (buf == null)
		{
			throw new Exception("ArgumentNullException");
		}
		canSeek = true;
		CanSeek = true;
		isBufferProvided = true;
		if (UsingSource)
		{
			// With UsingSource the stream writes into the caller's array, so the caller sees every
			// change.
			buffer = buf;
		}
		else // copy buffer data
		{
			buffer = new byte[buf.length];
			System.arraycopy(buf, 0, buffer, 0, buf.length);
		}
		Length = length = buf.length;
		Position = position = 0;
		isOpened = true;
	}
	

	public MemoryStream()
	{
		canSeek = true;
		CanSeek = true;
		isBufferProvided = false;
		bufList = new ArrayList<byte[]>();
		bufList.add(0, new byte[UnitSize]);
		Length = length = 0;
		Position = position = 0;
		isOpened = true;
	}
	
	/**
	 * The size is static and is read by every chunked stream's index math.
	 */
	public static void SetSingleBufferSize(int size) throws Exception
	{
		if (size < 0) throw new Exception("ArgumentOutOfRangeException");
		UnitSize = size;
	}
	

	public MemoryStream(int capacity) throws Exception
	{
		if (capacity < 0) throw new Exception("ArgumentOutOfRangeException");
	
		canSeek = true;
		CanSeek = true;
		isBufferProvided = false;
		bufList = new ArrayList<byte[]>();
		// Adds chunks until capacity is covered: with UnitSize 2048, a capacity of 5000 gives
		// three chunks (6144 bytes), and capacity 0 gives none.
		while (bufList.size() * UnitSize < capacity)
			bufList.add(new byte[UnitSize]);
		Length = length = 0;
		Position = position = 0;
		isOpened = true;
	}
	
	
	
	private ArrayList<byte[]> bufList;
	
	private byte[] buffer;
	
	private boolean isBufferProvided = false;
	
	private static int UnitSize = 2048;
	
	private final String MsgBeforeBeginningPosition = "An attempt was made to move the position before the beginning of the stream.";
	
	private final String MsgStreamIsNotOpened = "StreamIsNotOpenedException";
	
	
	public ArrayList<byte[]> GetBufferList() throws Exception
	{
		if (!isOpened) throw new Exception(MsgStreamIsNotOpened);
		// Only the chunked form has a list to hand out, and the list returned is the stream's own.
		if (isBufferProvided) throw new Exception("UnauthorizedAccessException");
		return bufList;
	}
	public byte[] ToArray() throws Exception
	{
		if (!isOpened) throw new Exception(MsgStreamIsNotOpened);
		
		int len ;
		
		// A provided buffer returns its whole array, since its Length is set to the array length.
		if (isBufferProvided) len = buffer.length;
		else len = (int)length;
		
		byte[] buf = new byte[len];
		for (int i = 0; i < len; i++)
		{
			if (isBufferProvided) buf[i] = buffer[i];
			else buf[i] = bufList.get(i / UnitSize)[i % UnitSize];
		}
		return buf;
	}
	
	public long Seek(long offset, SeekOrigin origin) throws Exception
	{
		if (!isOpened) throw new Exception(MsgStreamIsNotOpened);
		switch(origin)
		{
		// Positions are capped at 0x7FFFFFFF because Read and Write index with an int cast of the
		// position.
		case Begin : 
			if (offset < 0) throw new IOException(MsgBeforeBeginningPosition);
			else if (offset > 0x7FFFFFFF) throw new Exception("ArgumentOutOfRangeException");
			else Position = position = offset; 
			break;
		case Current :
			if (Position + offset < 0) throw new IOException(MsgBeforeBeginningPosition);
			else if (Position + offset > 0x7FFFFFFF) throw new Exception("ArgumentOutOfRangeException");
			else Position = (position += offset);
			break;
		case End :
			if (offset + length < 0) throw new IOException(MsgBeforeBeginningPosition);
			else if (offset + length > 0x7FFFFFFF) throw new Exception("ArgumentOutOfRangeException");
			// Seeking past the end is allowed; in the chunked form a later write adds new,
			// zero-filled chunks for the gap.
			Position = position = length + offset;
			break;
		}
		return Position;
	}
	

	public void SetLength(int value) throws Exception
	{
		if (!isOpened) throw new Exception(MsgStreamIsNotOpened);

		if (value < 0) throw new Exception("ArgumentOutOfRangeException");
		// A provided buffer keeps its array's length, as Write and Read do.
		if (isBufferProvided) throw new Exception("NotSupportedException");
		
		if (value > length)
		{
			while (bufList.size() * UnitSize < value)
				bufList.add(new byte[UnitSize]);
			Length = length = value;
		}
		else // value <= length
		{
			// Keeps chunks up to index value / UnitSize: with UnitSize 2048, value 3000 keeps two
			// chunks and value 4096 keeps three.
			while (bufList.size() * UnitSize > ((value / UnitSize) + 1) * UnitSize)
				bufList.remove(bufList.size() - 1);
			// Clears the cut bytes of the kept chunk, so growing again shows zeros.
			if (value / UnitSize < bufList.size())
				Arrays.fill(bufList.get(value / UnitSize), value % UnitSize, UnitSize, (byte)0);
			Length = length = value;
		}
	}
	
	/**
	 * Lets callers move the stream by assigning the public Position field; Read and Write call
	 * this when the two fields differ.
	 */
	private void setPosition() throws Exception
	{
		if (Position < 0) throw new Exception("Position out of range");
		position = Position;
	}
	
	public void Write(byte[] buf, int offset, int count) throws Exception
	{
		if (!isOpened) throw new Exception(MsgStreamIsNotOpened);
		if (buf == null) throw new Exception("ArgumentNullException");
		if (offset + count > buf.length) throw new Exception("ArgumentException");
		
		if (Position != position) setPosition();
		// SetLength and Write update both length fields together, so a mismatch means the public
		// field was assigned from outside.
		if (Length != length) throw new Exception("Length is unexpectedly changed.");
		
		if (count < 0 || offset < 0 || position + count > 0x7FFFFFFF)
			throw new Exception("ArgumentOutOfRangeException");

		if (isBufferProvided)
		{
			// A provided buffer never grows, so a write that would pass its end throws and writes
			// nothing.
			if (position + count > buffer.length) throw new Exception("NotSupportedException");
			for (int i = 0; i < count; i++) buffer[(int)position + i] = buf[offset + i];
			Position = (position += count);
		}
		else // not use buffer provided directly
		{
			// Adds zeroed chunks until position + count fits: writing 10 bytes at position 2045
			// with UnitSize 2048 needs a second chunk.
			while (position + count> bufList.size() * UnitSize) // add buffer unit
				bufList.add(new byte[UnitSize]);

			for (int i = 0; i < count; i++)
				bufList.get((int)(position + i) / UnitSize)[(int)(position + i) % UnitSize] = buf[offset + i];
			Position = (position += count);
			if (position > length)
			{
				Length = length = position;
			}
		}
	}
	

	public int Read(byte[] buf, int offset, int count) throws Exception
	{
		if (!isOpened) throw new Exception(MsgStreamIsNotOpened);
		if (buf == null) throw new Exception("ArgumentNullException");
		if (offset + count > buf.length) throw new Exception("ArgumentException");
		
		if (Position != position) setPosition();
		if (Length != length) throw new Exception("Length is unexpectedly changed.");
		
		if (count < 0 || offset < 0 || position + count > 0x7FFFFFFF)
			throw new Exception("ArgumentOutOfRangeException");

		int len = count;
		
		if (isBufferProvided)
		{
			// Clamps to the bytes left, so a read starting at or past the end returns 0.
			if (position + count > buffer.length) len = Math.max(0, buffer.length - (int)position);
			
			for (int i = 0; i < len; i++) buf[offset + i] = buffer[(int)position + i]; 
			Position = (position += len);
			return len;
		}
		else // not use buffer provided
		{
			// Clamps to length rather than chunk capacity, so spare chunk space is never returned
			// and a read at or past the end returns 0.
			if (position + count > length)
			{
				len = (int)Math.max(0, length - position);
			}
			
			for (int i = 0; i < len; i++)
			{
				buf[offset + i] = bufList.get((int)(position + i) / UnitSize)[(int)(position + i) % UnitSize];
			}
			Position = (position += len);
			return len;
		}
	}
	
	public void finalize() // after being Garbage-Coll, this memory stream cannot be used, so being opened return false.
	{
		isOpened = false;
		buffer = null;
		isBufferProvided = false;
		if (bufList != null)
		{
			int size = bufList.size();
			// Removes every chunk but the first, counting down, before the list is dropped.
			for (int i = size - 1; i > 0; i--)
			{
				bufList.remove(i);
			}
		}
		bufList = null;
		Position = position = 0;
		Length = length = 0;
	}
}
