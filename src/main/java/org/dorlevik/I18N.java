package org.dorlevik;

import java.util.ResourceBundle;

/**
 * The project's string lookup: the texts for the keys come from the bundle org/dorlevik/messages.
 */
public class I18N {
	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("org.dorlevik.messages");

	public static String getString(String key) {
		return BUNDLE.getString(key);
	}

	public static String get(String key) {
		return getString(key);
	}
}
