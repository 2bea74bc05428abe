package texteditor;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Moves the bytes of EFileReader, EFileWriter and the image file unchanged. Both methods are
 * invoked by reflection on null, so they are public and static.
 */
public class Communicate
{
	/**
	 * Returns every byte up to the end of the stream and leaves the stream open.
	 */
	public static byte[] read(InputStream in) throws Exception
	{
		return Utility.toByteArray(in);
	}

	/**
	 * Replaces the file's content with exactly these bytes.
	 */
	public static void write(String fileName, byte[] data) throws Exception
	{
		Utility.doCopy(new ByteArrayInputStream(data), new FileOutputStream(fileName));
	}
}
