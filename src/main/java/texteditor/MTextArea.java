/*
 * Editor text area that keeps the Global.lines row header in step with the document and marks
 * Global.changed on every edit. It also reports the caret row and column to the status bar and
 * shows the author names on a right-click.
 */
package texteditor;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.JTextComponent;

//my own subclass of JTextArea to implement line numbers
public final class MTextArea extends JTextArea implements CaretListener
{
	public MTextArea()
	{
		// 80 rows and 80 columns set the preferred size inside the scroll pane.
		super (80, 80);
		this.setFont(new Font("Monospaced", Font.PLAIN, 14));
		this.setLineWrap(true);
		this.setWrapStyleWord(true);
		// Binds Ctrl+V to an action key that has no action, so that keystroke does not paste.
		this.getInputMap().put(KeyStroke.getKeyStroke("control V"), "none"); 
		this.setTabSize(Global.TAB);
		this.addCaretListener(this);
		this.setBackground(Color.WHITE);
		this.getDocument().addDocumentListener(new DocumentListener(){

			// Gives one number per document line, counting up to the index of the line that holds
			// the end of the text, plus one. For "a\nb\n" the length is 4, the end lies in line
			// index 2, and the result lists 1, 2 and 3.
			public String lineNumbers(){
				int length = getDocument().getLength();
				Element root = getDocument().getDefaultRootElement();
				String text = "1" + System.getProperty("line.separator");

				for(int i = 2; i < root.getElementIndex( length ) + 2; i++)
					text += i + System.getProperty("line.separator");

				return text;
			}
			@Override
			public void changedUpdate(DocumentEvent de){
				Global.changed = true;
				Global.lines.setText(lineNumbers());
			}
			@Override
			public void insertUpdate(DocumentEvent de){
				Global.changed = true;
				Global.lines.setText(lineNumbers());
			}
			@Override
			public void removeUpdate(DocumentEvent de){
				Global.changed = true;
				Global.lines.setText(lineNumbers());
			}
		});
		this.addMouseListener(
		    new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
			    // BUTTON3 is usually the right mouse button.
			    if (e.getButton() == MouseEvent.BUTTON3)
			    {
				String str = "";
				// Lists every name from authorList, one per line, and falls back to the single
				// author when the list is missing or empty.
				if ((Global.authorList!=null)&&(Global.authorList.size()>0))
				{
					for (String s:Global.authorList)
						str += s + "\n";
				}
				else
					str = Global.author;

				JOptionPane.showMessageDialog(Global.window , str, "Author", JOptionPane.INFORMATION_MESSAGE);
			    }
			}
		    }
		);
	}

	//to display the caret potition into the status bar
	public void caretUpdate(CaretEvent e) {
		JTextComponent textComp = (JTextComponent) e.getSource();
		try	{
			Rectangle rect = textComp.getUI().modelToView(textComp,
                                                   e.getDot());
			// Pixel position is turned into row and column with the font's row height and an 8 pixel
			// column. For example, with 20 pixel rows, y=40, x=16 gives row 3, column 3. Wrapped rows
			// count as separate rows.
			Global.sb.showCoordinates(rect.y / getRowHeight() + 1, rect.x / 8 + 1);
		} catch (BadLocationException ex) {
			Global.sb.showError("Can't calculate coordinates : " + ex.getMessage());
		}
    	}
}
