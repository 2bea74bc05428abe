/*
 * Checks that a file whose folder does not exist is reported in log.txt instead of thrown, both by
 * Utility.export and by Global.error while the log file itself cannot be opened.
 */
package texteditor;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileWriterTest
{
	@TempDir
	File dir;

	@Test
	void aFileThatCannotBeOpenedIsLoggedAndNothingThrows() throws Exception
	{
		Gui.start();
		String missing = new File(dir, "missing" + File.separator + "x.java").getPath();
		Gui.onEdt(() -> Utility.export(missing));
		String log = new String(Files.readAllBytes(Paths.get("log.txt")));
		assertTrue(log.contains("error : FileWrite 42 - Error Writing - " + missing), log);

		// The log file is swapped, then restored in finally, so later tests still log to log.txt.
		FileWriter logFile = Global.logFile;
		Global.logFile = new FileWriter(missing);
		try
		{
			Global.error("not written");
		}
		finally
		{
			Global.logFile = logFile;
		}
	}
}
