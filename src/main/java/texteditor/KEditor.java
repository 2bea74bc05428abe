/*
 * Builds the main window on the Swing event thread: a line-numbered editor and an output area in a
 * vertical split, with a status bar, menu bar and toolbar. main prepares the class loader,
 * utilities and images first, because the constructor needs the window icon. Settings are loaded
 * only after the window exists. Closing the window goes through MenuBar.menuExit instead of the
 * frame's default handling.
 */
package texteditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

public class KEditor extends JFrame
{
        public KEditor(){
		Global.sb = new StatusBar();
		this.getContentPane().add(Global.sb, BorderLayout.SOUTH);
		Global.sb.setVisible(true);

		this.setJMenuBar(new MenuBar(this));
		// Created before the MTextArea, so the text area's document listener has a target when the
		// text changes.
		Global.lines = new JTextArea ("1");
		Global.lines.setColumns(Global.TAB);
		Global.lines.setFont(new Font("Monospaced", Font.PLAIN, 14));
		Global.lines.setBackground(Color.LIGHT_GRAY);
		Global.lines.setEditable(false);
		Global.scroll = new JScrollPane();
		Global.current = new MTextArea();
		Global.scroll.getViewport().add(Global.current);
		// As a row header, the numbers scroll vertically together with the text.
		Global.scroll.setRowHeaderView(Global.lines);
		Global.scroll.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );
		Global.scroll.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
 

		Global.output = new JScrollPane();
		Border border = BorderFactory.createEmptyBorder();
		border = BorderFactory.createTitledBorder(border, "Output");
		Global.output.setBorder(border);
		Global.report = new JTextArea();
		Global.report.setFont(new Font("Monospaced", Font.PLAIN, 14));
		Global.report.setEditable(false);
		Global.output.getViewport().add(Global.report);
		Global.output.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );
		Global.output.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED );
 
		final JSplitPane  splitPane = new JSplitPane(
		JSplitPane.VERTICAL_SPLIT, Global.scroll, Global.output);

		splitPane.setDividerSize(5);
		// The editor gets 90% of any extra height when the window is resized.
		splitPane.setResizeWeight(0.9);
		splitPane.setOneTouchExpandable(false);
		// JFrame.add goes to the center of the content pane, between the status bar and the
		// toolbar.
		this.add(splitPane);

		//screen dimension
		Toolkit tk = Toolkit.getDefaultToolkit();
		Dimension screenSize = tk.getScreenSize();

		//width and height
		int width = screenSize.width * 2 / 7; 
		// For a 1920 by 1080 screen this gives 548 by 771 pixels, with integer division dropping
		// the fractions.
		int height = screenSize.height * 5 / 7;

		//set size
		this.setSize(width, height);

		//let the platform choose the location
		this.setLocationByPlatform(true);

		// Closing is handled by the listener added in main, which calls MenuBar.menuExit.
		this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		this.setTitle(Global.APP_NAME);
		this.setBackground(Color.GRAY);
		ImageIcon img = Global.utility.getImage("Win");
		this.setIconImage(img.getImage());
		
		Global.toolbar = new PartsMenu ();
		this.add(Global.toolbar, BorderLayout.NORTH); 
		Global.toolbar.setVisible(true);

	        this.setVisible(true);
        }

        public static void main(String[] args) {
		MenuLoad.iniMenuLoad ();
		// Runs after MenuLoad.iniMenuLoad and makes Global.myClassLoader the context class loader
		// of the main thread.
		Thread.currentThread().setContextClassLoader(Global.myClassLoader);
		Global.utility = new Utility ();
		Utility.loadImages(Global.IMAGES_FILE);
        	SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        Global.window = new KEditor(); 
                        // Needs Global.window and Global.sb, both set by the constructor that has
                        // just run.
                        Global.loadSettings();

			Global.authorList = new ArrayList<String>();
			WindowListener exitListener = new WindowAdapter() {
			    @Override
			    public void windowClosing(WindowEvent e) {
				MenuBar.menuExit (null);
			    }
			};
			Global.window.addWindowListener(exitListener);

			// Fires the document listener, so the line numbers show four lines and Global.changed
			// is already true.
			Global.current.setText("public void run()\n{\n\t//Your code here\n}");
                    }
                });
        }
}
