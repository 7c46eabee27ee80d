package org.dorlevik.gui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * 
 * File filter based on the name of the file.
 * 
 */
public class NameFileFilter extends FileFilter {

	private String name;
	private String desc;

	public NameFileFilter(String name, String desc) {
		super();
		this.name = name;
		this.desc = desc;
	}

	@Override
	public boolean accept(File f) {
		// Directories always pass so the chooser can still browse into them. Files must match the
		// whole name exactly, ignoring case, not just an extension.
		if (f.isDirectory())
			return true;
		return f.getName().equalsIgnoreCase(name);
	}

	@Override
	public String getDescription() {
		return desc;
	}

	/**
	 * Sets the name of the file to allow. The name is compared to the file
	 * name ignoring case.
	 * 
	 * @param exeName
	 *            the name of the file.
	 */
	public void setName(String exeName) {
		this.name = exeName;
	}

	/**
	 * Sets the description of the filter.
	 * 
	 * @param desc
	 *            the description.
	 */
	public void setDescription(String desc) {
		this.desc = desc;
	}
}
