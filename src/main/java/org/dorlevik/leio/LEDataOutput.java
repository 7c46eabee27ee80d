/*
 * Writes primitives and strings to an output stream one byte at a time. The plain and LE methods
 * write the low byte first, and the BE methods write the high byte first. Floats and doubles go
 * out as their IEEE bit patterns through the int and long writers, so they keep the same byte
 * order. Each call passes straight to the wrapped stream, so flushing and closing stay with
 * whoever owns that stream.
 */
package org.dorlevik.leio;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * DataOutput whose numeric writes are little-endian; the writeBE methods are big-endian. It writes
 * straight to its stream, with no buffer of its own.
 */
public class LEDataOutput implements DataOutput {
	private final OutputStream out;

	public LEDataOutput(OutputStream out) {
		this.out = out;
	}

	/**
	 * Byte i comes from bits 8i to 8i+7, so 0x01020304 with nbytes 4 reaches the stream as 04 03
	 * 02 01. OutputStream.write keeps only the low eight bits of the int it is given.
	 */
	private void writeLE(long v, int nbytes) throws IOException {
		for (int i = 0; i < nbytes; i++)
			out.write((int) (v >>> (8 * i)));
	}

	/**
	 * Writes the same bytes as writeLE in reverse order, so 0x01020304 gives 01 02 03 04.
	 */
	private void writeBE(long v, int nbytes) throws IOException {
		for (int i = nbytes - 1; i >= 0; i--)
			out.write((int) (v >>> (8 * i)));
	}

	@Override public void write(int b) throws IOException { out.write(b); }
	/** Reaches the stream as write(b, 0, b.length), never as write(b). */
	@Override public void write(byte[] b) throws IOException { out.write(b, 0, b.length); }
	@Override public void write(byte[] b, int off, int len) throws IOException { out.write(b, off, len); }
	@Override public void writeBoolean(boolean v) throws IOException { out.write(v ? 1 : 0); }
	@Override public void writeByte(int v) throws IOException { out.write(v); }
	@Override public void writeShort(int v) throws IOException { writeLE(v, 2); }
	@Override public void writeChar(int v) throws IOException { writeLE(v, 2); }
	@Override public void writeInt(int v) throws IOException { writeLE(v, 4); }
	@Override public void writeLong(long v) throws IOException { writeLE(v, 8); }
	@Override public void writeFloat(float v) throws IOException { writeInt(Float.floatToIntBits(v)); }
	@Override public void writeDouble(double v) throws IOException { writeLong(Double.doubleToLongBits(v)); }
	public void writeLEInt(int v) throws IOException { writeInt(v); }
	public void writeLELong(long v) throws IOException { writeLong(v); }
	public void writeLEFloat(float v) throws IOException { writeFloat(v); }
	public void writeLEDouble(double v) throws IOException { writeDouble(v); }
	public void writeBEInt(int v) throws IOException { writeBE(v, 4); }
	public void writeBELong(long v) throws IOException { writeBE(v, 8); }
	public void writeBEFloat(float v) throws IOException { writeBEInt(Float.floatToIntBits(v)); }
	public void writeBEDouble(double v) throws IOException { writeBELong(Double.doubleToLongBits(v)); }

	@Override
	public void writeBytes(String s) throws IOException {
		// Only the low eight bits of each char reach the stream, as DataOutput.writeBytes
		// specifies.
		for (int i = 0; i < s.length(); i++)
			out.write(s.charAt(i));
	}

	@Override
	public void writeChars(String s) throws IOException {
		for (int i = 0; i < s.length(); i++)
			writeChar(s.charAt(i));
	}

	/**
	 * A little-endian length, then the modified UTF-8 bytes that DataOutputStream writes.
	 */
	@Override
	public void writeUTF(String s) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		new DataOutputStream(bytes).writeUTF(s);
		byte[] utf = bytes.toByteArray();
		// DataOutputStream puts a big-endian two-byte length in front of the bytes. That prefix is
		// skipped and the length is written again little-endian. A string whose encoded form
		// exceeds 65535 bytes makes DataOutputStream throw before anything reaches out.
		writeShort(utf.length - 2);
		out.write(utf, 2, utf.length - 2);
	}
}
