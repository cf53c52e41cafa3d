package torlaDex.Utility;

import java.io.UnsupportedEncodingException;

public class Encoding
{
	public static class Unicode
	{
		/**
		 * Decodes UTF-16 little-endian, as .NET's Encoding.Unicode writes it; 'A' followed by 0x00
		 * gives "A".
		 */
		public static String GetString(byte[] buffer, int index, int length) throws UnsupportedEncodingException
		{
			return new String(buffer, index, length, "UTF-16LE");
		}

		public static byte[] GetBytes(String str) throws UnsupportedEncodingException
		{
			return str.getBytes("UTF-16LE");
		}
	}
}
