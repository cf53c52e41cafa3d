/*
 * Formats a message prefixed with the local time and " : ".
 */
package torlaDex.Utility;

public class Messenger
{
	private String message;
	
	public Messenger(String pMessage)
	{
		this.message = pMessage;
	}
	
	public String ToString()
	{
		return DateTime.Now().ToString() + " : " + message;
	}
}
