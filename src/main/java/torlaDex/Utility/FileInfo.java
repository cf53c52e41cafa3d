package torlaDex.Utility;

public class FileInfo
{
	/**
	 * The constructor never sets this field, so it stays false.
	 */
	public boolean IsReadOnly;
	
	public FileInfo(String pFilePath)
	{
		 //todo: implement it
	}
}
