package org.dorlevik.flightsim.mdl;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * A section whose content is a run of subsections, each a 4-byte tag, an int content length and
 * the content.
 */
public class MDLListSection extends MDLSection {
	/** The subsections, in file order */
	private List<MDLSection> sections=new ArrayList<MDLSection>();

	MDLListSection(String sname,int len) throws MDLFormatException {
		super(sname,len);
	}

	/**
	 * Reads the subsections from the current position up to the end of this section's declared
	 * content.
	 */
	@Override
	void parse(ByteBuffer bf) throws MDLFormatException {
		parseUpto(bf,bf.position()+sectionLength);
	}

	/**
	 * Reads subsections from the current position up to end.
	 * @param bf the buffer, positioned at the first subsection
	 * @param end the position where this section's content ends
	 * @throws MDLFormatException
	 */
	void parseUpto(ByteBuffer bf,int end) throws MDLFormatException {
		byte[] tag=new byte[4];
		while(bf.position()<end){
			bf.get(tag);
			int len=bf.getInt();
			int contentEnd=bf.position()+len;
			MDLSection s=create(new String(tag),len);
			s.parse(bf);
			bf.position(contentEnd);
			sections.add(s);
		}
	}

	/**
	 * Creates the section class for a tag.
	 */
	private static MDLSection create(String tag,int len) throws MDLFormatException {
		switch(tag){
		case "VERB":
			return new MDLVERBSection(len);
		case "VERT":
			return new MDLVERTSection(len);
		case "TEXT":
			return new MDLTexturesSection(len);
		case "TANS":
			return new MDLTANSSection(len);
		case "MDLD":
			return new MDLListSection(tag,len);
		default:
			return new MDLRawSection(tag,len);
		}
	}

	@Override
	void write(ByteBuffer bf) {
		super.write(bf);
		writeContent(bf);
	}

	/**
	 * Writes what follows the header: each subsection.
	 */
	void writeContent(ByteBuffer bf) {
		for(MDLSection s: sections)
			s.write(bf);
	}

	@Override
	int getLength() {
		int len=0;
		for(MDLSection s: sections)
			len+=8+s.getLength();
		return len;
	}

	/**
	 * @return the subsections, in file order
	 */
	public List<MDLSection> getSections() {
		return sections;
	}

	@Override
	public String toString(){
		return "["+sectionName+"]";
	}
}
