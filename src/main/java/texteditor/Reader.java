/*
 * Contract for reading text one line at a time and releasing the source with close.
 */
package texteditor;

public interface Reader {
    public String readLine();
    public void close();
}
