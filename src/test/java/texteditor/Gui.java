package texteditor;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the editor once through KEditor.main and answers its dialogs as a person
 * would. Runs in the working directory that the build gives the tests (target/test-run).
 */
final class Gui
{
	static final String AUTHOR = "Test Author";

	/**
	 * Starts the editor with a Data.dat that holds an author and an existing Java folder, and waits
	 * until main's window is built and the template is set. A dialog would keep it from ending.
	 */
	static synchronized void start() throws Exception
	{
		if (Global.window != null)
			return;
		String settings = AUTHOR + "\n" + System.getProperty("java.home") + "\n";
		Files.write(Paths.get(Global.ESETTINGS_FILE), settings.getBytes());
		KEditor.main(new String[0]);
		await(() -> Global.current != null && Global.current.getText().startsWith("public void run()"));
	}

	/**
	 * File > New with nothing unsaved, then this text typed in.
	 */
	static void newProgram(String text) throws Exception
	{
		onEdt(() -> {
			Global.changed = false;
			MenuBar.menuNew(Global.window);
			Global.current.setText(text);
		});
	}

	static void await(BooleanSupplier condition) throws InterruptedException
	{
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean())
		{
			assertTrue(System.currentTimeMillis() < end, "timed out");
			Thread.sleep(50);
		}
	}

	static void onEdt(Runnable action) throws Exception
	{
		SwingUtilities.invokeAndWait(action);
	}

	/**
	 * Starts a handler on the event thread, as a click does, and returns while its dialog is open.
	 */
	static Thread click(Runnable handler)
	{
		Thread thread = new Thread(() -> {
			try
			{
				SwingUtilities.invokeAndWait(handler);
			}
			catch (Exception e)
			{
				throw new RuntimeException(e);
			}
		});
		thread.start();
		return thread;
	}

	static void finish(Thread thread) throws InterruptedException
	{
		thread.join(30000);
		assertFalse(thread.isAlive(), "the handler is still waiting for a dialog");
	}

	/**
	 * The component of this type in the dialog that is open now.
	 */
	static <T extends Component> T find(Class<T> type) throws InterruptedException
	{
		Object[] found = new Object[1];
		await(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w instanceof JDialog)
					for (Component c : ((JDialog) w).getContentPane().getComponents())
						if (type.isInstance(c))
							found[0] = c;
			return found[0] != null;
		});
		return type.cast(found[0]);
	}

	/**
	 * Runs the handler and picks this file in the chooser it opens.
	 */
	static void choose(Runnable handler, File file) throws Exception
	{
		Thread thread = click(handler);
		JFileChooser chooser = find(JFileChooser.class);
		onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		finish(thread);
	}

	/**
	 * Runs the handler and gives this option (JOptionPane.YES_OPTION ...) in the dialog it opens.
	 */
	static void answer(Runnable handler, int option) throws Exception
	{
		Thread thread = click(handler);
		JOptionPane pane = find(JOptionPane.class);
		onEdt(() -> pane.setValue(option));
		finish(thread);
	}

	/**
	 * Runs the handler, answers Yes to its question and cancels the save dialog that follows.
	 */
	static void answerYesAndCancelTheSave(Runnable handler) throws Exception
	{
		Thread thread = click(handler);
		JOptionPane pane = find(JOptionPane.class);
		onEdt(() -> pane.setValue(JOptionPane.YES_OPTION));
		JFileChooser chooser = find(JFileChooser.class);
		onEdt(chooser::cancelSelection);
		finish(thread);
	}

	static String statusPane(String place)
	{
		return ((JLabel) ((BorderLayout) Global.sb.getLayout()).getLayoutComponent(place)).getText();
	}
}
