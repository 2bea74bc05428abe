package texteditor;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 * The file is created, or truncated, on the first print call, not at construction. close needs at
 * least one print before it, because outFile is null until then.
 */
public class FileWriter implements Writer{
	String fileName;
	PrintWriter outFile;
	boolean initialized = false;
	
	public FileWriter(String fileName)
	{
		this.fileName = fileName;
		initialized = false;
	}

	private void reset ()
	{
		// Set before the open is tried, so a failed open is not retried and Global.error, which
		// writes through a FileWriter, cannot call back into it without end.
		initialized = true;
		try {
            OutputStreamWriter writer = new OutputStreamWriter(
                    new FileOutputStream (fileName),"UTF-8");
			outFile = new PrintWriter(writer);
		} catch (Exception e) {
			// The lines of a file that cannot be opened go nowhere.
			outFile = new PrintWriter(OutputStream.nullOutputStream());
			Global.displaySb("Error Writing " + fileName + "  " + e.getMessage());
			Global.error("FileWrite 42 - Error Writing - " + fileName + " - " + e.getMessage());
		}
	}

	public void println (String line){
		if (!initialized)
			reset();
		outFile.println(line);
	}
	
	public void println (int line){
		if (!initialized)
			reset();
		outFile.println(line);
	}

	public void println (boolean line){
		if (!initialized)
			reset();
		outFile.println(line);
	}

	/**
	 * Despite its name, this ends the line. It also flushes at once, so each log entry reaches the
	 * disk even if close never runs.
	 */
	public void print (String line){
		if (!initialized)
			reset();
		outFile.println(line);
		outFile.flush();
	}

	public void close (){
		outFile.flush();
		outFile.close();
	}

	public static void saveSettings()
	{
		Writer outFile = new FileWriter(Global.SETTINGS_FILE);
		outFile.println(Global.author);
		outFile.close();
	}
}
