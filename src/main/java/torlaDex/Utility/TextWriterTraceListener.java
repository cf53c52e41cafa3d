/*
 * Sends trace text to a file opened for appending, so earlier contents stay; WriteLine ends each
 * line with CR LF on every platform, and Close releases the file.
 */
package torlaDex.Utility;

import java.io.FileWriter;
import java.io.IOException;

public class TextWriterTraceListener extends TraceListener
{
	FileWriter writer;
	
	public TextWriterTraceListener( String pTraceFilePath ) throws IOException
	{
		writer = new FileWriter( pTraceFilePath , true); 
	}
	
	public void WriteLine(String str) throws IOException
	{
		writer.write(str + "\r\n");
	}
	public void Write(String str) throws IOException
	{
		writer.write(str );
	}
	public void Flush() throws IOException
	{
		writer.flush();
	}
	public void Close() throws IOException
	{
		writer.close();
		
	}
}
