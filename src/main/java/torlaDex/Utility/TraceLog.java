/*
 * Static front end for tracing. AddConsoleTrace and AddFileTrace register listeners with Trace and
 * record their kind, and SetTraceLevel sets the threshold. WriteLine prefixes a local timestamp
 * and passes messages on. Close flushes every listener before closing them.
 */
package torlaDex.Utility;

import java.io.IOException;

public class TraceLog {

    // bit flags of TraceType values
    private static int traceType = TraceType.None.value();
    private static TraceLevel traceLevel = TraceLevel.Off;
    public static void AddConsoleTrace()
    {
        ConsoleTraceListener consoleTraceListener = new ConsoleTraceListener();
        Trace.Listeners.add(consoleTraceListener);
        traceType = traceType | TraceType.Console.value();
    }
    public static void AddFileTrace(String pTraceFilePath) throws IOException {
        TextWriterTraceListener listener = new TextWriterTraceListener(pTraceFilePath);
        Trace.Listeners.add(listener);
        traceType = traceType | TraceType.File.value();
    }
    public static void SetTraceLevel(TraceLevel pTraceLevel)
    {
        traceLevel = pTraceLevel;
    }
    public static void WriteLine(String pMessage) throws IOException {
        // Without any added listener, messages given no level are dropped; otherwise they count as
        // Verbose.
        if (traceType==TraceType.None.value()) return;
        WriteLine(TraceLevel.Verbose, pMessage);
    }
    public static void WriteLine(TraceLevel pTraceLevel, String pMessage) throws IOException {
        if (traceLevel==TraceLevel.Off) return;
        // A message passes when its level is at or below the threshold; with Warning set, Error
        // passes and Info is dropped.
        if (pTraceLevel.compareTo(traceLevel) <= 0)
        {

            Trace.WriteLine(DateTime.Now().ToString("yy/MM/dd HH:mm:ss.SS") + " : " + pMessage);
        }
    }
    public static void Close() throws IOException {
        Trace.Flush();
        Trace.Close();
    }

}
