/*
 * Line-printing output contract with String, int and boolean overloads.
 */
package texteditor;

public interface Writer {
	public void println(String text);
	public void println(int text);
	public void println(boolean text);
	public void close();
}
