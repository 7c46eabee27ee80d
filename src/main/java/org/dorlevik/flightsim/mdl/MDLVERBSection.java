package org.dorlevik.flightsim.mdl;

/** VERB section subclass - class for a container
 * 
 *
 */
public class MDLVERBSection extends MDLListSection {

	/** Construct a new VERB section
	 * @param len the section length
	 * @throws MDLFormatException
	 */
	MDLVERBSection(int len) throws MDLFormatException {
		super("VERB",len);
	}
}
