package dalbevik.value;

import java.awt.Color;
import java.io.Serializable;

/**
 *Class UserProperties
 */
public class UserProperties implements Serializable
{
	private int fontSize;
	private int displayForeground;
	private int displayBackground;
	private int id;
	/**
	 * Colour ids stored in displayForeground and displayBackground and mapped by getColor.
	 */
	public static int WHITE = 1;
	public static int BLACK = 2;
	public static int BLUE = 3;
	public static int YELLOW = 4;

	/**
	 * UserProperies constructor
	 */
	public UserProperties()
	{
		setDefaults();
	}

	/**
	 * setDefaults
	 */
	private void setDefaults()
	{
		// Defaults are font 18, foreground 1 (WHITE) and background 3 (BLUE); the theme id is left
		// at 0.
		setFontSize(18);
		setDisplayForeground(WHITE);
		setDisplayBackground(BLUE);
	}
	
	/**
	 * setFontSize
	 * @param fontSize
	 */
	public void setFontSize(int fontSize)
	{
		this.fontSize = fontSize;
	}
	
	/**
	 * setDisplayForeground
	 * @param dfid
	 */
	public void setDisplayForeground(int dfid)
	{
		this.displayForeground = dfid;
	}
	
	/**
	 * setDisplayBackground
	 * @param dbid
	 */
	public void setDisplayBackground(int dbid)
	{
		this.displayBackground = dbid;
	}
	
	/**
	 * setThemeId
	 * @param id
	 */
	public void setThemeId(int id)
	{
		this.id = id;
	}
	
	/**
	 * getFontSize
	 * @return the font size
	 */
	public int getFontSize()
	{
		return fontSize;
	}
	
	/**
	 * getDisplayFg
	 * @return the display foreground id
	 */
	public int getDisplayFg()
	{
		return displayForeground;
	}
	
	/**
	 * getDisplayBg
	 * @return the display background id
	 */
	public int getDisplayBg()
	{
		return displayBackground;
	}
	
	/**
	 * getDisplayBgColor
	 * @return the background Color
	 */
	public Color getDisplayBgColor()
	{
		return getColor(getDisplayBg());
	}
	
	/**
	 * getDisplayFgColor
	 * @return the foreground Color
	 */
	public Color getDisplayFgColor()
	{
		return getColor(getDisplayFg());
	}
	
	public int getThemeId()
	{
		return id;
	}

	/**
	 * getColor
	 * @param colorId
	 * @return the color object
	 */
	private Color getColor(int colorId)
	{
		// Any id other than WHITE, BLUE or YELLOW, including BLACK (2) and 0, falls through to
		// black.
		if (colorId == WHITE)
			return Color.white;
		else if (colorId == BLUE)
			return Color.blue;
		else if (colorId == YELLOW)
			return Color.yellow;
		return Color.black;
	}
}
