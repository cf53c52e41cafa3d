package torlaDex.Utility;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;

public class FileInfo
{
	/**
	 * True when the file exists and its owner's write permission is off; false for a missing path.
	 */
	public boolean IsReadOnly;
	
	public FileInfo(String pFilePath) throws IOException
	{
		Path path = Paths.get(pFilePath);
		IsReadOnly = Files.exists(path)
				&& !Files.getPosixFilePermissions(path).contains(PosixFilePermission.OWNER_WRITE);
	}
}
