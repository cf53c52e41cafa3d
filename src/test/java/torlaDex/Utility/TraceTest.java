/*
 * Tests file output from TraceLog and Trace. TraceLog writes only messages at or below its level,
 * and Trace writes Messenger-stamped lines. Listeners are static shared state, so each test clears
 * them and sets the level to Off afterwards.
 */
package torlaDex.Utility;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TraceTest
{
	@TempDir
	Path dir;

	@AfterEach
	void removeListeners()
	{
		Trace.Listeners.clear();
		TraceLog.SetTraceLevel(TraceLevel.Off);
	}

	@Test
	void traceLogWritesOnlyAtOrBelowTheLevel() throws Exception
	{
		Path file = dir.resolve("trace.log");
		TraceLog.AddFileTrace(file.toString());
		// At Warning, Error and Warning pass but Info is dropped. At Off even Error is dropped.
		TraceLog.SetTraceLevel(TraceLevel.Warning);
		TraceLog.WriteLine(TraceLevel.Error, "error line");
		TraceLog.WriteLine(TraceLevel.Warning, "warning line");
		TraceLog.WriteLine(TraceLevel.Info, "info line");
		TraceLog.SetTraceLevel(TraceLevel.Off);
		TraceLog.WriteLine(TraceLevel.Error, "off line");
		// The log is closed before it is read, so the written lines are in the file.
		TraceLog.Close();

		String text = Files.readString(file);
		// Each line is a stamp, " : ", the text and CRLF.
		assertTrue(text.contains(" : error line\r\n"));
		assertTrue(text.contains(" : warning line\r\n"));
		assertFalse(text.contains("info line"));
		assertFalse(text.contains("off line"));
	}

	@Test
	void messengerLineIsStampedThenFollowedByTheText() throws Exception
	{
		Path file = dir.resolve("messages.log");
		Trace.Listeners.add(new TextWriterTraceListener(file.toString()));
		// The Messenger text follows the stamp, and the second argument follows it with no
		// separator.
		Trace.WriteLine(new Messenger("hello"), "world");
		Trace.Close();

		assertTrue(Files.readString(file).matches(".+ : helloworld\r\n"));
	}
}
