/*
 * Builds the toolbar: a bordered panel with the New, Open, Save, Save As, Export, Compile and Exit
 * buttons on the left and About on the right. setButton makes each button from an image name, and
 * a listener then sends its clicks to the matching static handler in MenuBar. Toolbar and menu
 * therefore run the same code and change the same Global state. The image name also serves as the
 * tooltip, and a second image, named with a leading "c", is shown on rollover, when pressed and
 * when selected.
 */
package texteditor;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public final class PartsMenu
    extends JPanel {
    
    public PartsMenu() {
        // BorderLayout puts the two button groups at opposite edges, and any extra width goes to
        // the empty center.
        super(new BorderLayout());
        
        setBorder(BorderFactory.createEtchedBorder());
        
        JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
        left.add(createButtonNew(Global.NEW_NAME));
        left.add(createButtonOpen(Global.OPEN_NAME));
        left.add(createButtonSave(Global.SAVE_NAME));
        left.add(createButtonSaveAs(Global.SAVE_AS_NAME));
        left.add(createButtonExport(Global.EXPORT_NAME));
        left.add(createButtonCompile(Global.COMPILE_NAME));
        left.add(createButtonExit(Global.EXIT_NAME));
        
        
        // This panel holds only About, and it sits at the east edge.
        JPanel right = new JPanel(new FlowLayout(FlowLayout.LEFT));
        right.add(createButtonAbout(Global.ABOUT_NAME));
        
        add(left, BorderLayout.WEST);
        add(right, BorderLayout.EAST);
    }
    
    /**
     * Loads the image fileName and a second image named "c" plus fileName; for a name "save" the
     * second image is "csave". The button is given a fixed size.
     */
    public JButton setButton(String fileName) {
        try {
            JButton buttonTemp = new JButton();
            
            ImageIcon image = Global.utility.getImage(fileName);
            buttonTemp.setIcon(image);
            
            ImageIcon cImage = Global.utility.getImage("c" + fileName);
            buttonTemp.setRolloverIcon(cImage);
            buttonTemp.setPressedIcon(cImage);
            buttonTemp.setSelectedIcon(cImage);
            
            buttonTemp.setPreferredSize(new Dimension(Global.BUTTON_WIDTH, Global.BUTTON_HEIGHT));
            buttonTemp.setOpaque(false);
            // With fill, border and focus painting turned off, only the icon is drawn.
            buttonTemp.setContentAreaFilled(false);
            buttonTemp.setBorderPainted(false);
            // The tooltip shows the image name exactly as passed in.
            buttonTemp.setToolTipText(fileName);
            buttonTemp.setFocusPainted(false);
            return buttonTemp;
            
        } catch (Exception e) {
            // Any failure is reported through Global.error, and null is returned to the caller.
            Global.error("PartsMenu 88 - Error Opening File - " + e.getMessage());
            return null;
        }
    }
    
    
    /**
     * Each create method follows this pattern: build the styled button, then attach a listener
     * that calls one MenuBar handler with Global.window.
     */
    public JButton createButtonNew(String fileName) {
        JButton button = setButton(fileName);
        
        button.addActionListener(new ActionListener() {
            
            // Action listener for click on Item.
            public void actionPerformed(ActionEvent e) {
                // Goes through MenuBar.menuNew, so the same unsaved-changes check runs as for the
                // menu item.
                MenuBar.menuNew(Global.window);
            }
        });
        return button;
    }
    
    
    public JButton createButtonCompile(String fileName) {
        JButton button = setButton(fileName);
        
        button.addActionListener(new ActionListener() {
            
            // Action listener for click on Item.
            public void actionPerformed(ActionEvent e) {
                MenuBar.menuCompile(Global.window);
            }
        });
        return button;
    }
    
    public JButton createButtonExport(String fileName) {
        JButton button = setButton(fileName);
        
        button.addActionListener(new ActionListener() {
            
            // Action listener for click on Item.
            public void actionPerformed(ActionEvent e) {
                MenuBar.menuExport(Global.window);
            }
        });
        return button;
    }
    
    public JButton createButtonExit(String fileName) {
        JButton button = setButton(fileName);
        
        button.addActionListener(new ActionListener() {
            
            // Action listener for click on Item.
            public void actionPerformed(ActionEvent e) {
                // Exit from the toolbar shows the same save prompt as the menu.
                MenuBar.menuExit(Global.window);
            }
        });
        return button;
    }
    
    public JButton createButtonOpen(String fileName) {
        JButton button = setButton(fileName);
        
        button.addActionListener(new ActionListener() {
            
            // Action listener for click on Item.
            public void actionPerformed(ActionEvent e) {
                MenuBar.menuOpen(Global.window);
            }
        });
        return button;
    }
    
    public JButton createButtonSave(String fileName) {
        JButton button = setButton(fileName);
        
        button.addActionListener(new ActionListener() {
            
            // Action listener for click on Item.
            public void actionPerformed(ActionEvent e) {
                MenuBar.menuSave(Global.window);
            }
        });
        return button;
    }
    
    public JButton createButtonSaveAs(String fileName) {
        JButton button = setButton(fileName);
        
        button.addActionListener(new ActionListener() {
            
            // Action listener for click on Item.
            public void actionPerformed(ActionEvent e) {
                MenuBar.menuSaveAs(Global.window);
            }
        });
        return button;
    }
    
     public JButton createButtonAbout(String fileName) {
        JButton button = setButton(fileName);
        
        button.addActionListener(new ActionListener() {
            
            // Action listener for click on Item.
            public void actionPerformed(ActionEvent e) {
                // menuAbout takes no window; it uses Global.window as the dialog's parent.
                MenuBar.menuAbout();
            }
        });
        return button;
    }
}
