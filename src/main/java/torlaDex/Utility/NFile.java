/*
 * Opens files by building FileStream instances; the two-argument Open and Create use read-write
 * access with no lock, and Create also truncates an existing file.
 */
package torlaDex.Utility;

public class NFile
{
	public static FileStream Open(String pFilePath, 
			FileMode pFileMode,
			FileAccess pFileAccess,
			FileShare pFileShare) throws Exception
	{
		return new FileStream(pFilePath, pFileMode, pFileAccess, pFileShare);
	}
	
	public static FileStream Open(String pFilePath, FileMode pFileMode) throws Exception
	{
		return new FileStream(pFilePath, pFileMode);
	}
	
	public static FileStream Create(String pFilePath) throws Exception
	{
		return new FileStream(pFilePath, FileMode.Create);
	}
}
