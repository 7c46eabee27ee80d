/*
 * Makes an in-memory byte array readable through DataInput with seeking, by passing each read to
 * an LEDataInput that draws from this same stream. Reads therefore advance the inherited pos field
 * that seek sets and getFilePointer reports, so there is one shared cursor.
 */
package org.dorlevik.leio;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.dorlevik.io.SeekableDataInput;

public class ByteArrayLEDataInputAdapter extends ByteArrayInputStream implements SeekableDataInput {

	/**
	 * Wraps this stream itself, so the delegate's reads take bytes from buf starting at pos.
	 */
	private LEDataInput ledi = new LEDataInput(this);
	
	/**
	 * Reading starts at offset and stops at offset plus len or at the array end, whichever comes
	 * first.
	 */
	public ByteArrayLEDataInputAdapter(byte[] buf, int offset, int len) {
		super(buf, offset, len);
	}

	public ByteArrayLEDataInputAdapter(byte[] buf) {
		this(buf, 0, buf.length);
	}

	@Override
	public long getFilePointer() throws IOException {
		// The position is an absolute index into buf, not relative to the constructor offset:
		// built with offset 4, this returns 4 before any read.
		return this.pos;
	}

	@Override
	public void seek(long pos) throws IOException {
		// Negative positions clamp to zero, so seek(-5) gives 0; a position at or past the end
		// leaves nothing to read, since the inherited reads stop at count.
		this.pos = (int) Math.max(0, pos);
	}

	// The rest of the methods are just wrappers for our delegate such that
	// we implement the DataInput API and get the relevant methods.
	public double readBEDouble() throws IOException { return ledi.readBEDouble(); }
	public float readBEFloat() throws IOException { return ledi.readBEFloat(); }
	public int readBEInt() throws IOException { return ledi.readBEInt(); }
	public long readBELong() throws IOException { return ledi.readBELong(); }
	@Override public boolean readBoolean() throws IOException { return ledi.readBoolean(); }
	@Override public byte readByte() throws IOException { return ledi.readByte(); }
	@Override public char readChar() throws IOException { return ledi.readChar(); }
	@Override public double readDouble() throws IOException { return ledi.readDouble(); }
	@Override public float readFloat() throws IOException { return ledi.readFloat(); }
	@Override public void readFully(byte[] b, int off, int len) throws IOException { ledi.readFully(b, off, len); }
	@Override public void readFully(byte[] b) throws IOException { ledi.readFully(b); }
	@Override public int readInt() throws IOException { return ledi.readInt(); }
	public double readLEDouble() throws IOException { return ledi.readLEDouble(); }
	public float readLEFloat() throws IOException { return ledi.readLEFloat(); }
	public int readLEInt() throws IOException { return ledi.readLEInt(); }
	public long readLELong() throws IOException { return ledi.readLELong(); }
	@Override public String readLine() throws IOException { return ledi.readLine(); }
	@Override public long readLong() throws IOException { return ledi.readLong(); }
	@Override public short readShort() throws IOException { return ledi.readShort(); }
	@Override public int readUnsignedByte() throws IOException { return ledi.readUnsignedByte(); }
	@Override public int readUnsignedShort() throws IOException { return ledi.readUnsignedShort(); }
	@Override public String readUTF() throws IOException { return ledi.readUTF(); }
	@Override public int skipBytes(int n) throws IOException { return ledi.skipBytes(n); }
	

}
