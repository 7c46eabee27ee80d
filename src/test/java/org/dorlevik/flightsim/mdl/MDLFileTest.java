/*
 * Round-trip tests for MDL model files. Each test builds a model in memory with the helpers,
 * writes it to a temporary file, reads it back, checks it through the section objects and writes
 * it out again. The edit and rescale tests read the written file once more, so they check the
 * length fields the writer recomputes as well as the values. The last two tests check that
 * malformed input throws MDLFormatException.
 */
package org.dorlevik.flightsim.mdl;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.dorlevik.geom.Point3D;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MDLFileTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a little-endian section: the 4-byte tag, the summed length of the contents as an int,
	 * then the contents in order. The length leaves out the 8 header bytes, as the parser expects.
	 */
	private static byte[] section(String tag, byte[]... contents) {
		int len = 0;
		for (byte[] c : contents)
			len += c.length;
		ByteBuffer bf = ByteBuffer.allocate(8 + len).order(ByteOrder.LITTLE_ENDIAN);
		bf.put(tag.getBytes()).putInt(len);
		for (byte[] c : contents)
			bf.put(c);
		return bf.array();
	}

	/**
	 * Writes an int and then the floats, little-endian, in 4 + 4n bytes.
	 */
	private static byte[] floats(int leadingInt, float... values) {
		ByteBuffer bf = ByteBuffer.allocate(4 + 4 * values.length).order(ByteOrder.LITTLE_ENDIAN);
		bf.putInt(leadingInt);
		for (float v : values)
			bf.putFloat(v);
		return bf.array();
	}

	/**
	 * Each name starts its own 64-byte slot and the rest of the slot stays zero, so two names take
	 * 128 bytes.
	 */
	private static byte[] names(String... names) {
		ByteBuffer bf = ByteBuffer.allocate(64 * names.length);
		for (int i = 0; i < names.length; i++) {
			bf.position(64 * i);
			bf.put(names[i].getBytes());
		}
		return bf.array();
	}

	/** RIFF "MDLX": MDLH, then MDLD holding TEXT (two names) and VERB (a VERT of 2, a TANS of 2). */
	static byte[] model(byte[] text) {
		// copyOfRange drops the leading int that floats writes, which leaves 16 floats in 64
		// bytes. These are two vertices of eight floats each: position, normal and UV.
		byte[] vert = Arrays.copyOfRange(floats(0, 1, 2, 3, 0, 0, 1, 0.25f, 0.5f, 4, 5, 6, 0, 1, 0, 0.75f, 1), 4, 68);
		// The TANS content keeps its leading int, 7, followed by twelve floats.
		byte[] tans = floats(7, 1, 0, 0, 0, 1, 0, 0, 0, 1, 1, 1, 1);
		byte[] body = section("MDLD", text, section("VERB", section("VERT", vert), section("TANS", tans)));
		return section("RIFF", "MDLX".getBytes(), section("MDLH", new byte[] { 9, 8, 7, 6 }), body);
	}

	private File file(byte[] bytes) throws Exception {
		File f = tmp.newFile();
		Files.write(f.toPath(), bytes);
		return f;
	}

	private static MDLListSection list(MDLListSection parent, int index) {
		return (MDLListSection) parent.getSections().get(index);
	}

	@Test
	public void readsTheSectionsAndWritesThemBackUnchanged() throws Exception {
		byte[] bytes = model(section("TEXT", names("wing.bmp", "body.bmp")));
		MDLFile mdl = MDLFile.read(file(bytes));
		MDLListSection mdld = list(mdl, 1);
		assertEquals("MDLH", mdl.getSections().get(0).getSectionName());
		assertEquals(Arrays.asList("wing.bmp", "body.bmp"), ((MDLTexturesSection) mdld.getSections().get(0)).getTextures());
		List<MDLSection> verb = list(mdld, 1).getSections();
		MDLVERTSection vert = (MDLVERTSection) verb.get(0);
		assertEquals(2, vert.size());
		Point3D p = vert.getPoint(1), n = vert.getNormal(1);
		assertArrayEquals(new double[] { 4, 5, 6, 0, 1, 0 }, new double[] { p.x, p.y, p.z, n.x, n.y, n.z }, 0);
		assertEquals("7 { [ 1.0 0.0 0.0 ] [ 0.0 1.0 0.0 ] } { [ 0.0 0.0 1.0 ] [ 1.0 1.0 1.0 ] } ",
				((MDLTANSSection) verb.get(1)).vertexString());

		File out = tmp.newFile();
		mdl.write(out);
		assertArrayEquals(bytes, Files.readAllBytes(out.toPath()));
	}

	@Test
	public void editedTexturesChangeEveryLengthUpTheTree() throws Exception {
		byte[] bytes = model(section("TEXT", names("wing.bmp", "body.bmp")));
		MDLFile mdl = MDLFile.read(file(bytes));
		MDLTexturesSection text = (MDLTexturesSection) list(mdl, 1).getSections().get(0);
		text.addTexture("tail.bmp");
		text.addTexture("fin.bmp");
		text.removeTexture("wing.bmp");
		File out = tmp.newFile();
		mdl.write(out);

		MDLFile again = MDLFile.read(out);
		MDLListSection mdld = list(again, 1);
		MDLTexturesSection text2 = (MDLTexturesSection) mdld.getSections().get(0);
		assertEquals(Arrays.asList("body.bmp", "tail.bmp", "fin.bmp"), text2.getTextures());
		assertEquals(192, text2.getSectionLength());
		// The int at offset 4 is the RIFF length. Offset 28 is the MDLD length: 8 bytes of RIFF
		// header, 4 of form type, 12 of MDLH section and 4 of MDLD tag come before it. Both
		// lengths grow by 64 because TEXT went from two names to three.
		ByteBuffer in = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
		assertEquals(in.getInt(4) + 64, again.getSectionLength());
		assertEquals(in.getInt(28) + 64, mdld.getSectionLength());
		assertEquals(bytes.length + 64, out.length());
	}

	@Test
	public void rescaleScalesPositionsNormalsAndTangentsButNotUV() throws Exception {
		MDLFile mdl = MDLFile.read(file(model(section("TEXT", names("a.bmp")))));
		for (MDLSection s : list(list(mdl, 1), 1).getSections()) {
			if (s instanceof MDLVERTSection)
				((MDLVERTSection) s).rescaleAll(2);
			else
				((MDLTANSSection) s).rescaleAll(2);
		}
		File out = tmp.newFile();
		mdl.write(out);

		List<MDLSection> verb = list(list(MDLFile.read(out), 1), 1).getSections();
		assertEquals("{ [ 2.0 4.0 6.0 ] [ 0.0 0.0 2.0 ] [ 0.25 0.5 ] } { [ 8.0 10.0 12.0 ] [ 0.0 2.0 0.0 ] [ 0.75 1.0 ] } ",
				((MDLVERTSection) verb.get(0)).vertexString());
		assertEquals("7 { [ 2.0 0.0 0.0 ] [ 0.0 2.0 0.0 ] } { [ 0.0 0.0 2.0 ] [ 2.0 2.0 2.0 ] } ",
				((MDLTANSSection) verb.get(1)).vertexString());
	}

	@Test
	public void textLengthNotAMultipleOf64IsRefused() throws Exception {
		// 100 is not a multiple of 64, so the TEXT section is refused, and the message is expected
		// to contain the length.
		File f = file(model(section("TEXT", new byte[100])));
		try {
			MDLFile.read(f);
			fail();
		} catch (MDLFormatException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("100"));
		}
	}

	@Test(expected = MDLFormatException.class)
	public void fileNotStartingWithRiffIsRefused() throws Exception {
		byte[] bytes = model(section("TEXT", names("a.bmp")));
		// After this change the first tag no longer reads RIFF.
		bytes[0] = 'X';
		MDLFile.read(file(bytes));
	}
}
