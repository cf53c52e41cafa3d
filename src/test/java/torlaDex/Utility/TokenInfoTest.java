/*
 * Tests TokenInfo: building a token from a 24-byte head, serialising it and reading it back,
 * refusing short or altered input, the two validity windows, and handing a new token to another
 * TokenInfo.
 */
package torlaDex.Utility;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TokenInfoTest
{
	/**
	 * Ten minutes in ticks. It is written into the head and bounds how far ClientStartTime may
	 * drift from now.
	 */
	static final long PERIOD = 10 * TimeSpan.TicksPerMinute;

	static TokenInfo token() throws Exception
	{
		TokenInfo token = new TokenInfo();
		// The head holds three 8-byte little-endian slots: key 7 at offset 0, zeros at 8 and
		// PERIOD at 16. ByteCopy's fourth argument is the target offset.
		byte[] head = new byte[3 * 8];
		CommonUtil.ByteCopy(BitConverter.GetBytes(7L), head, 8, 0);
		CommonUtil.ByteCopy(BitConverter.GetBytes(PERIOD), head, 8, 16);
		assertTrue(token.SetNewTokenFromBytes(head));
		token.ServerStartTime = new DateTime(637000000000000000L, DateTime.UTC_KIND);
		token.ClientStartTime = DateTime.UtcNow();
		token.FirstDateTime = new DateTime(637000000000001000L, DateTime.UTC_KIND);
		token.LastDateTime = new DateTime(637000000000002000L, DateTime.UTC_KIND);
		// TokenValue starts as the binary form of FirstDateTime.
		token.TokenValue = token.FirstDateTime.ToBinary();
		token.socketCommandVersion = new UInt16(3);
		token.ClientIPAddress = new byte[] { 10, 0, 0, 1 };
		token.LogName = "client log";
		token.ServerKey = new byte[] { 9, 8, 7 };
		return token;
	}

	@Test
	void serializedBytesGiveTheTokenBack() throws Exception
	{
		TokenInfo token = token();
		TokenInfo back = TokenInfo.GetTokenInfoFromBytes(token.GetSerializedBytes());

		assertArrayEquals(token.GetBytes(), back.GetBytes());
		assertEquals(token.ServerStartTime.ToBinary(), back.ServerStartTime.ToBinary());
		assertEquals(token.FirstDateTime.ToBinary(), back.FirstDateTime.ToBinary());
		assertEquals(token.LastDateTime.ToBinary(), back.LastDateTime.ToBinary());
		assertEquals(3, back.socketCommandVersion.getValue());
		assertArrayEquals(token.ClientIPAddress, back.ClientIPAddress);
		assertEquals("client log", back.LogName);
		assertArrayEquals(token.ServerKey, back.ServerKey);
	}

	@Test
	void longLogNameAndNoServerKeyComeBack() throws Exception
	{
		TokenInfo token = token();
		// A long log name with a non-ASCII character must survive the round trip, and a null
		// ServerKey must stay null.
		token.LogName = "log é".repeat(20);
		token.ServerKey = null;
		TokenInfo back = TokenInfo.GetTokenInfoFromBytes(token.GetSerializedBytes());

		assertEquals(token.LogName, back.LogName);
		assertNull(back.ServerKey);
	}

	@Test
	void shortOrOtherVersionBytesGiveNull() throws Exception
	{
		// Sixty zero bytes are too short to be a token, so null comes back.
		assertNull(TokenInfo.GetTokenInfoFromBytes(new byte[60]));
		byte[] bytes = token().GetSerializedBytes();
		// SelfDecode and SelfEncode work in place. Changing the first decoded byte to 2 and
		// re-encoding makes the bytes unreadable as a token.
		TokenInfo.SelfDecode(bytes);
		bytes[0] = 2;
		TokenInfo.SelfEncode(bytes);
		assertNull(TokenInfo.GetTokenInfoFromBytes(bytes));
	}

	@Test
	void validityWindows() throws Exception
	{
		TokenInfo token = token();
		// A value between FirstDateTime and LastDateTime is valid. The check also resets
		// TokenValue to FirstDateTime's binary form. A value one tick past LastDateTime fails.
		token.TokenValue = new DateTime(637000000000001500L, DateTime.UTC_KIND).ToBinary();
		assertTrue(token.isTokenValueValid());
		assertEquals(token.TokenValue, token.FirstDateTime.ToBinary());
		token.TokenValue = new DateTime(637000000000002001L, DateTime.UTC_KIND).ToBinary();
		assertFalse(token.isTokenValueValid());

		assertTrue(token.isValid());
		// Moving ClientStartTime 11 minutes back, and then to 11 minutes ahead, puts it beyond the
		// 10-minute PERIOD either way, so isValid fails both times.
		token.ClientStartTime.Substract(new TimeSpan(0, 11, 0));
		assertFalse(token.isValid());
		token.ClientStartTime.Add(new TimeSpan(0, 22, 0));
		assertFalse(token.isValid());
	}

	@Test
	void newValidTokenBytesSetAnotherToken() throws Exception
	{
		TokenInfo token = token();
		TokenInfo other = new TokenInfo();
		// Bytes from GetNewValidTokenBytes carry key 7 and the current TokenValue, never earlier
		// than ServerStartTime. Twenty-three bytes, one short of the 24-byte head, are refused.
		assertTrue(other.SetNewTokenFromBytes(token.GetNewValidTokenBytes()));
		assertEquals(7, other.TokenKey);
		assertEquals(token.TokenValue, other.TokenValue);
		assertTrue(DateTime.FromBinary(other.TokenValue).CompareTo(token.ServerStartTime) >= 0);
		assertFalse(other.SetNewTokenFromBytes(new byte[23]));
	}
}
