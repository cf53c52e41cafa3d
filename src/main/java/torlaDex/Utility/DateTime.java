/*
 * Keeps a point in time as a count of 100-nanosecond ticks plus a kind byte, with Java epoch
 * milliseconds mapped to ticks through TICKS_AT_EPOCH. Comparison, subtraction and conversion to
 * java.util.Date all go through GetUtcTicks, which shifts non-UTC values by the default zone's raw
 * offset. ToBinary and FromBinary pack the kind into the top two bits of a long.
 */
package torlaDex.Utility;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTime
{
	private long ticks;
	
	private byte kind = 0; // 0 = unspecified, 1 = utc, 2 = local

	static final long MIN_TICKS = 0;
	static final long MAX_TICKS = 3155378975999999999L;

	static final long TICKS_AT_EPOCH = 621355968000000000L;
	static final long TICKS_PER_MILLISECOND = 10000;
	
	static final byte UTC_KIND = 0x01;
	static final byte LOCAL_KIND = 0x02;

	
	public DateTime()
	{
		ticks = 0;
		kind = 0;
	}

	
	public DateTime(long pTicks, byte pKind) throws Exception
	{
		if (pTicks > MAX_TICKS)
		{
			throw new Exception("pTicks is greater than MAX_VALUE.");
		}
		
		if (pTicks < 0)
		{
			throw new Exception("pTicks is less than MIN_VALUE.");
		}

		ticks = pTicks;
		kind = pKind;

	}


	public static DateTime Now()
	{
		DateTime n = new DateTime();
		// Adds the zone's raw offset, which leaves out daylight saving, so Now holds local
		// wall-clock ticks.
		n.ticks = ( // 1970-1-1 is the num 0
				(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) 
				* TICKS_PER_MILLISECOND) 
				+ TICKS_AT_EPOCH; 
		n.kind = LOCAL_KIND;
		return n;

	}
	
	
	public static DateTime UtcNow()
	{
		DateTime n = new DateTime();
		n.ticks = ( // 1970-1-1 is the num 0
				System.currentTimeMillis()
				* TICKS_PER_MILLISECOND) 
				+ TICKS_AT_EPOCH; 
		n.kind = UTC_KIND;
		return n;
	}
	
	public long GetUtcTicks()
	{
		if (kind == UTC_KIND) return ticks;
		else
		{
			// Kind 0 is shifted as if local too, so only UTC values pass through unchanged.
			return ticks - (TimeZone.getDefault().getRawOffset() * TICKS_PER_MILLISECOND);
		}
	}

	public long ToBinary()
	{
		switch(kind)
		{
		case 0 : return ticks;
		case UTC_KIND : return ticks | 0x4000000000000000L;
		case LOCAL_KIND : return ticks | 0x8000000000000000L;
		}
		return ticks;
	}

	public static DateTime FromBinary(long dateData) throws Exception
	{
		// The low 62 bits are the ticks and the top two the kind; for a LOCAL_KIND value bit 63 is
		// set, the shift of the negative long is arithmetic and gives -2, and the & 3 then leaves
		// 2.
		return new DateTime(dateData & 0x3FFFFFFFFFFFFFFFL, (byte)(((dateData & 0xC000000000000000L) >> 62) & 3L));
	}

	
	public void Add(TimeSpan value)
	{
		this.ticks += value.Ticks();
	}

	public void Substract(TimeSpan value)
	{
		this.ticks -= value.Ticks();
	}

	public TimeSpan Substract(DateTime toSub)
	{
		return new TimeSpan(GetUtcTicks() - toSub.GetUtcTicks());
	}

	public int CompareTo(DateTime value)
	{
		long utcTicks = this.GetUtcTicks();
		long valueUtcTicks = value.GetUtcTicks();
		if (utcTicks > valueUtcTicks)
		{
			return 1;
		} else if (utcTicks == valueUtcTicks)
		{
			return 0;
		} else
		{
			return -1;
		}
	}
	
	public String ToString()
	{
		return new SimpleDateFormat().format(getJavaDate());
	}
	
	public String ToString(String format)
	{
		return new SimpleDateFormat(format).format(getJavaDate());
	}
	
	public Date getJavaDate()
	{
		return dotNetDateTimeConverter(GetUtcTicks());
	}
	
	public static Date dotNetDateTimeConverter(final long dotNetTicks)
	{		  
		return new Date((dotNetTicks - TICKS_AT_EPOCH) / TICKS_PER_MILLISECOND);
	}
}
