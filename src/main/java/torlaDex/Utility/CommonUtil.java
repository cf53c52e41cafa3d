package torlaDex.Utility;

import java.io.File;

public class CommonUtil
{
	/// <summary>
	/// copy an array of byte to another array
	/// </summary>
	public static void ByteCopy(byte[] pSource, byte[] pDestination, int pLength, int pDestinationStartIndex)
	{
		// No bounds check; pDestinationStartIndex + pLength must fit inside pDestination.
		for (int i = 0 ; i < pLength ; i++)
		{
			pDestination[pDestinationStartIndex + i] = pSource[i];
		}
	}

	/// <summary>
	/// copy an array of byte to another array
	/// </summary>
	public static void ByteCopy(byte[] pSource,
			byte[] pDestination,
			int pLength,
			int pDestinationStartIndex,
			int pSourceOffset)
	{
		for (int i = 0 ; i < pLength ; i++)
		{
			pDestination[pDestinationStartIndex + i] = pSource[i + pSourceOffset];
		}
	}

	public static void ByteCopy(byte[] pSource, byte[]pDestination, int pLength)
	{
		for (int i = 0 ; i < pLength ; i++)
		{
			pDestination[i] = pSource[i];
		}
	}
	/// <summary>
	/// check whether all byte in the given two arrays are equal
	/// </summary>
	/// <returns>if all the bytes are equal return true, otherwise return false</returns>
	public static boolean ByteEqual(byte[] pByteOne, byte[] pByteTwo, int pLength)
	{
		// Arrays shorter than pLength compare unequal instead of throwing; pLength 0 returns true.
		if (pByteOne.length < pLength || pByteTwo.length < pLength)
		{
			return false;
		}

		for (int i = 0 ; i < pLength ; i++)
		{
			if (pByteOne[i] != pByteTwo[i])
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Copies exactly pLength bytes and fails before reading if fewer remain after the source
	 * position.
	 */
	public static void StreamCopy(Stream pSource, Stream pTarget, long pLength) throws Exception
	{
		if (pSource.Length - pSource.Position < pLength)
		{
			throw new Exception("Argument pSource.Length - pSource.Position < pLength");
		}

		byte[] buf = new byte[65500];
		long rest = pLength; // this must be long
		int readin = 0;

		while (rest > 0)
		{
			// Each read asks for at most the remaining count, so nothing past pLength is consumed.
			readin = pSource.Read(buf,
					0,
					(buf.length >= rest) ? ((int) rest) : buf.length);

			// Without this check a short source would loop forever on zero-byte reads.
			if (readin <= 0) throw new Exception("Argument pSource : Unexpected End Of File.");

			pTarget.Write(buf, 0, readin);
			rest = rest - readin;
		}
	}

	public static void DeleteFileWithRetry(String pFilePath, int pRetryTimes) throws Exception
	{
		// Sleeps 200 ms after every attempt, including the one that succeeds; pRetryTimes 0 never
		// tries.
		for (int i = 0 ; i < pRetryTimes ; i++)
		{
			try
			{
				File f = new File(pFilePath);
				f.delete();
				if (!f.exists())
					break;
			}
			finally
			{
				Thread.sleep(200);
			}
		}
	}

	/**
	 * Copies from the current source position until Read returns zero or less.
	 */
	public static void StreamFullCopy(Stream pSource, Stream pTarget) throws Exception
	{
		byte[] buf = new byte[65500];
		int readin = 0;
		while ((readin = pSource.Read(buf, 0, buf.length)) > 0)
		{
			pTarget.Write(buf, 0, readin);
		}
	}
}
