package org.dorlevik.flightsim.mdl;

import java.nio.ByteBuffer;

/**
 * A section of a kind that this package does not interpret: its content bytes are kept and
 * written back unchanged.
 */
class MDLRawSection extends MDLSection {
	private byte[] content;

	MDLRawSection(String sname,int len) throws MDLFormatException {
		super(sname,len);
		content=new byte[len];
	}

	@Override
	void parse(ByteBuffer bf) throws MDLFormatException {
		bf.get(content);
	}

	@Override
	void write(ByteBuffer bf) {
		super.write(bf);
		bf.put(content);
	}

	@Override
	public String toString(){
		return content.length+" bytes";
	}
}
