package org.dorlevik.flightsim.mdl;

import java.nio.ByteBuffer;
import java.text.MessageFormat;
import java.util.ArrayList;

import org.dorlevik.I18N;

/**
 * The TEXT Section - Texture file names, 64 bytes each (63 chars + 0x00)
 * 
 */
public class MDLTexturesSection extends MDLSection {
	/** The texture names */
	private ArrayList<String> textures=new ArrayList<String>();
	/**
	 * Construct a new textures section
	 * @param len the "declared" length from the file
	 * @throws MDLFormatException
	 */
	MDLTexturesSection(int len) throws MDLFormatException {
		super("TEXT",len);
		// Each name occupies a fixed 64-byte slot, so any other length cannot be split into whole
		// names.
		if((len%64)!=0)
			throw new MDLFormatException(MessageFormat.format(I18N.getString("MDLTexturesSection.1"),Integer.valueOf(len)));
	}

	/**
	 * Parse textures section from buffer
	 */
	@Override
	void parse(ByteBuffer bf) throws MDLFormatException {
		// We only have sectionlength 
		// so read in 64 byte chunks until we exceed that length
		byte[] nameBuf=new byte[64];
		// The count comes from the declared length, which the constructor has already checked is a
		// multiple of 64.
		int ntextures=sectionLength/64;
		for(int i=0;i<ntextures;i++){
			// OK parse texture name
			bf.get(nameBuf);
			// find length
			int nameLen=stringLength(nameBuf);
			// and add texture
			textures.add(new String(nameBuf,0,nameLen));
		}
	}
	/**
	 * Return the length of a null terminated string
	 * @param buf
	 * @return
	 */
	private int stringLength(byte[] buf){
		int i=0;
		while((i<buf.length)&&(buf[i]!=0))i++;
		return i;
	}

	/**
	 * Write this section out as a byte sequence
	 */
	@Override
	void write(ByteBuffer bf) {
		super.write(bf);
		// Write out each texture name
		for(String s: textures){
			byte[] bs=s.getBytes();
			// Names longer than 63 bytes are cut to 63 and shorter ones are zero-padded, so every
			// entry writes exactly 64 bytes ending in a zero. This matches getLength.
			int wlen=(bs.length>63)?63:bs.length;
			bf.put(bs,0,wlen);
			for(int i=wlen;i<63;i++)
				bf.put((byte)0);
			// and terminating 0x00
			bf.put((byte)0);
		}
	}
	/** Wot it says on the tin ...
	 * @return the texture list
	 */
	public ArrayList<String> getTextures() {
		return textures;
	}
	/** Wot it says on the tin ...
	 * @param textures the texture list to be set
	 */
	public void setTextures(ArrayList<String> textures) {
		this.textures = textures;
	}

	/** Wot it says on the tin ...
	 * @param s the texture path to add
	 */
	public void addTexture(String s){
		this.textures.add(s);
	}
	/**
	 * Derived class may override
	 * @return the true length of this section
	 */
	@Override
	int getLength(){
		// Computed from the list rather than the declared length, so the header matches the 64
		// bytes that write emits per texture.
		return textures.size()*64;
	}

	/**
	 * Removes a texture
	 * @param s the texture name to remove
	 */
	public void removeTexture(String s){
		// Only the first equal entry is removed.
		textures.remove(s);
	}
	
	/** Override toString for debugging 
	 */
	@Override
	public String toString(){
		return textures.toString();
	}
	
	
	
}
