import torlaDex.Utility.*;

/**
 * Writes a text into a file through the library's streams, reads it back and prints it as hex
 * and as text. Run: java -cp target/classes example/Example.java FILE TEXT
 */
public class Example
{
	public static void main(String[] args) throws Exception
	{
		if (args.length != 2 || string.IsNullOrEmpty(args[1]))
		{
			System.err.println("usage: java -cp target/classes example/Example.java FILE TEXT");
			System.exit(1);
		}
		TraceLog.AddConsoleTrace();
		TraceLog.SetTraceLevel(TraceLevel.Info);

		MemoryStream memory = new MemoryStream(Encoding.Unicode.GetBytes(args[1]));
		TraceLog.WriteLine(TraceLevel.Info, "writing " + memory.Length + " bytes to " + args[0]);
		FileStream file = NFile.Create(args[0]);
		CommonUtil.StreamCopy(memory, file, memory.Length);
		file.Close();

		file = NFile.Open(args[0], FileMode.Open, FileAccess.Read, FileShare.Read);
		byte[] buf = new byte[(int) file.Length];
		int readin = file.Read(buf);
		file.Close();
		TraceLog.WriteLine(TraceLevel.Info, "read " + readin + " bytes back");

		System.out.println(BitConverter.ToString(buf));
		System.out.println(Encoding.Unicode.GetString(buf, 0, readin));
	}
}
