/*
 * Builds the editor's menu bar and holds the static handlers for New, Open, Save, Save As, Export,
 * Compile, Java Location, About and Exit, which the toolbar buttons in PartsMenu also call. Each
 * menu item's label is its action command, and actionPerformed switches on that text to reach a
 * handler. The handlers share state through Global: selectedFile, name, fileDirectory and
 * currentDir describe the open project. Open, Save and Save As set them together, and New clears
 * three of them together. Save and Save As put the code file inside a folder named after the
 * project.
 */
package texteditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Registers itself as the action listener of each item and the menu listener of each menu it adds;
 * the three MenuListener methods do nothing.
 */
public class MenuBar
    extends JMenuBar
    implements
    ActionListener,
    MenuListener {
    
    /**
     * The window argument is not used. Items appear in the order added, and separators split them
     * into groups.
     */
    public MenuBar(KEditor window) {
        
        // File Menu
        JMenu menu = addMenu("File", 'F');
        addMenuItem(menu, "New", Global.utility.getImage("new-16"));
        addMenuItem(menu, "Open", Global.utility.getImage("open-16"));
        menu.addSeparator();
        addMenuItem(menu, "Save", Global.utility.getImage("save-16"));
        addMenuItem(menu, "Save As", Global.utility.getImage("saveAs-16"));
        menu.addSeparator();
        addMenuItem(menu, "Export", Global.utility.getImage("export-16"));
        addMenuItem(menu, "Compile", Global.utility.getImage("compile-16"));
        menu.addSeparator();
        // Passing null leaves this item without an icon.
        addMenuItem(menu, "Java Location", null);
        menu.addSeparator();
        addMenuItem(menu, "Exit", Global.utility.getImage("exit-16"));
        
        // Include this to make About menu right justified.
        add(Box.createHorizontalGlue());
        // About Menu
        JMenu aboutMenu = addMenu("About", 'A');
        // About has no items, so a mouse listener on the menu title itself opens the dialog.
        aboutMenu.addMouseListener(new MouseAdapter() {
            
            // Mouse listener for click on Item.
            public void mouseClicked(MouseEvent e) {
                menuAbout();
            }
        });
    }
    
    // Add a Pull Down Menu.
    private JMenu addMenu(String menu, char hotKey) {
        JMenu jm = new JMenu(menu);
        // The mnemonic lets the menu be opened from the keyboard, for example F for File.
        jm.setMnemonic(hotKey);
        // Each menu reports to this object's MenuListener methods, which have empty bodies.
        jm.addMenuListener(this);
        add(jm);
        return jm;
    }
    
    /**
     * JMenu.add(String) creates an item whose text is also its action command, so the label passed
     * here is the key matched in actionPerformed.
     */
    private JMenuItem addMenuItem(JMenu pull, String menu, ImageIcon image) {
        JMenuItem jmi = pull.add(menu);
        jmi.setIcon(image);
        jmi.addActionListener(this);
        return jmi;
    }
    
    // Compile
    public static void menuCompile(KEditor window) {
        // The window parameter is not used here; the work is handed to Utility.
        Utility.compile();
    }
    
    // Java Location
    public static void menuJava(KEditor window) {
        Utility.findJavaDirectory();
    }
    
    /**
     * Creates Global.fileDirectory with any missing parent folders, then points selectedFile at
     * the code file inside it. Global.fileDirectory must be set before the call.
     */
    public static void createProjectDirectory() {
        try {
            // Create the Project Directory and Change the name of the selectedFile
            Path path = Paths.get(Global.fileDirectory);
            // createDirectories does not fail when the folder already exists, so repeated calls
            // leave it as it is.
            Files.createDirectories(path);
            // The file is named after the project inside its folder, using File.separator as the
            // separator. For example, fileDirectory "C:\p\demo" and name "demo" give
            // "C:\p\demo\demo.txt". If name is null, the result is "null.txt".
            Global.selectedFile = new File(Global.fileDirectory + File.separator + Global.name + "." + Global.CODE_FILE_EXT);
        } catch (IOException ex) {
            // On failure selectedFile keeps its old value and only a status message is shown.
            Global.displaySb("Failed to create Project directory!" + ex.getMessage());
        }
    }
    
    // New
    public static void menuNew(KEditor window) {
        // When saveChanges returns false, the current text and file state are left as they are.
        if (!Utility.saveChanges())
            return;
        
        // New Text
        Global.current.setText("public void run()\n"
            + "{\n"
            + "\t//Your code here\n"
            + "}");
        // Reset after setText so that the template counts as unmodified text and raises no save
        // prompt.
        Global.changed = false;
        Global.report.setText("");
        // Starts a new empty author list; the status bar then shows Global.author.
        Global.authorList= new ArrayList<String>();
        Global.sb.showAuthor(Global.author);
        
        //*******************************************
        // Set the selectedFile name - Important!!!
        Global.selectedFile = null;
        Global.name = null;
        Global.fileDirectory = null;
        //****************************************
        // Set Title to Default
        window.setTitle(Global.APP_NAME);
        window.setVisible(true);
    }
    
    // Open
    public static void menuOpen(KEditor window) {
        // Open selectedFile dialog
        JFileChooser chooser = new JFileChooser(Global.currentDir);
        // The accept-all filter is turned off below, so only files with the code extension are
        // listed.
        chooser.addChoosableFileFilter(new TEFileFilter(Global.CODE_FILE_EXT, "Code Files"));
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setDialogTitle("Open Code File");
        int status = chooser.showOpenDialog(null);
        if(status == JFileChooser.APPROVE_OPTION) {
            //*******************************************
            // Set the selectedFile name - Important!!!
            Global.currentDir = chooser.getCurrentDirectory().getAbsolutePath() + File.separator;
            Global.selectedFile = chooser.getSelectedFile();
            Path path = Paths.get(Global.selectedFile.getPath());
            Global.name = path.getFileName().toString();
            // The extension is dropped: "C:\p\demo\demo.txt" gives name "demo". A name without
            // one stays whole.
            if (Global.name.lastIndexOf('.') >= 0)
                Global.name = Global.name.substring(0, Global.name.lastIndexOf('.'));
            String dir = Global.selectedFile.getPath();
            // The directory is everything before the last separator, so C:\p\demo\demo.txt gives
            // C:\p\demo. Unlike Save, the file's own folder becomes fileDirectory and no subfolder
            // is made.
            dir = dir.substring(0, dir.lastIndexOf(File.separatorChar));
            Global.fileDirectory = dir;
            //*************************************************
            // Load the file
            Utility.load(Global.selectedFile.getAbsolutePath());
            window.setTitle(Global.APP_NAME + " - " + Global.selectedFile.getName());
            Global.report.setText("");  // Clear Report
            // Cleared after loading so that the freshly loaded text counts as unmodified.
            Global.changed = false;
        }
    }
    
    // Save
    public static void menuSave(KEditor window) {
        // Save File Dialog
        if(Global.selectedFile == null) {
            // Save asks for a name only while no file is attached; afterwards it writes straight
            // to selectedFile.
            JFileChooser chooser = new JFileChooser(Global.currentDir);
            chooser.addChoosableFileFilter(new TEFileFilter(Global.CODE_FILE_EXT, "Code Files"));
            chooser.setDialogTitle("Save Code File");
            chooser.setAcceptAllFileFilterUsed(false);
            
            int status = chooser.showSaveDialog(null);
            if(status == JFileChooser.APPROVE_OPTION) {
                // Correct Extension
                String path = chooser.getSelectedFile().getAbsolutePath();
                File file;
                // ".txt" is appended only when the chosen file's name contains no '.'.
                if(chooser.getSelectedFile().getName().contains(".")) {
                    file = new File(path);
                } else {
                    file = new File(path + "." + Global.CODE_FILE_EXT);
                }
                //*******************************************
                // Set the selectedFile name - Important!!!
                Global.selectedFile = file;
                Global.currentDir = chooser.getCurrentDirectory().getAbsolutePath() + File.separator;
                Path pt = Paths.get(Global.selectedFile.getPath());
                Global.name = pt.getFileName().toString();
                // The file name now always contains a dot, so lastIndexOf cannot return -1 here;
                // "demo.txt" gives "demo", and "my.proj" gives "my".
                Global.name = Global.name.substring(0, Global.name.lastIndexOf('.'));
                String dir = Global.selectedFile.getPath();
                dir = dir.substring(0, dir.lastIndexOf(File.separatorChar));
                // The project folder is a subfolder named after the file. Choosing C:\p\demo gives
                // the file C:\p\demo.txt, dir C:\p and fileDirectory C:\p\demo.
                Global.fileDirectory = dir + File.separator + Global.name;
                pt = Paths.get(Global.fileDirectory);
                try {
                    Files.createDirectories(pt);
                } catch (IOException ex) {
                    // If the folder cannot be created, only a status message is shown and the path
                    // below is still built.
                    Global.displaySb("Fail to create Project Directory : " + ex.getMessage());
                }
                // Rebuilt inside the project folder, so the example becomes C:\p\demo\demo.txt.
                // Any extension the user typed, such as .java, is replaced by CODE_FILE_EXT.
                Global.selectedFile = new File(Global.fileDirectory + File.separator + Global.name + "." + Global.CODE_FILE_EXT);

                //*************************************************
                window.setTitle(Global.APP_NAME + " - " + Global.selectedFile.getName());
            }
            
        }
        // Save File Here
        if(Global.selectedFile != null) {
            // Runs both after the dialog and on a plain Save. If the dialog was cancelled,
            // selectedFile is still null and nothing is written.
            Utility.save(Global.selectedFile.getAbsolutePath());
        }
    }
    
    
    // Export
    public static void menuExport(KEditor window) {
        JFileChooser chooser = new JFileChooser(Global.currentDir);
        chooser.setDialogTitle("Export Text File");
        chooser.setAcceptAllFileFilterUsed(false);
        int status = chooser.showSaveDialog(null);
        if(status == JFileChooser.APPROVE_OPTION) {
            // Unlike Save, the chosen path is passed to export as typed, and no extension is
            // added.
            String path = chooser.getSelectedFile().getAbsolutePath();
            Utility.export(path);
            
        }
    }
    
    
    // Save As
    public static void menuSaveAs(KEditor window) {
        // get the selectedFile
        if(Global.current != null) {
            // Save As always asks for a name, even when a file is already attached.
            JFileChooser chooser = new JFileChooser(Global.currentDir);
            chooser.addChoosableFileFilter(new TEFileFilter(Global.CODE_FILE_EXT, "Code Files"));
            chooser.setDialogTitle("Save As ... Code File");
            chooser.setAcceptAllFileFilterUsed(false);
            int status = chooser.showSaveDialog(null);
            if(status == JFileChooser.APPROVE_OPTION) {
                Global.selectedFile = chooser.getSelectedFile();
                if(Global.current != null) {
                    String path = Global.selectedFile.getAbsolutePath();
                    // As in Save, the code extension is added only when the chosen name has no
                    // dot.
                    if (!Global.selectedFile.getName().contains(".")) {
                        path = path + "." + Global.CODE_FILE_EXT;
                    }
                    // Create New File
                    Global.selectedFile = new File(path);
                    window.setTitle(Global.APP_NAME + " - " + Global.selectedFile.getName());
                    
                }
                //*******************************************
                // Set the selectedFile name - Important!!!
                Global.currentDir = chooser.getCurrentDirectory().getAbsolutePath() + File.separator;
                Path pt = Paths.get(Global.selectedFile.getPath());
                Global.name = pt.getFileName().toString();
                // The name contains a dot after the step above, so the extension is cut off just
                // as in Save.
                Global.name = Global.name.substring(0, Global.name.lastIndexOf('.'));
                String dir = Global.selectedFile.getPath();
                dir = dir.substring(0, dir.lastIndexOf(File.separatorChar));
                // Same layout as Save: the file ends up at dir\name\name plus the code extension,
                // in a folder named after the project.
                Global.fileDirectory = dir + File.separator + Global.name;
                pt = Paths.get(Global.fileDirectory);
                try {
                    Files.createDirectories(pt);
                } catch (IOException ex) {
                    Global.displaySb("Fail to create Project Directory : " + ex.getMessage());
                }
                Global.selectedFile = new File(Global.fileDirectory + File.separator + Global.name + "." + Global.CODE_FILE_EXT);

                //*************************************************
                window.setTitle(Global.APP_NAME + " - " + Global.selectedFile.getName());
                
            }
        }
        // Save
        if(Global.selectedFile != null) {
            // If the dialog was cancelled, the previously attached file, if there is one, is saved
            // again.
            Utility.save(Global.selectedFile.getAbsolutePath());
        }
    }
    
    
    
    // About
    public static void menuAbout() {
        ImageIcon image =  Global.utility.getImage("Splash");
        // The message is null, so the dialog shows only the splash image as its icon and the
        // title.
        JOptionPane.showMessageDialog(Global.window, null, "About", JOptionPane.INFORMATION_MESSAGE, image);
    }
    
    // Exit
    public static void menuExit(KEditor window) {
        if(Global.changed) {
            // Null options and a null initial value give the standard Yes, No and Cancel buttons.
            int confirm = JOptionPane.showOptionDialog(window,"Save Changes before Exit","Exit Confirmation", JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE,null,null,null);
            // Option 0 is Yes and 1 is No. Cancel or closing the dialog returns without exiting.
            // After Yes, the program exits only when the text was saved, so cancelling the save
            // dialog keeps it open.
            if (confirm == 0) {
                menuSave(Global.window);
                if (!Global.changed)
                    System.exit(0);
            } else if (confirm == 1) {
                System.exit(0);
            }
        } else {
            // With no unsaved changes, the program exits at once without asking.
            System.exit(0);
        }
    }
    
    
    // Handle menu item selection
    @Override
    public void actionPerformed(ActionEvent ae) {
        // The command is the item's label, so renaming an item also means renaming its case here.
        // Unknown commands fall through to default and are ignored.
        String menuItem = ae.getActionCommand();
        switch(menuItem) {
            case "New":
                menuNew(Global.window);
                break;
            case "Open":
                menuOpen(Global.window);
                break;
            case "Save":
                menuSave(Global.window);
                break;
            case "Save As":
                menuSaveAs(Global.window);
                break;
            case "Export":
                menuExport(Global.window);
                break;
            case "Compile":
                menuCompile(Global.window);
                break;
            case "Java Location":
                menuJava(Global.window);
                break;
            case "Exit":
                menuExit(Global.window);
                break;
            default:
                break;
        }
    }
    
    
    /**
     * The menus need no work when opened, closed or cancelled; these empty bodies only satisfy
     * MenuListener.
     */
    @Override
    public void menuCanceled(MenuEvent me) {
    }
    
    @Override
    public void menuDeselected(MenuEvent me) {
    }
    
    @Override
    public void menuSelected(MenuEvent me) {
    }
    
}
