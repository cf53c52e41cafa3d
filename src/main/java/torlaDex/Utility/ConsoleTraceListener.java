package torlaDex.Utility;

import java.io.PrintStream;

public class ConsoleTraceListener extends TraceListener
{
	PrintStream writer;
	
	public ConsoleTraceListener( )
	{
		writer = System.out;
	}
	
	public void WriteLine(String str)
	{
		writer.println(str);
	}
	public void Write(String str)
	{
		writer.print(str);
	}
	public void Flush()
	{
		writer.flush();
	}
	/**
	 * This closes System.out itself, so later console output from anywhere is lost.
	 */
	public void Close()
	{
		writer.close();
		
	}
}
