/*
 * Reads records of the form "name size bytes", where the bytes are followed straight away by the
 * next name. In "a.png 2 hib.png 1 x", size 2 takes "hi", then "b.png" with size 1 takes "x", and
 * a third read returns false.
 */
package texteditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

class RecordTest
{
	@Test
	void readsConsecutiveRecordsAndStopsAtTheEnd()
	{
		Record rec = new Record("a.png 2 hib.png 1 x".getBytes());
		assertTrue(rec.read());
		assertEquals("a.png", rec.name);
		assertEquals("hi", new String(rec.data));
		assertTrue(rec.read());
		assertEquals("b.png", rec.name);
		assertEquals("x", new String(rec.data));
		assertFalse(rec.read());
	}

	@Test
	void aBadSizeIsLoggedAndEndsTheReading() throws Exception
	{
		// A size of 9 with only 2 bytes left, or a size that is not a number, ends reading and is
		// logged.
		assertFalse(new Record("a.png 9 hi".getBytes()).read());
		assertFalse(new Record("a.png x hib.png 1 x".getBytes()).read());
		String log = new String(Files.readAllBytes(Paths.get("log.txt")));
		assertTrue(log.contains("error : Error Reading File - Record 49 record size 9 exceeds remaining data"), log);
		assertTrue(log.contains("error : Error Reading File - Record 49 record size x is not a number"), log);
	}
}
