/*
 * Holds the editor's shared state as static fields: UI components built by KEditor, settings, file
 * names, flags and constants, plus helpers for settings, messages and the error log. loadSettings
 * must run after KEditor has created the status bar and the window, because it ends by showing the
 * author in sb. error opens log.txt lazily through a FileWriter and flushes each message.
 */
package texteditor;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class Global
{
	public final static String CODE_FILE_EXT = "txt";
    public static Thread runThread;

	/**
	 * Folder holding the Java tools, loaded from and saved to Data.dat. loadSettings checks that
	 * it exists.
	 */
	public static String javaDir;
	/**
	 * Saved as the first line of Data.dat. If it is empty or null, loadSettings asks for it.
	 */
	public static String author = "";
	public final static String APP_NAME = "KEditor";
	/**
	 * Created empty in main. When it is non-empty, a right-click in MTextArea lists these names
	 * instead of author.
	 */
	public static ArrayList<String> authorList;
	/**
	 * Set true by MTextArea on every document change, including the starting text set in main.
	 */
	public static boolean changed = false;
	public static String name = null;
	/**
	 * Folder containing the running jar or class directory, filled in by loadSettings.
	 */
	public static String applicationPath  = null;
	public static File selectedFile = null;
	public static String fileDirectory = null;
	/**
	 * The working directory at the time Global is first loaded.
	 */
	public static String currentDir = System.getProperty("user.dir");
	/**
	 * Opened on the first call to error and kept for later messages.
	 */
	public static FileWriter logFile;
	/**
	 * Read and written through EFileReader and EFileWriter, and holds author then javaDir.
	 */
	public final static String ESETTINGS_FILE = "Data.dat";
	/**
	 * Used by FileReader.loadSettings and FileWriter.saveSettings, which hold just author.
	 */
	public final static String SETTINGS_FILE = "settings.txt";
	public final static String OPEN_NAME = "Open";
	public final static String SAVE_NAME = "Save";
	public final static String SAVE_AS_NAME = "SaveAs";
	public final static String NEW_NAME = "New";
	public final static String EXIT_NAME = "Exit";
	public final static String SETTINGS_NAME = "Settings";
	public final static String COMPILE_NAME = "Compile";
	public final static String EXPORT_NAME = "Export";
	public final static String ABOUT_NAME = "About";

	public static KEditor window = null;
	/**
	 * The editing area, which KEditor places inside the scroll pane.
	 */
	public static MTextArea current = null;
	/**
	 * Read-only text area in the Output pane.
	 */
	public static JTextArea report = null;
	/**
	 * Row header beside the editor that shows line numbers. MTextArea rewrites its text on each
	 * change, so it must exist before any text is set.
	 */
	public static JTextArea lines;
	public static JScrollPane scroll = null;
	public static JScrollPane output  = null;
	/**
	 * Status bar. displaySb checks it for null because messages may come before KEditor creates
	 * it.
	 */
	public static StatusBar sb;
	public  static PartsMenu toolbar;
	public static ArrayList<Part> iconList;

	/**
	 * Used as the editor's tab size and as the column count of the line-number area.
	 */
	public final static int TAB = 4;
	public final static int START = 0;
	public final static char AUTHOR_MARK = '@';
	public final static int BUTTON_HEIGHT = 25;
	public final static int BUTTON_WIDTH = 50;	

	public static boolean ENCRYPT = true;
	//Flag for using the internal classloader
	public static boolean CUSTOM_LOADER = true;
	/**
	 * Made the thread context class loader in main, and used to load the Communicate class by name
	 * when CUSTOM_LOADER is set.
	 */
	public static ClassLoader myClassLoader;
	/**
	 * Joined as BASE + "." + COMMUNICATE to give the class name texteditor.Communicate.
	 */
	public final static String BASE = "texteditor";
	public final static String COMMUNICATE = "Communicate";
	public final static String RESOURCES = "/resources/";
	public static String ALL = "";
	/**
	 * Loaded by Utility.loadImages in main before the window is built.
	 */
	public final static String IMAGES_FILE = "Data1.dat";
	// javac under its platform's name, looked for in javaDir.
	public final static String JAVAC = System.getProperty("os.name").startsWith("Windows") ? "javac.exe" : "javac";
	/**
	 * Created in main before KEditor, because the KEditor constructor takes the window icon from
	 * it.
	 */
	public static Utility utility;

	// Header "Communicate.class <size> " followed by the bytes of the class file
	public static final byte[] classBytes = {
	  (byte)67, (byte)111, (byte)109, (byte)109, (byte)117, (byte)110, (byte)105, (byte)99, (byte)97, (byte)116, (byte)101, (byte)46, (byte)99, (byte)108, (byte)97, (byte)115, 
	  (byte)115, (byte)32, (byte)52, (byte)51, (byte)54, (byte)57, (byte)32, (byte)-54, (byte)-2, (byte)-70, (byte)-66, (byte)0, (byte)0, (byte)0, (byte)51, (byte)0, 
	  (byte)-26, (byte)10, (byte)0, (byte)54, (byte)0, (byte)126, (byte)7, (byte)0, (byte)127, (byte)10, (byte)0, (byte)2, (byte)0, (byte)126, (byte)10, (byte)0, (byte)-128, 
	  (byte)0, (byte)-127, (byte)10, (byte)0, (byte)2, (byte)0, (byte)-126, (byte)10, (byte)0, (byte)2, (byte)0, (byte)-125, (byte)10, (byte)0, (byte)2, (byte)0, (byte)-124, 
	  (byte)10, (byte)0, (byte)53, (byte)0, (byte)-123, (byte)10, (byte)0, (byte)53, (byte)0, (byte)-122, (byte)7, (byte)0, (byte)-121, (byte)10, (byte)0, (byte)-120, (byte)0, 
	  (byte)-119, (byte)10, (byte)0, (byte)10, (byte)0, (byte)-118, (byte)8, (byte)0, (byte)-117, (byte)10, (byte)0, (byte)-116, (byte)0, (byte)-115, (byte)10, (byte)0, (byte)-116, 
	  (byte)0, (byte)-114, (byte)10, (byte)0, (byte)17, (byte)0, (byte)-113, (byte)7, (byte)0, (byte)-112, (byte)10, (byte)0, (byte)17, (byte)0, (byte)-111, (byte)7, (byte)0, (byte)-110, 
	  (byte)10, (byte)0, (byte)19, (byte)0, (byte)-118, (byte)7, (byte)0, (byte)-109, (byte)10, (byte)0, (byte)21, (byte)0, (byte)-108, (byte)10, (byte)0, (byte)-107, (byte)0, (byte)-106, 
	  (byte)7, (byte)0, (byte)-105, (byte)8, (byte)0, (byte)-104, (byte)10, (byte)0, (byte)-103, (byte)0, (byte)-102, (byte)7, (byte)0, (byte)-101, (byte)10, (byte)0, (byte)27, (byte)0, (byte)126, 
	  (byte)8, (byte)0, (byte)-100, (byte)10, (byte)0, (byte)27, (byte)0, (byte)-99, (byte)10, (byte)0, (byte)24, (byte)0, (byte)-98, (byte)10, (byte)0, (byte)27, (byte)0, (byte)-97, 
	  (byte)10, (byte)0, (byte)-103, (byte)0, (byte)-96, (byte)8, (byte)0, (byte)-95, (byte)10, (byte)0, (byte)-94, (byte)0, (byte)-93, (byte)10, (byte)0, (byte)-94, (byte)0, (byte)-92, 
	  (byte)10, (byte)0, (byte)-94, (byte)0, (byte)-91, (byte)7, (byte)0, (byte)-90, (byte)10, (byte)0, (byte)38, (byte)0, (byte)-89, (byte)10, (byte)0, (byte)-107, (byte)0, (byte)-88, 
	  (byte)7, (byte)0, (byte)-87, (byte)7, (byte)0, (byte)-86, (byte)10, (byte)0, (byte)42, (byte)0, (byte)-85, (byte)10, (byte)0, (byte)41, (byte)0, (byte)-84, (byte)10, (byte)0, (byte)41, 
	  (byte)0, (byte)-83, (byte)10, (byte)0, (byte)41, (byte)0, (byte)-82, (byte)10, (byte)0, (byte)41, (byte)0, (byte)-81, (byte)8, (byte)0, (byte)-80, (byte)8, (byte)0, (byte)-79, 
	  (byte)10, (byte)0, (byte)-78, (byte)0, (byte)-77, (byte)10, (byte)0, (byte)-76, (byte)0, (byte)-75, (byte)10, (byte)0, (byte)-120, (byte)0, (byte)-74, (byte)7, (byte)0, (byte)-73, 
	  (byte)7, (byte)0, (byte)-72, (byte)1, (byte)0, (byte)6, (byte)60, (byte)105, (byte)110, (byte)105, (byte)116, (byte)62, (byte)1, (byte)0, (byte)3, (byte)40, (byte)41, (byte)86, 
	  (byte)1, (byte)0, (byte)4, (byte)67, (byte)111, (byte)100, (byte)101, (byte)1, (byte)0, (byte)15, (byte)76, (byte)105, (byte)110, (byte)101, (byte)78, (byte)117, (byte)109, 
	  (byte)98, (byte)101, (byte)114, (byte)84, (byte)97, (byte)98, (byte)108, (byte)101, (byte)1, (byte)0, (byte)18, (byte)76, (byte)111, (byte)99, (byte)97, (byte)108, 
	  (byte)86, (byte)97, (byte)114, (byte)105, (byte)97, (byte)98, (byte)108, (byte)101, (byte)84, (byte)97, (byte)98, (byte)108, (byte)101, (byte)1, (byte)0, (byte)4, 
	  (byte)116, (byte)104, (byte)105, (byte)115, (byte)1, (byte)0, (byte)24, (byte)76, (byte)116, (byte)101, (byte)120, (byte)116, (byte)101, (byte)100, (byte)105, (byte)116, 
	  (byte)111, (byte)114, (byte)47, (byte)67, (byte)111, (byte)109, (byte)109, (byte)117, (byte)110, (byte)105, (byte)99, (byte)97, (byte)116, (byte)101, (byte)59, (byte)1, 
	  (byte)0, (byte)4, (byte)114, (byte)101, (byte)97, (byte)100, (byte)1, (byte)0, (byte)25, (byte)40, (byte)76, (byte)106, (byte)97, (byte)118, (byte)97, (byte)47, 
	  (byte)105, (byte)111, (byte)47, (byte)73, (byte)110, (byte)112, (byte)117, (byte)116, (byte)83, (byte)116, (byte)114, (byte)101, (byte)97, (byte)109, (byte)59, (byte)41, (byte)91, (byte)66, 
	  (byte)1, (byte)0, (byte)1, (byte)105, (byte)1, (byte)0, (byte)1, (byte)73, (byte)1, (byte)0, (byte)6, (byte)98, (byte)117, (byte)102, (byte)102, (byte)101, 
	  (byte)114, (byte)1, (byte)0, (byte)31, (byte)76, (byte)106, (byte)97, (byte)118, (byte)97, (byte)47, (byte)105, (byte)111, (byte)47, (byte)66, (byte)121, (byte)116, (byte)101, 
	  (byte)65, (byte)114, (byte)114, (byte)97, (byte)121, (byte)79, (byte)117, (byte)116, (byte)112, (byte)117, (byte)116, (byte)83, (byte)116, (byte)114, (byte)101, (byte)97, (byte)109, 
	  (byte)59, (byte)1, (byte)0, (byte)5, (byte)110, (byte)82, (byte)101, (byte)97, (byte)100, (byte)1, (byte)0, (byte)7, (byte)104, (byte)97, (byte)115, (byte)104, (byte)75, 
	  (byte)101, (byte)121, (byte)1, (byte)0, (byte)18, (byte)76, (byte)106, (byte)97, (byte)118, (byte)97, (byte)47, (byte)108, (byte)97, (byte)110, (byte)103, (byte)47, (byte)83, 
	  (byte)116, (byte)114, (byte)105, (byte)110, (byte)103, (byte)59, (byte)1, (byte)0, (byte)3, (byte)100, (byte)107, (byte)115, (byte)1, (byte)0, (byte)30, (byte)76, (byte)106, 
	  (byte)97, (byte)118, (byte)97, (byte)120, (byte)47, (byte)99, (byte)114, (byte)121, (byte)112, (byte)116, (byte)111, (byte)47, (byte)115, (byte)112, (byte)101, (byte)99, (byte)47, 
	  (byte)68, (byte)69, (byte)83, (byte)75, (byte)101, (byte)121, (byte)83, (byte)112, (byte)101, (byte)99, (byte)59, (byte)1, (byte)0, (byte)3, (byte)115, (byte)107, (byte)102, 
	  (byte)1, (byte)0, (byte)31, (byte)76, (byte)106, (byte)97, (byte)118, (byte)97, (byte)120, (byte)47, (byte)99, (byte)114, (byte)121, (byte)112, (byte)116, (byte)111, 
	  (byte)47, (byte)83, (byte)101, (byte)99, (byte)114, (byte)101, (byte)116, (byte)75, (byte)101, (byte)121, (byte)70, (byte)97, (byte)99, (byte)116, (byte)111, (byte)114, (byte)121, 
	  (byte)59, (byte)1, (byte)0, (byte)6, (byte)100, (byte)101, (byte)115, (byte)75, (byte)101, (byte)121, (byte)1, (byte)0, (byte)24, (byte)76, (byte)106, (byte)97, 
	  (byte)118, (byte)97, (byte)120, (byte)47, (byte)99, (byte)114, (byte)121, (byte)112, (byte)116, (byte)111, (byte)47, (byte)83, (byte)101, (byte)99, (byte)114, (byte)101, 
	  (byte)116, (byte)75, (byte)101, (byte)121, (byte)59, (byte)1, (byte)0, (byte)6, (byte)99, (byte)105, (byte)112, (byte)104, (byte)101, (byte)114, (byte)1, (byte)0, 
	  (byte)21, (byte)76, (byte)106, (byte)97, (byte)118, (byte)97, (byte)120, (byte)47, (byte)99, (byte)114, (byte)121, (byte)112, (byte)116, (byte)111, (byte)47, (byte)67, 
	  (byte)105, (byte)112, (byte)104, (byte)101, (byte)114, (byte)59, (byte)1, (byte)0, (byte)3, (byte)102, (byte)105, (byte)115, (byte)1, (byte)0, (byte)21, (byte)76, 
	  (byte)106, (byte)97, (byte)118, (byte)97, (byte)47, (byte)105, (byte)111, (byte)47, (byte)73, (byte)110, (byte)112, (byte)117, (byte)116, (byte)83, (byte)116, (byte)114, 
	  (byte)101, (byte)97, (byte)109, (byte)59, (byte)1, (byte)0, (byte)4, (byte)98, (byte)97, (byte)111, (byte)115, (byte)1, (byte)0, (byte)3, (byte)99, (byte)111, 
	  (byte)115, (byte)1, (byte)0, (byte)33, (byte)76, (byte)106, (byte)97, (byte)118, (byte)97, (byte)120, (byte)47, (byte)99, (byte)114, (byte)121, (byte)112, (byte)116, 
	  (byte)111, (byte)47, (byte)67, (byte)105, (byte)112, (byte)104, (byte)101, (byte)114, (byte)79, (byte)117, (byte)116, (byte)112, (byte)117, (byte)116, (byte)83, (byte)116, 
	  (byte)114, (byte)101, (byte)97, (byte)109, (byte)59, (byte)1, (byte)0, (byte)5, (byte)99, (byte)70, (byte)105, (byte)108, (byte)101, (byte)1, (byte)0, 
	  (byte)2, (byte)91, (byte)66, (byte)1, (byte)0
	};

	public static void loadSettings()
	{
		// Stays false when javaDir is null, so a missing folder is searched for.
		boolean exists = false;

		// Becomes true whenever a value is filled in here, and the settings are then written back
		// once at the end.
		boolean update = false;
		// Fills author and javaDir from Data.dat.
		EFileReader.loadSettings(); 
		if ((author == null)||(author.equals("")))
		{
			Utility.menuEditAuthor(window);
			update = true;
		}

		if (javaDir != null)
		{
			File tmpDir = new File(javaDir);
			exists = tmpDir.exists();
		}
	    if (!exists)
		{
			Utility.findJavaDirectory();
			update = true;
		}

		if (applicationPath == null)
		{
			// A failure leaves applicationPath null without any message.
			try
			{
				// The code source location of KEditor is the jar file or class folder, and its
				// parent is taken. For a jar at /opt/app/k.jar the result is /opt/app.
				applicationPath = new File(KEditor.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
				applicationPath = new File(applicationPath).getParent();
				// Set even though saveSettings writes only author and javaDir, so a run that
				// computes the path also rewrites Data.dat.
				update = true;
			}
			catch (Exception e)
			{
			}
		}
		
		if (update)
			saveSettings();

		// Needs sb, so loadSettings can only run after KEditor has been constructed.
		sb.showAuthor(author);
	}

	public static void saveSettings()
	{
		EFileWriter.saveSettings();
	}

	/**
	 * Does nothing before the status bar exists.
	 */
	public static void displaySb (String msg)
	{
		if (sb != null)
			sb.showError(msg);
	}
	
	public static void display (String msg)
	{
		// Blocks until the user dismisses the dialog.
		JOptionPane.showMessageDialog(null, " " + msg);
	}
	
	public static void iniLogFile ()
	{
		// The name is relative, so log.txt lands in the working directory. Opening it without
		// append empties any earlier log.
		logFile = new FileWriter("log.txt"); 
	}

	public static void error(String msg)
	{
		if (logFile == null)
			iniLogFile ();
		// print writes the message as its own line and flushes, so each error reaches the file at
		// once.
		logFile.print("error : " + msg);
	}
}
