/*
 * Saves an author and a Java folder holding a space, clears both, loads them back and compares
 * them; finally restores and re-saves Gui's values so Data.dat stays valid.
 */
package texteditor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class SettingsTest
{
	@Test
	void savedSettingsLoadBack() throws Exception
	{
		Gui.start();
		String author = Global.author;
		String javaDir = Global.javaDir;
		try
		{
			Global.author = "Other Author";
			Global.javaDir = "/opt/jdk dir/bin";
			EFileWriter.saveSettings();
			Global.author = null;
			Global.javaDir = null;
			EFileReader.loadSettings();
			assertEquals("Other Author", Global.author);
			assertEquals("/opt/jdk dir/bin", Global.javaDir);
		}
		finally
		{
			Global.author = author;
			Global.javaDir = javaDir;
			EFileWriter.saveSettings();
		}
	}
}
