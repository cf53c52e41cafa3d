package torlaDex.Utility;

import java.io.UnsupportedEncodingException;

public class Encoding
{
	public static class Unicode
	{
		/**
		 * Drops every zero byte in the range and decodes the rest as UTF-8; 'A' followed by 0x00
		 * gives "A".
		 */
		public static String GetString(byte[] buffer, int index, int length) throws UnsupportedEncodingException
		{
			int count = 0;
			for (int i = index; i < (index + length); i++)
			{
				if (buffer[i] == 0) count++;
			}
			byte[] buf = new byte[length - count];
			int idx = 0;
			for (int i = 0; i < length; i++)
			{
				if (buffer[i + index] == 0) continue;
				buf[idx++] = buffer[i + index];
			}
			return new String(buf, "UTF-8");
		}

		public static byte[] GetBytes(String str) throws UnsupportedEncodingException
		{
			return str.getBytes("UTF-8");
		}
	}
}
