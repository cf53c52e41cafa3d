/*
 * String helpers; IsNullOrEmpty is true for null and for a zero-length string.
 */
package torlaDex.Utility;

public class string
{
    public static String Empty = "";


    public static boolean IsNullOrEmpty(String checkValue)
    {
        if (checkValue == null)
        {
            return true;

        }
        return checkValue.isEmpty();
    }

}
