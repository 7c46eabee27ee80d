package org.dorlevik.flightsim.mdl;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.text.MessageFormat;

import org.dorlevik.I18N;

/**
 * An MDL model file: a little-endian RIFF section whose content is the form type, such as "MDLX",
 * followed by the sections of the model.
 */
public class MDLFile extends MDLListSection {
	/** The 4-byte form type that begins the content */
	private byte[] formType;

	private MDLFile(int len,byte[] formType) throws MDLFormatException {
		super("RIFF",len);
		this.formType=formType;
	}

	/**
	 * Reads a model file.
	 * @param f the file
	 * @return the model, with its sections parsed
	 * @throws IOException
	 * @throws MDLFormatException when the file is not RIFF or a section is malformed
	 */
	public static MDLFile read(File f) throws IOException, MDLFormatException {
		ByteBuffer bf=ByteBuffer.wrap(Files.readAllBytes(f.toPath())).order(ByteOrder.LITTLE_ENDIAN);
		byte[] tag=new byte[4];
		bf.get(tag);
		if(!"RIFF".equals(new String(tag)))
			throw new MDLFormatException(MessageFormat.format(I18N.getString("MDLFile.1"),new String(tag)));
		int len=bf.getInt();
		byte[] formType=new byte[4];
		bf.get(formType);
		MDLFile mdl=new MDLFile(len,formType);
		// The declared length counts the form type as well as the sections.
		mdl.parseUpto(bf,8+len);
		return mdl;
	}

	/**
	 * Writes the model with every length recomputed.
	 * @param f the file to write
	 * @throws IOException
	 */
	public void write(File f) throws IOException {
		ByteBuffer bf=ByteBuffer.allocate(8+getLength()).order(ByteOrder.LITTLE_ENDIAN);
		write(bf);
		Files.write(f.toPath(),bf.array());
	}

	@Override
	void writeContent(ByteBuffer bf) {
		bf.put(formType);
		super.writeContent(bf);
	}

	@Override
	int getLength() {
		return 4+super.getLength();
	}
}
