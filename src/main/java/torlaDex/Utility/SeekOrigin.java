/*
 * Names the point a Seek offset counts from: start, current position or end.
 */
package torlaDex.Utility;

public enum SeekOrigin
{
	Begin, Current, End;
}
