package org.dorlevik.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * Factory for generating text based cursors.
 * 
 * 
 */
public class CursorFactory {
	/**
	 * Creates a cursor with an image and some text inside.
	 * 
	 * @param text
	 *            the text to diplay.
	 * @param font
	 *            the name of the text font.
	 * @param fontHeight
	 *            the height of the text font.
	 * @param textY
	 *            the vertical position of the text.
	 * @param hotPoint
	 * @see java.awt.Toolkit
	 * @param color
	 *            the color of the text.
	 * @param name
	 *            the name of the cursor.
	 * @return the cursor object.
	 */
	public static Cursor makeTextCursor(String text, String font,
			int fontHeight, int textY, Point hotPoint, Color color, String name) {
		// Returns null when the base image is missing or unreadable, so callers must check before
		// use.
		URL u = CursorFactory.class.getResource("/org/dorlevik/cursor.gif");
		if (u == null)
			return null;
		BufferedImage cursorImage = null;
		try {
			cursorImage = ImageIO.read(u);
		} catch (IOException t) {
			return null;
		}
		Graphics2D g = cursorImage.createGraphics();
		// Font.decode takes "name-size", e.g. "Arial-9". The text is drawn onto the loaded image
		// with its baseline at textY.
		g.setFont(Font.decode(font + '-' + fontHeight));
		g.setColor(color); // color for the text
		g.drawString(text, 0, textY); // write in the icon
		g.dispose();
		return Toolkit.getDefaultToolkit().createCustomCursor(cursorImage,
				hotPoint, name);
	}

	/**
	 * The text also serves as the cursor name, and the hotspot is the top-left corner.
	 */
	public static Cursor makeTextCursor(String text) {
		return makeTextCursor(text, "Arial", 9, 24, new Point(0, 0),
				Color.BLACK, text);
	}

}
