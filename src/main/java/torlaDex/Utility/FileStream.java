package torlaDex.Utility;

import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;

/**
 * File-backed Stream that NFile opens with mode, access and share options.
 */
public class FileStream extends Stream
{	
	private RandomAccessFile fileHandle;

	private FileChannel channel;
	
	public FileStream(String pFilePath, 
			FileMode pFileMode,
			FileAccess pFileAccess,
			FileShare pFileShare) throws Exception
	{
		throw new Exception("NotImplemented");
	}
	
	public FileStream(String pFilePath, FileMode pFileMode) throws Exception
	{
		throw new Exception("NotImplemented");
	}

	public long Seek(long offset, SeekOrigin origin) throws Exception
	{
		return 0;
	}
}
