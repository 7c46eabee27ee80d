/*
 * Writes a mix of little-endian values, one big-endian int, a char and a UTF string, patches one
 * field after seeking, then reads everything back with the matching input adapter. The reads must
 * follow the write order exactly, because each one moves the shared file pointer on by its size.
 */
package org.dorlevik.leio;

import static org.junit.Assert.*;

import java.io.EOFException;
import java.util.Arrays;

import org.junit.Test;

public class ByteArrayLEDataAdapterTest {
	@Test
	public void writesSeeksAndReadsBack() throws Exception {
		ByteArrayLEDataOutputAdapter out = new ByteArrayLEDataOutputAdapter(4);
		out.writeInt(0x01020304);
		out.writeBEInt(0x01020304);
		out.writeShort(-2);
		out.writeLong(-5L);
		out.writeFloat(1.5f);
		out.writeDouble(2.25);
		out.writeChar('\u00e9');
		out.writeUTF("h\u00e9");
		long end = out.getFilePointer();
		// Offset 8 follows the two 4-byte ints; writing 7 there replaces -2 with the bytes 7, 0,
		// and seeking back to end keeps the array length equal to end.
		out.seek(8);
		out.writeShort(7);
		out.seek(end);
		byte[] bytes = out.toByteArray();
		assertArrayEquals(new byte[] { 4, 3, 2, 1, 1, 2, 3, 4, 7, 0 }, Arrays.copyOf(bytes, 10));
		assertEquals(end, bytes.length);

		ByteArrayLEDataInputAdapter in = new ByteArrayLEDataInputAdapter(bytes);
		assertEquals(0x01020304, in.readInt());
		assertEquals(0x01020304, in.readBEInt());
		assertEquals(7, in.readShort());
		assertEquals(-5L, in.readLong());
		assertEquals(1.5f, in.readFloat(), 0);
		assertEquals(2.25, in.readDouble(), 0);
		assertEquals('\u00e9', in.readChar());
		assertEquals("h\u00e9", in.readUTF());
		in.seek(4);
		// At offset 4 lie the big-endian bytes 1, 2, 3, 4, which read little-endian give
		// 0x04030201.
		assertEquals(0x04030201, in.readInt());
		assertEquals(8, in.getFilePointer());

		// The file pointer starts at 4, so positions count from the start of the array, not from
		// the offset.
		ByteArrayLEDataInputAdapter offset = new ByteArrayLEDataInputAdapter(bytes, 4, 6);
		assertEquals(4, offset.getFilePointer());
		assertEquals(0x01020304, offset.readBEInt());
	}

	@Test(expected = EOFException.class)
	public void readingPastTheEndThrows() throws Exception {
		// Three bytes cannot fill a 4-byte int.
		new ByteArrayLEDataInputAdapter(new byte[] { 1, 2, 3 }).readInt();
	}
}
