/*
 * Reads a UTF-8 text file line by line, opening it lazily on the first readLine and returning each
 * line trimmed. A failed open is reported once through Global and is not retried. Later reads then
 * return null.
 */
package texteditor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FileReader implements Reader
{
	private String fileName;
	/**
	 * Set by reset before the open is tried, so an open that fails is not attempted again.
	 */
	boolean initialized = false;
	BufferedReader inFile;

	public FileReader (File source)
	{
		this.fileName = source.getAbsolutePath();
		initialized = false;
	}
	
	public FileReader (String fileName)
	{
		this.fileName = fileName;
		initialized = false;
	}

	private void reset ()
	{
		initialized = true;
		try
		{
	        // The charset is fixed to UTF-8, unlike EFileReader, which decodes with the platform
	        // default.
	        InputStreamReader   reader      = new InputStreamReader (new FileInputStream(fileName), StandardCharsets.UTF_8);
	        inFile  = new BufferedReader(reader);
		}
		catch (Exception e)
		{
			Global.displaySb("Error Reading. " + fileName + "  " + e.getMessage());
			Global.error("FileReader 53 - Error Reading - " + fileName + " - " + e.getMessage());
		}
	}
	
	public String readLine ()
	{
		if (!initialized)
			reset();
		try
		{
			// Lines come back trimmed. At end of file readLine returns null and trim throws
			// NullPointerException, so the catch returns null, which is how the end is reported.
			// Any other error is logged first.
			return inFile.readLine().trim();
		}
		catch (Exception e)
		{
			if (e instanceof NullPointerException)
				return null;
			Global.displaySb("Error Reading. " + fileName + "  " + e.getMessage());
			Global.error("FileReader 73 - Error Reading - " + fileName + " - " + e.getMessage());
		}
		// Reached after a logged error other than end of file.
		return null;
	}
	
	public void close ()
	{
		try
		{
			inFile.close();
		}
		catch (Exception e)
		{
			Global.displaySb("Error Reading. " + fileName + "  " + e.getMessage());
			Global.error("FileReader 87 - Error Reading - " + fileName + " - " + e.getMessage());
		}
	}
	
	/**
	 * Reads only author, from settings.txt. Global.loadSettings uses EFileReader and Data.dat
	 * instead.
	 */
	public static void loadSettings()
	{
		Reader inFile = new FileReader (Global.SETTINGS_FILE);
		Global.author = inFile.readLine();
		inFile.close();
	}
}
