/*
 * Loads a whole file or stream into memory as lines and hands them out one at a time. The bytes
 * come from Communicate.read, which is called directly or found by reflection through
 * Global.myClassLoader when Global.CUSTOM_LOADER is set. The text is split on "\n", and readLine
 * walks that array with a cursor. A failed load is logged through Global and leaves no lines, so
 * readLine returns null at once.
 */
package texteditor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class EFileReader implements Reader
{
	/**
	 * Null until a load succeeds and again after close. split drops trailing empty lines, and a
	 * line ending in "\r\n" keeps its "\r".
	 */
	String[] readBuffer;
	int nextLine = 0;
	
	public EFileReader(String fileName)
	{
		nextLine = 0;
		loadFile (fileName);
	}
	

	public EFileReader(InputStream is)
	{
		nextLine = 0;
		loadFile (is);
	}
	
	public String readLine (){
		if (readBuffer == null)
			return null;
		
		if (nextLine >= readBuffer.length)
			return null;
		
		return readBuffer[nextLine++];
	}
	
	public void close ()
	{
		readBuffer = null;
	}
	
	private void loadFile (String fileName) {
		try{
				loadFile (new File (fileName));
		}
		catch (Throwable e){
			Global.error("EFileReader - Error Reading File - " + fileName + " - " + e.getMessage());
		}
	}

	private void loadFile (File in) throws Throwable{
		InputStream is = new FileInputStream(in.getAbsolutePath());

		loadFile(is);
	}
		
	private void loadFile (InputStream source) {
		try{
			byte[] data = null;
			
			if (Global.CUSTOM_LOADER)
			{
				Class<?> clazz = Global.myClassLoader.loadClass(Global.BASE + "." + Global.COMMUNICATE);
				Method methodRead = clazz.getMethod("read", new Class[]{InputStream.class});
				data = (byte[]) methodRead.invoke(null, new Object[]{ source });
			}
			else
			{
				data = Communicate.read(source);
			}
		
			OutputStream os = new ByteArrayOutputStream();
			os.write(data);
			
			// Decodes with the platform default charset.
			String content = os.toString();
			readBuffer = content.split("\n");
			os.close();
		}
		catch (Throwable e){
			Global.displaySb("Error Reading File");
			Global.error("EFileReader 103 - Error Reading File - " + e.getMessage());
		}
		finally
		{
			// Closed after a failed read too.
			try { source.close(); } catch (Exception e) {}
		}
	}		

	/**
	 * Reads author then javaDir, the order EFileWriter.saveSettings writes them. A missing line
	 * leaves that field null.
	 */
	public static void loadSettings()
	{
		Reader inFile = new EFileReader (Global.ESETTINGS_FILE);
		Global.author = inFile.readLine();
		Global.javaDir = inFile.readLine();
		inFile.close();
	}
}
