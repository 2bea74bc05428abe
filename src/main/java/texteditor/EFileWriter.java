/*
 * Collects lines in memory. On close it puts "\n" after each line and passes the bytes for
 * fileName to Communicate.write, which is called directly or by reflection through
 * Global.myClassLoader when Global.CUSTOM_LOADER is set. Errors go to the status bar and the log.
 */
package texteditor;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class EFileWriter implements Writer
{
	String fileName;
	ArrayList<String> writeBuffer;
	
	public EFileWriter(String fileName)
	{
		this.fileName = fileName;
		writeBuffer = new ArrayList<String>();
	}

	/**
	 * Leaves fileName null, and the stream is not used.
	 */
	public EFileWriter(InputStream is)
	{
		writeBuffer = new ArrayList<String>();
	}

	public void println (String str)
	{
		writeBuffer.add(str);
	}

	public void println (boolean str)
	{
		writeBuffer.add(Boolean.toString(str));
	}

	public void println (int str)
	{
		writeBuffer.add(String.valueOf(str));
	}
	
	public void close ()
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			for (String s : writeBuffer)
			{
			    sb.append(s);
			    sb.append("\n");
			}

			// Emptied before the write is tried, so a failed write loses the buffered lines.
			writeBuffer.clear();

			if (Global.CUSTOM_LOADER)
			{
				Class<?> clazz = Global.myClassLoader.loadClass(Global.BASE + "." + Global.COMMUNICATE);
				Method methodWrite = clazz.getMethod("write", new Class[]{String.class, byte[].class});
				methodWrite.invoke(null, new Object[]{ fileName, sb.toString().getBytes() });
			}
			else
			{
				Communicate.write(fileName, sb.toString().getBytes());
			}
		}
		catch (Throwable e)
		{
			Global.displaySb("Error Writing File. " + fileName);
			Global.error("EFileWriter 67 - Error Writing File. " + fileName + " - " + e.getMessage());
			return;
		}

		writeBuffer = null;
	}

	/**
	 * Writes author then javaDir, the order EFileReader.loadSettings reads them back.
	 */
	public static void saveSettings()
	{
		Writer outFile = new EFileWriter (Global.ESETTINGS_FILE);
		outFile.println(Global.author);
		outFile.println(Global.javaDir);
		outFile.close();
	}
}
