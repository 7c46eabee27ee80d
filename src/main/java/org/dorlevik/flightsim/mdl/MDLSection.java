package org.dorlevik.flightsim.mdl;

import java.nio.ByteBuffer;

/**
 * The base class of classes to handle specific MDL sections.
 */
public abstract class MDLSection {
	/** The section name */
	protected String sectionName;
	/** The section content length */
	protected int sectionLength;
	/**
	 * Construct a new MDL model section of the given length
	 * @param sname the section name
	 * @param len the length of this section
	 * @throws MDLFormatException
	 */
	MDLSection(String sname,int len) throws MDLFormatException{
		// The length is the declared content length, not counting the name and length fields
		// written in front of it.
		this.sectionLength=len;
		this.sectionName=sname;
	}
	/**
	 * Parser method for the section, derived classes must override
	 * @param bf
	 * @throws MDLFormatException
	 */
	abstract void parse(ByteBuffer bf) throws MDLFormatException;
	
	/**
	 * Default writer which saves only the section name and (current) section length.
	 * Derived classes overriding should always call this first
	 * @param bf
	 */
	void write(ByteBuffer bf){
		// Recomputed from getLength() before the header is written, so an edited section writes
		// its current size and sectionLength stays in step with it.
		sectionLength=getLength();
		byte[] sectionNameBytes=sectionName.getBytes();
		// Only the first four bytes of the name form the tag. A name shorter than four bytes makes
		// put throw IndexOutOfBoundsException.
		bf.put(sectionNameBytes,0,4);
		bf.putInt(sectionLength);
	}
	/**
	 * Returns the section content length. This defaults to the length
	 * of this section in the original declaration, but may be overridden
	 * @return the section content length
	 */
	int getLength(){
		return this.sectionLength;
	}
	/**
	 * @return the section name
	 */
	public String getSectionName() {
		return sectionName;
	}
	/**
	 * @return the section content length
	 */
	public int getSectionLength(){
		return sectionLength;
	}

}
