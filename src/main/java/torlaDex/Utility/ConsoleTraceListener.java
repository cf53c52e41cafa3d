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
	 * Only flushes: System.out is shared, so it stays open.
	 */
	public void Close()
	{
		writer.flush();
		
	}
}
