/*
 * Chooses whether FileStream opens a file read-only or for reading and writing.
 */
package torlaDex.Utility;

public enum FileAccess
{
	ReadWrite, Read;
}
