package org.dorlevik.gui;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Adapter to direct a stream to a JTextArea. It is especially useful for
 * displaying data from a process. Data is appended to the text area line by
 * line.
 * 
 */
public class JTextAreaStreamAdapter extends OutputStream {

	/* JTextArea can be null */
	private JTextArea area;

	private String prefix;

	/**
	 * Each writing thread keeps its own line buffer of bytes, so text from concurrent writers is
	 * never mixed within one line, and a character of several bytes is decoded whole.
	 */
	private final ThreadLocal<ByteArrayOutputStream> thrLocal = new ThreadLocal<ByteArrayOutputStream>();

	public JTextAreaStreamAdapter(JTextArea area, String prefix) {
		super();
		this.area = area;
		this.prefix = prefix;
	}

	/**
	 * Although the output stream spec does not mention it, you can create and
	 * OutputStreamAdapter with an area set to null to completely disable the
	 * adaptor. This is useful for example if your stream producer is a
	 * continuously running process: you can directly use this adapator for its
	 * output without having to wonder each time you write data to it whether it
	 * is still working or not.
	 * 
	 * @param area
	 *            the JTextArea where to draw the data.
	 */
	public JTextAreaStreamAdapter(JTextArea area) {
		this(area, null);
	}

	public JTextAreaStreamAdapter() {
		this(null, null);
	}

	/**
	 * Sets the JTextArea. If the area is null, the adapter will not draw
	 * anything.
	 * 
	 * @param area
	 *            the JTextArea.
	 */
	public void setArea(JTextArea area) {
		this.area = area;
	}

	/**
	 * Sets the prefix, that is the string prepended to any data coming out. By
	 * using the prefix, the adapter can be made to display the stream
	 * differently if it happens to contain different types of data. Example:
	 * 'ERROR: ','STD: ', etc.
	 * 
	 * @param prefix
	 *            the prefix to use.
	 */
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	/**
	 * Gets the area.
	 * 
	 * @see #setArea(JTextArea)
	 * @return the text area, can be null.
	 */
	public JTextArea getArea() {
		return area;
	}

	/**
	 * Gets the prefix.
	 * 
	 * @see #setPrefix(String)
	 * @return the prefix, can be null.
	 */
	public String getPrefix() {
		return prefix;
	}

	@Override
	public void write(int b) throws IOException {
		ByteArrayOutputStream line = thrLocal.get();
		if (line == null) {
			line = new ByteArrayOutputStream();
			thrLocal.set(line);
		}
		line.write(b);
		// Bytes are buffered until a newline. The whole line is then decoded as UTF-8 and, with its
		// newline and the prefix if set, appended in one insert.
		if (b == '\n') {
			// With no area the buffer is not cleared, so text written meanwhile comes out together
			// with the first line after an area is set.
			if (area == null)
				return;
			String msg = line.toString("UTF-8");
			// Locking on the area makes writers from several threads append whole lines one at a
			// time.
			synchronized (area) {
				Document doc = area.getDocument();
				try {
					doc.insertString(doc.getLength(), prefix == null ? msg
							: prefix + msg, null);
				} catch (BadLocationException e) {
					// ignore
				}
			}
			line.reset();
		}
	}
}
