package torlaDex.Utility;

public class Exceptions
{
	/**
	 * Thrown by the unsigned value types for a value below 0 or above MaxValue.
	 */
	public static class ArgumentException extends Exception
	{
	}
}
