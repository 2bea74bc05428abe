/*
 * Static helpers for a Karel program editor: loading packed PNG icons into the shared icon list,
 * stream, file and array utilities, locating javac, editing the author name, and saving, loading
 * and building the editor text. compile saves if needed, writes a manifest, copies karel.jar into
 * a lib folder and exports the text as a Java class. It then runs javac and jar through exeCMD on
 * the calling thread, and starts java on a background thread. save and load share one plain file
 * format: text lines first, then author lines that begin with Global.AUTHOR_MARK. Much of the
 * state, such as the text area, the changed flag, the directories, the report field and the author
 * list, lives in Global.
 */
package texteditor;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageReadParam;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

public class Utility{
	
	
	/**
	 * Searches Global.iconList in order by exact name and wraps the first match's image in a new
	 * ImageIcon. It returns null when the list is null or nothing matches; loadImages is what
	 * fills the list.
	 */
	public ImageIcon getImage(String name)
	{
		if (Global.iconList!=null)
		for (Part p:Global.iconList)
		{
			if (p.getName().equals(name))
				return new ImageIcon (p.getImage());
		}
		return null;
	}
	
	public static byte[] 	toByteArray(InputStream input) throws Exception
	{

		 // Reads 8192-byte chunks until read returns -1. The stream is left open, so the caller
		 // must close it.
		 byte[] buffer = new byte[8192];
		 ByteArrayOutputStream output = new ByteArrayOutputStream();
		    
		    int bytesRead;
		    while ((bytesRead = input.read(buffer)) != -1) {
		        output.write(buffer, 0, bytesRead);
		    }

		    return output.toByteArray();
	}
	
	/**
	 * Copies in 64-byte chunks, then flushes and closes both streams, so neither stream can be
	 * used after this call.
	 */
	public static void doCopy(final InputStream is, final OutputStream os)
			throws IOException {
		byte[] bytes = new byte[64];
		int numBytes;
		while ((numBytes = is.read(bytes)) != -1) {
			os.write(bytes, 0, numBytes);
		}
		os.flush();
		os.close();
		is.close();
	}
	public static Image byteArraytoImage(byte[] bytes)
	{
		try
		{
		    ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
		    // Only the first registered PNG reader is used, so the bytes must be PNG data. A
		    // missing reader or bad data throws, which is logged and gives null.
		    Iterator<ImageReader> readers = ImageIO.getImageReadersByFormatName("png");
		    ImageReader reader = readers.next();
		    ImageInputStream iis = ImageIO.createImageInputStream(bis);
		    // Seek-forward-only input is enough because only image 0, the first image in the
		    // stream, is read.
		    reader.setInput(iis, true);
		    ImageReadParam param = reader.getDefaultReadParam();
		    Image image = reader.read(0, param);
		    reader.dispose();
		    iis.close();
		    return image;
		}  catch (Exception e)
		{
			Global.error("Reader Image 125 - Utility 70 - " + e.getMessage());
			return null;
		}
	}
	
	
	public static File[] getFiles(String dirName, final String fileExtension)
	{
		 // listFiles gives null when dirName is not a readable directory. The suffix match is
		 // case-sensitive, so the extension "png" matches "a.png" but not "a.PNG".
		 File[] folder = (new File (dirName) ).listFiles(new FilenameFilter() {
		        @Override
		        public boolean accept(File dir, String name) {
		            return name.endsWith("." + fileExtension);
		        }
		    });
		 return folder;
	}

	public static String[] combine (String[] a, String[] b) {
	    // A null array counts as empty and b always follows a: combine(null, {"x"}) gives {"x"},
	    // and combine(null, null) gives an empty array.
	    int length = ( (a==null) ? 0: a.length ) + ((b==null) ? 0:b.length);
	    String[] result = new String[length];
	    if (a!= null)
	    	System.arraycopy(a, 0, result, 0, a.length);
	    if (b!= null)
	    	System.arraycopy(b, 0, result, (a==null) ? 0 : a.length, b.length);
	    return result;
	}
	
	public static  boolean isNumeric(String str)
	{
	    try
	    {
	        // Accepts exactly what Integer.parseInt accepts: an optional sign and decimal digits
	        // within int range. So "12" and "-3" are true, while "1.5", "3000000000" and null are
	        // false, since parseInt(null) also throws NumberFormatException.
	        Integer.parseInt(str);
	    }
	    catch(NumberFormatException nfe)
	    {
	        return false;
	    }
	    return true;
	}

	public static int findStrIndex(String txt, String[] array)
	{
		// Returns the first index whose element equals txt, or -1 when none does.
		for (int i=0; i<array.length; i++)
			if (txt.equals(array[i]))
				return i;
		return -1;
	}

	
	
	public static Integer strToInteger(String txt)
	{
		// There are three outcomes: null input gives -1, non-numeric text gives null, and anything
		// else gives the parsed value. So null and "-1" both return -1.
		if (txt!=null)
		{
			if (!Utility.isNumeric(txt) ) 
				return null;
			return Integer.parseInt(txt);
		}
		return -1;
	}
	
	public static void shiftArray(int[] array, int size)
	{
		// Copies backward from the end so each slot is read before it is overwritten, and slot 0
		// keeps its value. For {1,2,3} with size 3, the loop gives {1,2,2} and then {1,1,2}. A
		// size of 1 or less changes nothing.
		for (int i=0; i<size-1; i++)
		{
			array[size-1-i] = array[size-2-i];
		}
	}

	public static void  loadImages (String fileName)
	{
		
		Toolkit tk = Toolkit.getDefaultToolkit();
		 // The list is replaced before reading, so a failed read leaves an empty list rather than
		 // the previous icons.
		 Global.iconList = new ArrayList<Part>();
		
		InputStream  in = Utility.class.getResourceAsStream(Global.RESOURCES + fileName);
		byte[] data = null;
		try {
			
			if (Global.CUSTOM_LOADER)
			{
			// Finds the class named BASE + "." + COMMUNICATE through the custom loader and calls
			// its static read(InputStream) by reflection. The other branch calls Communicate.read
			// directly, and both produce the raw byte[] of the resource.
			Class<?> clazz = Global.myClassLoader.loadClass(Global.BASE + "." + Global.COMMUNICATE);
			Method methodRead = clazz.getMethod("read", InputStream.class);
			data = (byte[]) methodRead.invoke(null, in);
			}
			else 
			{
				data =  Communicate.read(in);
			}
		} catch (Exception e) {
			Global.displaySb("Error Reading Img File. " + fileName);
			Global.error("EFileReader 133 - Error Reading File. " + fileName + " - " + e.getMessage());
		}
		Record rec = new Record(data);
		// Each Record.read fills the entry's name and data. Each entry is decoded as a PNG and
		// stored under its trimmed name without ".png", so " open.png" becomes "open".
		while (rec.read())
		{
			Image img = byteArraytoImage(rec.data);
			// Passing -1 for width and height starts loading the image at its natural size, with
			// no observer.
			tk.prepareImage(img, -1, -1, null);
			String name = rec.name;
			name = name.replace(".png", "");
			name = name.trim();
			Part part = new Part(img, name );
			Global.iconList.add(part);
		}
		
	}
	
	public static void fileCopy (String source, String dest )
	{
		InputStream is = null;
		OutputStream os = null;
		// Errors go to the status bar and the log, not to the caller. The copy loop ends when read
		// returns 0 or less.
		try {
		    is = new FileInputStream(new File (source));
		
		    os = new FileOutputStream(new File(dest));
		    byte[] buffer = new byte[1024];
		    int length;
		    while ((length = is.read(buffer)) > 0) {
		        os.write(buffer, 0, length);
		    }
		} catch (Exception e)
		{
			Global.displaySb("Error Copying " + source + "  " + e.getMessage());
			Global.error("Utility - Error Copying File - " + source + " - " + e.getMessage());
		} finally {
		    // Any failure while closing is ignored.
		    try
		    {
		    is.close();
		    os.close();
		    }
		    catch (Exception e)
		    {
		    	
		    }
		}
	}
	
	public static String  whereJavac ()
	{
		// Windows is detected by "win" or "Win" in os.name, and there the whole output of `where
		// javac` is returned. getCommandOutput joins lines with no separator, so several matches
		// run together.
		if (System.getProperty("os.name").contains("win") || System.getProperty("os.name").contains("Win"))
		 {
			String path = Utility.getCommandOutput("where javac");
			if (path == null || path.isEmpty())
				return null;
			return path;
		 }
		// On other systems, the result is null when whereis fails or its output holds no '/'.
		String response = Utility.getCommandOutput("whereis javac");
		if (response == null)
			return null;
		int slash = response.indexOf('/');
		if (slash == -1)
			return null;
		
		// Keeps the first path, so "javac: /usr/bin/javac /usr/share/man/man1/javac.1.gz" gives
		// "/usr/bin/javac".
		String path = response.substring(slash, response.length()).split(" ")[0];
		return path;
	}
	
	public static void findJavaDirectory()
	{
		boolean exists = true;
		// Repeats the directory chooser until a usable folder is set. On approval, "bin" is
		// appended unless the path already contains "bin" anywhere, and javac's presence decides
		// the outcome: choosing "/opt/jdk" tests "/opt/jdk/bin/" + JAVAC.
		do
		{
			JFileChooser chooser = new JFileChooser();
			chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			chooser.setDialogTitle("Select the Folder Where Java is installed");
			int status = chooser.showOpenDialog(null);
			exists = true;
			if (status == JFileChooser.APPROVE_OPTION )
			{
				String jDir = chooser.getSelectedFile().toString();
				jDir = jDir.trim();
				jDir += File.separator;
				Global.report.setText(jDir);
				Global.javaDir = jDir;
				if (Global.javaDir.lastIndexOf("bin") < 0)
						Global.javaDir += "bin";
				File tmpDir = new File(Global.javaDir + File.separator + Global.JAVAC);
				exists = tmpDir.exists();
			}
			// This check runs on every round, approved or not. A cancel ends the loop only if an
			// earlier Global.javaDir still exists; a null javaDir always forces another round.
			if (Global.javaDir != null)
			{
				File tmpDir = new File(Global.javaDir);
				if (!tmpDir.exists()) 
				{
					Global.report.setText("Not Valid Java Folder. You Must select a folder");
					exists = false;
				}
				 
			}
			else 
			{
				exists = false;
				Global.report.setText("Not Valid Java Folder. You Must select a folder");
			}
		} while (!exists);
	}
	// display a dialog so that the user can change the author name
	 public static void menuEditAuthor(final KEditor window)
		{
			
			// The dialog repeats, even on Cancel, until Global.author has at least 5 characters.
			// Input is accepted when its trimmed length is over 4 but is stored untrimmed: "  ab
			// " is rejected, while " abcde" is stored with its leading space. Acceptance makes the
			// text area editable and shows the author.
			do 
			{
				JTextField nameField = new JTextField();
				nameField.setText(Global.author);
				final Object[]  message = new Object[]
						{
						 "Author Name (min. length 5 characters): ",
						 nameField
						};
				int option = 	JOptionPane.showConfirmDialog (
						 window,
						message,  //Msg Text
						"Enter Author Name / Reg. No",					//Title
						JOptionPane.OK_CANCEL_OPTION 
					); 
				if (option == JOptionPane.OK_OPTION)
				{
					String text = "" ;
					if (nameField.getText().length() > 0) 
					{
						text = nameField.getText().trim();
						if (text.length() > 4) 
						{
							Global.author = nameField.getText();
							Global.current.setEditable(true);
							Global.sb.showAuthor(Global.author);
						}
					}
				}
				
			}  while ( Global.author == null || Global.author.length() < 5);
			
		}
	 
	 // Returns false when the text must stay: Cancel, or Yes without a save.
	 public static boolean saveChanges()	
		{
			if (Global.changed)
			{
				// Showing an option dialog with null options uses the standard Yes/No/Cancel
				// buttons.
				int confirm = JOptionPane.showOptionDialog(Global.window,
					    "Save the Existing File",
					    "Save Confirmation",
					     JOptionPane.YES_NO_CANCEL_OPTION,
					    JOptionPane.QUESTION_MESSAGE,
					    null, null, null);
				
					// Zero is the Yes choice; No and Cancel both leave the changed flag set, and so
					// does a save dialog that is cancelled.
					if (confirm == 0) {
						MenuBar.menuSave(Global.window);
					}
					// Closing the dialog gives -1, which is handled like Cancel. With no unsaved
					// changes, the method returns true without asking.
					return confirm == 1 || !Global.changed;
				}
			return true;
		}
// exefile using ProcessBuilder
	 public static void exeCMD(String command)
		{
			 try
			 {
				String line = null;
		        // The line is split into words at spaces outside quotes and the quotes are dropped,
		        // so a quoted path with spaces stays one word on every platform.
		        ArrayList<String> words = new ArrayList<String>();
		        String word = "";
		        boolean quoted = false;
		        // The trailing space flushes the last word. For example, "\"/my dir/javac\" -d
		        // out" splits into three words: /my dir/javac, -d and out.
		        for (char c : (command + " ").toCharArray())
		        {
		        	if (c == '"')
		        		quoted = !quoted;
		        	else if (c != ' ' || quoted)
		        		word += c;
		        	else if (!word.isEmpty())
		        	{
		        		words.add(word);
		        		word = "";
		        	}
		        }
		        // Standard output is never shown, so it is discarded and cannot fill its pipe.
		        Process proc = new ProcessBuilder(words).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		        // Closing the child's input right away means it sees end of input and never waits
		        // for it.
		        proc.getOutputStream().close();
				InputStream stderr = proc.getErrorStream();
		        InputStreamReader isr = new InputStreamReader(stderr);
		        BufferedReader br = new BufferedReader(isr);
		        // Error lines are read to the end before waitFor, so that the pipe never fills.
		        StringBuilder errors = new StringBuilder();
		        while ( (line = br.readLine()) != null)
		        	errors.append("\n" + line + "\n");
		        br.close();
		        int exitVal = proc.waitFor();
		        // On success, the report text is replaced, so a later successful step hides an
		        // earlier failure message. On failure, the collected error lines and the exit code
		        // are appended after the existing report text.
		        if (exitVal == 0) {
		            Global.report.setForeground(Color.BLACK);
		            Global.report.setText("Compilation Successful");
		        } else {
		        	Global.report.setForeground(Color.red);
		           Global.report.setText(Global.report.getText() + errors);
		           Global.report.setText(Global.report.getText() + "\nCompilation Failed : " + exitVal);
		           Global.report.setForeground(Color.BLACK);
		        }
			 } catch (Throwable t)
			 {
				// Any exception or error, including one from start or waitFor, ends up only in the
				// status bar.
				Global.displaySb("CMD Error : " + t.getMessage());
			 } 	
		}
	 
	 public static void compile()
		{
			
			// Saves first when there is no directory yet or the text has changed. If there is
			// still no directory, as when the save is cancelled, nothing is built.
			if (Global.fileDirectory == null  || Global.changed)
				MenuBar.menuSave(Global.window);
			if (Global.fileDirectory == null)
				return;
			try
			{
			    
				// The manifest puts lib/karel.jar on the class path and names the main class
				// name.name, matching the package and class that export writes. A program named
				// Robot gets Main-Class: Robot.Robot.
				PrintWriter writer = new PrintWriter(Global.fileDirectory + File.separator + "Manifest.txt", "UTF-8");
			    writer.println("Class-Path: lib/karel.jar");
				writer.println("Main-Class: " + Global.name +"."+Global.name);
			    writer.close();

			    Path path = Paths.get(Global.fileDirectory + File.separator + "lib");
			    Files.createDirectories(path);
			    String karel = File.separator + "lib" + File.separator + "karel.jar";
			    // Copies karel.jar next to the program so the manifest's relative Class-Path
			    // resolves. An IOException is only printed, and compile carries on.
			    Utility.fileCopy(Global.applicationPath + karel, Global.fileDirectory + karel);
				
			}
			catch (IOException e)
			{
				System.err.println("Failed to create directory!" + e.getMessage());
			}
		
			Global.report.setText("");
			if (Global.selectedFile != null)
			{
				// The old class file is deleted first so that a failed javac run cannot leave a
				// stale class for the jar step to package.
				// The patterns below are written with Windows' '\\' and take this platform's separator.
				String command = String.format("%s\\%s\\%s.class".replace('\\', File.separatorChar), Global.fileDirectory, Global.name, Global.name); 
				File tmpDir = new File(command);
				if (tmpDir.exists())
				{
					Path path = FileSystems.getDefault().getPath(command);
					try { Files.delete(path); } catch (Exception e) {}
				}
				// The Java source is written next to the text file, named after the program, so no
				// folder name is changed and the text file is never written over.
				String fileName = Global.fileDirectory + File.separator + Global.name + ".java";
				export(fileName);
				// Quoted, so paths with spaces stay one argument.
				fileName = '"' + fileName + '"';
				// -Xmaxerrs 1 limits the output to one error. -d sends the class into the package
				// folder under fileDirectory. The command is shown in the report first, so failure
				// text appears after it.
				command = String.format(("\"%s\\" + Global.JAVAC + "\" -cp \"%s\\lib\\karel.jar\" -Xmaxerrs 1 -d \"%s\" %s").replace('\\', File.separatorChar),
						Global.javaDir, Global.applicationPath,Global.fileDirectory,fileName);
				Global.report.setText("");
				Global.report.setText(command);
				exeCMD(command);
				// -C switches into fileDirectory, so the jar entry is Robot/Robot.class and its
				// path matches the package.
				command = String.format("\"%s\\jar\" cfm \"%s\\%s.jar\" \"%s\\Manifest.txt\"  -C \"%s\" \"%s\\%s.class\"".replace('\\', File.separatorChar),
						Global.javaDir,Global.fileDirectory, Global.name,Global.fileDirectory,  Global.fileDirectory,Global.name,  Global.name);
				exeCMD(command);
				// java runs the jar with a code=name.name argument. Only this step runs off the
				// calling thread, and only one run may be alive at a time.
				command = String.format("\"%s\\java\" -jar \"%s\\%s.jar\" code=%s.%s".replace('\\', File.separatorChar),
						Global.javaDir,Global.fileDirectory, Global.name, Global.name, Global.name);
				
				if (Global.runThread != null && Global.runThread.isAlive())
				{
					JOptionPane.showMessageDialog(null, "Please Close the Karel Window and Run Again");
				}
				else 
				{
					Utility.CommandRunner m = new Utility.CommandRunner(command);
					Global.runThread = new Thread(m);
					Global.runThread.start();
				}
				
			}
		}
	 
	 
	 
	 /**
	  * Runs one command through exeCMD on another thread, reporting to the same Global.report
	  * field.
	  */
	 private static  class CommandRunner implements Runnable {

		 String command;
		 
		 public CommandRunner(String command)
		 {
			 this.command = command;
		 }
		 @Override
		 public  void run() 
		 {
			 Utility.exeCMD(command);
		 }
	 }
	// write file to disk
	 	public static void export(String name)
		{
			
			// Wraps the editor text as the body of class name, which extends Karel in package
			// name, indenting each line with a tab. The text therefore holds only members.
			// Splitting on \r?\n accepts both line endings and drops trailing empty lines.
			FileWriter	out = new FileWriter(name);
			out.println("package "+Global.name+";");
			out.println("import stanford.karel.*;");
			out.println("public class "+Global.name+" extends Karel");
			out.println("{");
			String[] lines = Global.current.getText().split("\\r?\\n");
			for (String line:lines)
				out.println("\t"+line);
			out.println("}");
			out.close();
		}
	 
		
		public static void save(String name)
		{
			// Writes the text lines, then every author line with the mark in front. The current
			// author is added only when it differs from the last entry, so with [A, B], saving as
			// B keeps the list and saving as A gives [A, B, A].
			EFileWriter	out = new EFileWriter(name);
			String[] lines = Global.current.getText().split("\\r?\\n");
			for (String line:lines)
				out.println(line);
			int size = Global.authorList.size();
			if (size == 0)
				Global.authorList.add(Global.author);
			else 
			if (!Global.authorList.get(size-1).equals(Global.author))
			Global.authorList.add(Global.author);
			for (String author:Global.authorList)
			{
		
				author = Global.AUTHOR_MARK + author;
				out.println(author);
			}
			Global.changed = false;
			out.close();
		}

		
		
		public static void load(String name)
		{
			// Rebuilds the author list from lines that start with the mark, with the mark removed.
			// Every other line is appended to the text with "\n". A text line that starts with the
			// mark character is therefore read as an author.
			EFileReader in = new EFileReader(name);
			Global.authorList = new ArrayList<String>();
			Global.current.setText("");
			for (String s:in.readBuffer)
			{
				if (s.length() > 0 && s.charAt(0) == Global.AUTHOR_MARK)
				{
					s = s.substring(1);
					Global.authorList.add(s);
				}
				else
					Global.current.setText(Global.current.getText() +s+"\n");
			}
			Global.changed = false;
			in.close();
		}
		
		public static String getCommandOutput(String command){
		    String output = null; 
		   
		    Process process = null;
		    BufferedReader reader = null;
		    InputStreamReader streamReader = null;
		    InputStream stream = null;

		    try {
		      // Runtime.exec splits the command at whitespace. Standard output lines are joined
		      // with no separator, and the result is non-null only when the exit code is 0. A
		      // nonzero exit, an IOException or an interrupt all give null, and standard error is
		      // never read.
		      process = Runtime.getRuntime().exec(command);
		      stream = process.getInputStream();
		      streamReader = new InputStreamReader(stream);
		      reader = new BufferedReader(streamReader);

		      String currentLine = null; 
		      StringBuilder commandOutput = new StringBuilder();
		      while ((currentLine = reader.readLine()) != null){
		            commandOutput.append(currentLine);
		          }

		      int returnCode = process.waitFor();
		      if (returnCode == 0){
		        output = commandOutput.toString();
		      }

		    } catch (IOException e) {

		    } catch (InterruptedException e) {

		    } finally {
		      if (stream != null){
		        try {
		          stream.close();
		        } catch (IOException e) {

		        }
		      }
		      if (streamReader != null){
		        try {
		          streamReader.close();
		        } catch (IOException e) {

		        }
		      }
		      if (reader != null){
		        try {
		        	streamReader.close();
		        } catch (IOException e) {

		        }
		      }
		    }

		    return output;
		  }
}
