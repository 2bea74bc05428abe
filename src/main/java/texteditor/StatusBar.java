/*
 * Builds the status bar from three bordered labels, which other code updates through
 * showCoordinates, showAuthor and showError. Each setter replaces the whole text of its pane.
 */
package texteditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Three panes: coordinates at the east, the author in authorPane at the west, and errors in the
 * center pane.
 */
public final class StatusBar
    extends JPanel {
    
    // Status Bar Panes
    private StatusPane coordinatePane;
    private StatusPane authorPane;
    private StatusPane messagePane;
    
    public StatusBar() {
        setLayout(new BorderLayout());
        
        // Each pane asks for 100 pixels of width. BorderLayout gives the center pane whatever
        // space is left, so only the message pane grows with the window.
        coordinatePane = new StatusPane(100);
        authorPane = new StatusPane(100);
        messagePane= new StatusPane(100);
        
        add(coordinatePane, BorderLayout.EAST);
        add(authorPane, BorderLayout.WEST);
        add(messagePane, BorderLayout.CENTER);
    }
    
    public void showCoordinates(int x, int y) {
        // For example, x 12 and y 7 show "12, 7".
        String coordinates = "" + x + ", " + y;
        coordinatePane.setText(coordinates);
    }
    
    /**
     * Unpacks the point and passes its fields to the int form.
     */
    public void showCoordinates(Point p) {
        showCoordinates(p.x, p.y);
    }
    
    public void showAuthor(String author) {
        authorPane.setText(author);
    }
    
    public void showError(String error) {
        if(messagePane != null) messagePane.setText(error);
    }
    
    // Inner Class
    class StatusPane
        extends JLabel {
        /**
         * The text is plain 12-point Arial.
         */
        private Font paneFont = new Font("Arial", Font.PLAIN, 12);
        public StatusPane(int psize) {
            super("", SwingConstants.CENTER);
            setupPane(psize);
        }
        private void setupPane(int psize) {
            setForeground(Color.BLACK);
            setFont(paneFont);
            // A lowered bevel (type 1) on the outside, with 5 pixels of padding on the left and 3
            // on the right inside it.
            setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(1),BorderFactory.createEmptyBorder(0,5,0,3)));
            // The height is fixed at 30, and the width comes from psize.
            setPreferredSize(new Dimension(psize, 30));
        }
    }
}
