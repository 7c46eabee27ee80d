/*
 * Collects written bytes in a growable in-memory buffer, passing each typed write to an
 * LEDataOutput that writes back into this same stream. The inherited count field is both the write
 * position and the data length, so seek and getFilePointer move and report it.
 */
package org.dorlevik.leio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.dorlevik.io.SeekableDataOutput;

public class ByteArrayLEDataOutputAdapter extends ByteArrayOutputStream implements SeekableDataOutput {
	private LEDataOutput ledo = new LEDataOutput(this);

	public ByteArrayLEDataOutputAdapter(int sz) {
		super(sz);
	}

	@Override
	public long getFilePointer() throws IOException {
		return this.count;
	}

	@Override
	public void seek(long pos) throws IOException {
		// Moving count also sets the length: after 8 bytes are written, seek(2) followed by two
		// more bytes leaves size() at 4 and drops bytes 4 to 7, while seek(4) followed by four
		// bytes overwrites them.
		count = (int)pos;
	}

	/**
	 * Goes through the delegate like the typed writes, instead of the inherited OutputStream path.
	 */
	@Override public void write(byte [] b) throws IOException { ledo.write(b); }
	
	public void writeBEDouble(double v) throws IOException { ledo.writeBEDouble(v); }
	public void writeBEFloat(float v) throws IOException { ledo.writeBEFloat(v); }
	public void writeBEInt(int v) throws IOException { ledo.writeBEInt(v); }
	public void writeBELong(long v) throws IOException { ledo.writeBELong(v); }
	@Override public void writeBoolean(boolean v) throws IOException { ledo.writeBoolean(v); }
	@Override public void writeByte(int v) throws IOException { ledo.writeByte(v); }
	@Override public void writeBytes(String s) throws IOException { ledo.writeBytes(s); }
	@Override public void writeChar(int v) throws IOException { ledo.writeChar(v); }
	@Override public void writeChars(String s) throws IOException { ledo.writeChars(s); }
	@Override public void writeDouble(double v) throws IOException { ledo.writeDouble(v); }
	@Override public void writeFloat(float v) throws IOException { ledo.writeFloat(v); }
	@Override public void writeInt(int v) throws IOException { ledo.writeInt(v); }
	public void writeLEDouble(double v) throws IOException { ledo.writeLEDouble(v); }
	public void writeLEFloat(float v) throws IOException { ledo.writeLEFloat(v); }
	public void writeLEInt(int v) throws IOException { ledo.writeLEInt(v); }
	public void writeLELong(long v) throws IOException { ledo.writeLELong(v); }
	@Override public void writeLong(long v) throws IOException { ledo.writeLong(v); }
	@Override public void writeShort(int v) throws IOException { ledo.writeShort(v); }
	@Override public void writeUTF(String str) throws IOException { ledo.writeUTF(str); }

}
