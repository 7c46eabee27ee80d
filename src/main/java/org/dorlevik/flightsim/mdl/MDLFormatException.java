package org.dorlevik.flightsim.mdl;

/**
 * Thrown when the bytes of an MDL file do not fit the layout that a section expects.
 */
public class MDLFormatException extends Exception {
	public MDLFormatException(String message) {
		super(message);
	}
}
