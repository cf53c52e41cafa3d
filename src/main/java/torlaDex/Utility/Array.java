/*
 * Tells by a linear scan whether an int array holds a given value.
 */
package torlaDex.Utility;

public class Array
{
	public static boolean Exists(int[] arrayChecked, int value)
	{
		for (int i = 0; i < arrayChecked.length; i++)
		{
			if (arrayChecked[i] == value)
				return true;
		}
		return false;
	}
}
