/*
 * Chooses whether FileStream locks the file it opens or takes no lock.
 */
package torlaDex.Utility;

public enum FileShare
{
	None, Read;
}
