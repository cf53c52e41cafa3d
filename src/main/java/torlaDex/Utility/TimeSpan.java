/*
 * Holds a signed duration as a count of 100-nanosecond ticks, with constants that scale days,
 * hours, minutes and seconds to ticks.
 */
package torlaDex.Utility;

public class TimeSpan
{
	private long ticks = 0;

	public static final long TicksPerMillisecond = 10000;

	public static final long TicksPerSecond = TicksPerMillisecond * 1000;

	public static final long TicksPerMinute = TicksPerSecond * 60;

	public static final long TicksPerHour = TicksPerMinute * 60;

	public static final long TicksPerDay = TicksPerHour * 24;

	public TimeSpan(long pTicks)
	{
		this.ticks = pTicks;
	}

	public TimeSpan(int hours, int minutes, int seconds)
	{
		// Each product is long because the constants are long, so 1 hour and 30 minutes gives
		// 36,000,000,000 + 18,000,000,000 = 54,000,000,000 ticks without int overflow.
		this.ticks = (hours * TicksPerHour) + (minutes * TicksPerMinute) + (seconds * TicksPerSecond);
	}


	public TimeSpan(int days, int hours, int minutes, int seconds)
	{
		ticks = days * TicksPerDay + hours * TicksPerHour + minutes * TicksPerMinute + seconds * TicksPerSecond;
	}

	public long Ticks()
	{
		return ticks;
	}

	public int Days()
	{
		// Division truncates toward zero, so 36 hours gives 1.
		return (int)(ticks / TicksPerDay);
	}

	public int CompareTo(TimeSpan value)
	{
		if (ticks > value.ticks)
		{
			return 1;
		} else if (ticks == value.ticks)
		{
			return 0;
		} else
		{
			return -1;
		}
	}
}
