/*
 * Checks the editor that Gui.start builds from Data.dat: its menus, toolbar icons and status bar,
 * the line numbers and caret position that follow edits, the Java Location and About dialogs, and
 * Exit with unsaved changes. All tests share one window started once, so each sets Global.changed
 * or the text it needs before it acts.
 */
package texteditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KEditorTest
{
	@BeforeAll
	static void start() throws Exception
	{
		Gui.start();
	}

	@Test
	void startBuildsTheWindowFromDataDatWithoutAsking()
	{
		assertTrue(Global.window.isShowing());
		assertNotNull(Global.window.getIconImage());

		// The File menu also holds separators, for which getItem returns null, so they are skipped
		// and only the eight named items are compared.
		JMenu file = Global.window.getJMenuBar().getMenu(0);
		List<String> items = new ArrayList<String>();
		for (int i = 0; i < file.getItemCount(); i++)
		{
			JMenuItem item = file.getItem(i);
			if (item != null)
				items.add(item.getText());
		}
		assertEquals(Arrays.asList("New", "Open", "Save", "Save As", "Export", "Compile", "Java Location", "Exit"), items);
		assertEquals("About", Global.window.getJMenuBar().getMenu(2).getText());

		int buttons = 0;
		// The toolbar holds panels of buttons; the eight buttons are counted across all panels,
		// and each must have both a normal and a rollover icon.
		for (Component panel : Global.toolbar.getComponents())
			for (Component c : ((Container) panel).getComponents())
			{
				JButton button = (JButton) c;
				assertNotNull(button.getIcon(), button.getToolTipText());
				assertNotNull(button.getRolloverIcon(), button.getToolTipText());
				buttons++;
			}
		assertEquals(8, buttons);

		// The author read from Data.dat appears in the status bar's west pane.
		assertEquals(Gui.AUTHOR, Gui.statusPane(BorderLayout.WEST));
	}

	@Test
	void editingNumbersTheLinesAndMarksTheTextChanged() throws Exception
	{
		Gui.onEdt(() -> {
			Global.changed = false;
			Global.current.setText("a\nb\nc");
			Global.current.setCaretPosition(0);
		});
		// Each line number is followed by the system line separator, so three lines give "1", "2"
		// and "3" each ending in one.
		String nl = System.lineSeparator();
		assertEquals("1" + nl + "2" + nl + "3" + nl, Global.lines.getText());
		assertTrue(Global.changed);
		// With the caret at 0, the east pane shows row 1, column 1, counted from one.
		assertEquals("1, 1", Gui.statusPane(BorderLayout.EAST));
	}

	@Test
	void javaLocationSetsTheFolderHoldingJavac() throws Exception
	{
		String home = System.getProperty("java.home");
		Gui.choose(() -> MenuBar.menuJava(Global.window), new File(home));
		// The chosen folder is the JDK home, and the editor keeps its bin subfolder as the Java
		// folder.
		assertEquals(home + File.separator + "bin", Global.javaDir);
	}

	@Test
	void aboutShowsTheSplashImage() throws Exception
	{
		Thread about = Gui.click(MenuBar::menuAbout);
		JOptionPane pane = Gui.find(JOptionPane.class);
		assertSame(Global.utility.getImage("Splash").getImage(), ((ImageIcon) pane.getIcon()).getImage());
		Gui.onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
		Gui.finish(about);
	}

	@Test
	void exitWithChangesStaysOnCancelAndOnACancelledSave() throws Exception
	{
		Gui.newProgram("move();");
		// Cancel leaves the window open; so does answering Yes and then cancelling the save, which
		// also leaves the text marked changed.
		Gui.answer(() -> MenuBar.menuExit(Global.window), JOptionPane.CANCEL_OPTION);
		assertTrue(Global.window.isShowing());
		Gui.answerYesAndCancelTheSave(() -> MenuBar.menuExit(Global.window));
		assertTrue(Global.window.isShowing());
		assertTrue(Global.changed);
	}
}
