package org.dorlevik.flightsim.mdl;

import java.nio.ByteBuffer;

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

	/**Parser method for this section type will parse in all the sublists
	 * from the original byte stream 
	 */
	@Override
	void parse(ByteBuffer bf) throws MDLFormatException {
		// Sublists are read from the current position up to the end of this section's declared
		// content.
		parseUpto(bf,bf.position()+sectionLength);
	}

	@Override
	public String toString(){
		return "[VERB]";
	}
}
