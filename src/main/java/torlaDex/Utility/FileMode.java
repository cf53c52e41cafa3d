package torlaDex.Utility;

/// <summary>
/// Specifies how the operating system should open a file.
/// </summary>
public enum FileMode
{
	/**
	 * NFile.Create passes Create; other modes reach FileStream as given.
	 */
	CreateNew, Create, Open, OpenOrCreate, Truncate, Append;
}
