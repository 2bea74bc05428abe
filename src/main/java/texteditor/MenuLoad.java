package texteditor;

/**
 * Installs the loader through which EFileReader, EFileWriter and Utility.loadImages reach
 * Communicate. The program's own class loader holds the compiled Communicate.
 */
public class MenuLoad
{
	public static void iniMenuLoad()
	{
		Global.myClassLoader = MenuLoad.class.getClassLoader();
	}
}
