package texteditor;

import java.awt.Image;

/**
 * One named icon of Global.iconList, as loaded by Utility.loadImages.
 */
public class Part
{
	private Image image;
	private String name;

	public Part(Image image, String name)
	{
		this.image = image;
		this.name = name;
	}

	public Image getImage()
	{
		return image;
	}

	public String getName()
	{
		return name;
	}
}
