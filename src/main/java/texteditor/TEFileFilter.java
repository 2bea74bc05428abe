package texteditor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Chooser filter that shows folders and the files ending in "." + extension.
 */
public class TEFileFilter extends FileFilter
{
	private String extension;
	private String description;

	public TEFileFilter(String extension, String description)
	{
		this.extension = extension;
		this.description = description;
	}

	@Override
	public boolean accept(File f)
	{
		return f.isDirectory() || f.getName().endsWith("." + extension);
	}

	@Override
	public String getDescription()
	{
		return description;
	}
}
