/*
 * Drives New, Open, Save, Save As and Export through the MenuBar handlers and checks the files
 * written and the window state left behind. Save makes a project folder named after the chosen
 * file, holding NAME.txt with the text followed by one "@author" line for each author. Open reads
 * such a file back, splitting the author lines off the text. Each test first calls Gui.newProgram
 * or writes its own file, because every test shares the single window that Gui.start builds.
 */
package texteditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The file jobs through the MenuBar handlers that the menu and the toolbar call. The folders are
 * chosen below a folder whose name holds a '.', as in /home/ann.lee.
 */
class MenuBarTest
{
	static final String TEMPLATE = "public void run()\n{\n\t//Your code here\n}";

	@TempDir
	File dir;

	@BeforeAll
	static void start() throws Exception
	{
		Gui.start();
	}

	private File chosen(String name)
	{
		// Every chosen path lies below "ann.lee", so a name taken from the path must not be cut at
		// that folder's dot.
		return new File(dir, "ann.lee" + File.separator + name);
	}

	private List<String> lines(String name) throws Exception
	{
		// The saved project file is NAME/NAME.txt below the chosen path, e.g. chosen("demo") gives
		// ann.lee/demo/demo.txt.
		return Files.readAllLines(chosen(name + File.separator + name + ".txt").toPath());
	}

	@Test
	void saveWritesTheProjectFolderWithOneLinePerAuthor() throws Exception
	{
		Gui.newProgram("move();\nturnLeft();");
		Gui.choose(() -> MenuBar.menuSave(Global.window), chosen("demo"));
		// The text lines come first, then one "@" line for the current author.
		assertEquals(Arrays.asList("move();", "turnLeft();", "@" + Gui.AUTHOR), lines("demo"));
		assertEquals("KEditor - demo.txt", Global.window.getTitle());
		assertFalse(Global.changed);

		// Saving twice as a new author adds that author's line only once, after the first author's
		// line.
		Global.author = "Other Author";
		try
		{
			Gui.onEdt(() -> MenuBar.menuSave(Global.window));
			Gui.onEdt(() -> MenuBar.menuSave(Global.window));
		}
		finally
		{
			Global.author = Gui.AUTHOR;
		}
		assertEquals(Arrays.asList("move();", "turnLeft();", "@" + Gui.AUTHOR, "@Other Author"), lines("demo"));
	}

	@Test
	void openGivesBackTextAndAuthors() throws Exception
	{
		File file = chosen("demo" + File.separator + "demo.txt");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList("move();", "@Ann Lee", "@Bob Ray"));
		Gui.choose(() -> MenuBar.menuOpen(Global.window), file);
		// The author lines are removed from the text and returned in Global.authorList, and the
		// text keeps its final newline.
		assertEquals("move();\n", Global.current.getText());
		assertEquals(Arrays.asList("Ann Lee", "Bob Ray"), Global.authorList);
		assertEquals("KEditor - demo.txt", Global.window.getTitle());
		assertEquals(file.getParent(), Global.fileDirectory);
		assertFalse(Global.changed);
	}

	@Test
	void saveAsWritesANewProjectFolder() throws Exception
	{
		Gui.newProgram("move();");
		Gui.choose(() -> MenuBar.menuSave(Global.window), chosen("first"));
		Gui.choose(() -> MenuBar.menuSaveAs(Global.window), chosen("second"));
		assertEquals(Arrays.asList("move();", "@" + Gui.AUTHOR), lines("second"));
		assertEquals("KEditor - second.txt", Global.window.getTitle());
	}

	@Test
	void exportWritesAKarelClassNamedAfterTheProgram() throws Exception
	{
		Gui.newProgram("public void run()\n{\n\tmove();\n}");
		Gui.choose(() -> MenuBar.menuSave(Global.window), chosen("demo"));
		// Export writes a class named after the saved program, demo, in package demo, and the
		// editor's lines are indented one tab inside it.
		File java = new File(dir, "demo.java");
		Gui.choose(() -> MenuBar.menuExport(Global.window), java);
		assertEquals(Arrays.asList("package demo;", "import stanford.karel.*;", "public class demo extends Karel", "{",
				"\tpublic void run()", "\t{", "\t\tmove();", "\t}", "}"), Files.readAllLines(java.toPath()));
	}

	@Test
	void newForgetsTheFileAndPutsBackTheTemplate() throws Exception
	{
		Gui.newProgram("move();");
		Gui.choose(() -> MenuBar.menuSave(Global.window), chosen("demo"));
		Gui.onEdt(() -> {
			// The report is filled first to show that New clears it.
			Global.report.setText("Compilation Successful");
			MenuBar.menuNew(Global.window);
		});
		assertEquals(TEMPLATE, Global.current.getText());
		assertNull(Global.selectedFile);
		assertNull(Global.fileDirectory);
		assertEquals("KEditor", Global.window.getTitle());
		assertEquals("", Global.report.getText());
		assertFalse(Global.changed);
	}

	@Test
	void newKeepsUnsavedTextOnCancelAndOnACancelledSave() throws Exception
	{
		Gui.newProgram("move();");
		// Cancel keeps the text; answering Yes and then cancelling the save keeps it as well,
		// still marked changed.
		Gui.answer(() -> MenuBar.menuNew(Global.window), JOptionPane.CANCEL_OPTION);
		assertEquals("move();", Global.current.getText());
		Gui.answerYesAndCancelTheSave(() -> MenuBar.menuNew(Global.window));
		assertEquals("move();", Global.current.getText());
		assertTrue(Global.changed);
	}
}
