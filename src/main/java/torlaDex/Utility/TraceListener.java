/*
 * Base trace sink whose methods all do nothing; subclasses override the ones they need.
 */
package torlaDex.Utility;

import java.io.IOException;

public class TraceListener {
    public void WriteLine(String str) throws IOException {}
    public void Write(String str) throws IOException {}
    public void Flush( ) throws IOException {}
    public void Close() throws IOException {}
}
