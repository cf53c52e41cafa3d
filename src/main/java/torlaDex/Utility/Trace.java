/*
 * Sends trace output to a shared static list of listeners, calling each one in list order. An
 * IOException from one listener ends the call before later listeners see it.
 */
package torlaDex.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Trace {
    public static List<TraceListener> Listeners = new ArrayList<TraceListener>();
    public static void WriteLine(String message) throws IOException {
        for (int i = 0; i < Listeners.size();i++)
        {
            Listeners.get(i).WriteLine(message);
        }
    }

    public static void Flush() throws IOException {
        for (int i = 0; i < Listeners.size(); i++)
        {
            Listeners.get(i).Flush( );
        }
    }

    public static void Close() throws IOException {
        for (int i = 0; i < Listeners.size(); i++)
        {
            Listeners.get(i).Close();
        }
    }

    /**
     * Each listener gets the messenger's text and then the message on the same line.
     */
    public static void WriteLine(Messenger messenger, String str) throws IOException {
        for (int i = 0; i < Listeners.size(); i++)
        {
            Listeners.get(i).Write(messenger.ToString());
            Listeners.get(i).WriteLine(str);
        }
    }

}
