/*
 * Stores string values by key in one static map, so every instance, including CurrentDomain, sees
 * the same entries.
 */
package torlaDex.Utility;

import java.util.HashMap;
import java.util.Map;

public final class AppDomain
{
	static Map<String, String> dataMap = new HashMap<String, String>();

	public static AppDomain CurrentDomain = new AppDomain();

	public String GetData(String key)
	{
		return dataMap.get(key);
	}

	public void SetData(String key, String value)
	{
		dataMap.put(key, value);
	}
}
