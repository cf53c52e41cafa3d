package torlaDex.Utility;

import java.util.HexFormat;

public class Convert
{
	/**
	 * Two upper-case hex digits a byte, no separators: {0x01, 0xAB, 0xFF} gives "01ABFF".
	 */
	public static String printHexBinary(byte[] buffer)
	{
		return HexFormat.of().withUpperCase().formatHex(buffer);
	}
}
