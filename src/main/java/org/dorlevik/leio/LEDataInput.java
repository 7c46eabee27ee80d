package org.dorlevik.leio;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * DataInput whose numeric reads are little-endian; the readBE methods are big-endian. It reads
 * straight from its stream, with no buffer of its own, so the stream's position is the reader's.
 */
public class LEDataInput implements DataInput {
	private final InputStream in;

	public LEDataInput(InputStream in) {
		this.in = in;
	}

	private long readLE(int nbytes) throws IOException {
		long v = 0;
		for (int i = 0; i < nbytes; i++)
			v |= (long) readUnsignedByte() << (8 * i);
		return v;
	}

	private long readBE(int nbytes) throws IOException {
		long v = 0;
		for (int i = 0; i < nbytes; i++)
			v = (v << 8) | readUnsignedByte();
		return v;
	}

	@Override
	public int readUnsignedByte() throws IOException {
		int c = in.read();
		if (c < 0)
			throw new EOFException();
		return c;
	}

	@Override public byte readByte() throws IOException { return (byte) readUnsignedByte(); }
	@Override public boolean readBoolean() throws IOException { return readUnsignedByte() != 0; }
	@Override public short readShort() throws IOException { return (short) readLE(2); }
	@Override public int readUnsignedShort() throws IOException { return (int) readLE(2); }
	@Override public char readChar() throws IOException { return (char) readLE(2); }
	@Override public int readInt() throws IOException { return (int) readLE(4); }
	@Override public long readLong() throws IOException { return readLE(8); }
	@Override public float readFloat() throws IOException { return Float.intBitsToFloat(readInt()); }
	@Override public double readDouble() throws IOException { return Double.longBitsToDouble(readLong()); }
	public int readLEInt() throws IOException { return readInt(); }
	public long readLELong() throws IOException { return readLong(); }
	public float readLEFloat() throws IOException { return readFloat(); }
	public double readLEDouble() throws IOException { return readDouble(); }
	public int readBEInt() throws IOException { return (int) readBE(4); }
	public long readBELong() throws IOException { return readBE(8); }
	public float readBEFloat() throws IOException { return Float.intBitsToFloat(readBEInt()); }
	public double readBEDouble() throws IOException { return Double.longBitsToDouble(readBELong()); }

	@Override
	public void readFully(byte[] b) throws IOException {
		readFully(b, 0, b.length);
	}

	@Override
	public void readFully(byte[] b, int off, int len) throws IOException {
		int n = 0;
		while (n < len) {
			int count = in.read(b, off + n, len - n);
			if (count < 0)
				throw new EOFException();
			n += count;
		}
	}

	@Override
	public int skipBytes(int n) throws IOException {
		int total = 0;
		int cur;
		while (total < n && (cur = (int) in.skip(n - total)) > 0)
			total += cur;
		return total;
	}

	/**
	 * A line ends at "\n", "\r" or "\r\n"; the "\n" after a "\r" is taken only from a stream that
	 * supports mark. Null at the end of the data.
	 */
	@Override
	public String readLine() throws IOException {
		StringBuilder sb = new StringBuilder();
		int c;
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c == '\r') {
				if (in.markSupported()) {
					in.mark(1);
					if (in.read() != '\n')
						in.reset();
				}
				break;
			}
			sb.append((char) c);
		}
		return (c < 0 && sb.length() == 0) ? null : sb.toString();
	}

	/**
	 * Reads what LEDataOutput.writeUTF writes: a little-endian length, then modified UTF-8.
	 */
	@Override
	public String readUTF() throws IOException {
		return DataInputStream.readUTF(this);
	}
}
