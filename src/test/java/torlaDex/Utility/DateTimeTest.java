/*
 * Checks DateTime and TimeSpan through their public calls: the binary form round trip for each
 * kind, in-place Add and Substract, CompareTo ordering, the constructor's tick range, and how Now
 * and UtcNow relate to the default time zone. The zone test changes the JVM-wide default zone and
 * puts it back in finally, so later tests see the original zone.
 */
package torlaDex.Utility;

import static org.junit.jupiter.api.Assertions.*;

import java.util.TimeZone;

import org.junit.jupiter.api.Test;

class DateTimeTest
{
	@Test
	void binaryFormKeepsTicksAndKind() throws Exception
	{
		// Kinds 0, 1 and 2 are each encoded and decoded, and each must give back the same binary
		// value.
		for (byte kind = 0; kind <= 2; kind++)
		{
			long binary = new DateTime(637000000000000000L, kind).ToBinary();
			assertEquals(binary, DateTime.FromBinary(binary).ToBinary());
		}
		// A local-kind value has the sign bit set in its binary form.
		assertTrue(new DateTime(5, DateTime.LOCAL_KIND).ToBinary() < 0);
		assertEquals(5, DateTime.FromBinary(new DateTime(5, DateTime.UTC_KIND).ToBinary()).GetUtcTicks());
	}

	@Test
	void addSubstractAndCompare() throws Exception
	{
		DateTime date = new DateTime(1000, DateTime.UTC_KIND);
		// Add and Substract change the date in place: 1000 + 500 - 200 = 1300. Substracting a
		// DateTime instead returns a span: 1300 - 300 = 1000.
		date.Add(new TimeSpan(500));
		date.Substract(new TimeSpan(200));
		assertEquals(1300, date.GetUtcTicks());
		assertEquals(1000, date.Substract(new DateTime(300, DateTime.UTC_KIND)).Ticks());

		// CompareTo returns exactly 1, 0 or -1, not just any value of the right sign.
		assertEquals(1, date.CompareTo(new DateTime(1299, DateTime.UTC_KIND)));
		assertEquals(0, date.CompareTo(new DateTime(1300, DateTime.UTC_KIND)));
		assertEquals(-1, date.CompareTo(new DateTime(1301, DateTime.UTC_KIND)));
		assertEquals(-1, new TimeSpan(0, 59, 59).CompareTo(new TimeSpan(1, 0, 0)));
	}

	@Test
	void constructorRefusesTicksOutOfRange()
	{
		// Ticks below 0 or above MAX_TICKS throw.
		assertThrows(Exception.class, () -> new DateTime(-1, DateTime.UTC_KIND));
		assertThrows(Exception.class, () -> new DateTime(DateTime.MAX_TICKS + 1, DateTime.UTC_KIND));
	}

	@Test
	void nowIsLocalAndUtcNowIsUtcInAZoneAheadOfUtc() throws Exception
	{
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:00"));
		try
		{
			// The expected UTC ticks are the current milliseconds scaled to ticks and shifted by
			// the epoch offset. The tolerance hour / 60 is one minute.
			long utcTicks = System.currentTimeMillis() * DateTime.TICKS_PER_MILLISECOND + DateTime.TICKS_AT_EPOCH;
			long hour = 3600000 * DateTime.TICKS_PER_MILLISECOND;
			assertEquals(utcTicks, DateTime.UtcNow().GetUtcTicks(), hour / 60);
			assertEquals(utcTicks, DateTime.Now().GetUtcTicks(), hour / 60);
			// Masking off the top two bits of Now's binary form leaves its local ticks. In
			// GMT+05:00 these are five hours ahead, while GetUtcTicks stays at UTC.
			assertEquals(utcTicks + 5 * hour, DateTime.Now().ToBinary() & 0x3FFFFFFFFFFFFFFFL, hour / 60);
			assertEquals(System.currentTimeMillis(), DateTime.Now().getJavaDate().getTime(), 60000);
		}
		finally
		{
			TimeZone.setDefault(zone);
		}
	}
}
