/*
 * Tests Matrix4 through get and set: multiply puts the receiver on the left of the product, and
 * scaleDiag multiplies the first three diagonal elements by the factor but leaves the fourth
 * unchanged.
 */
package org.dorlevik.geom;

import static org.junit.Assert.*;

import org.junit.Test;

public class Matrix4Test {
	private static Matrix4 translation(double x) {
		Matrix4 m = new Matrix4();
		m.set(0, 3, x);
		return m;
	}

	@Test
	public void multiplyPutsThisOnTheLeft() {
		Matrix4 a = new Matrix4(2);
		a.multiply(translation(5));
		assertEquals(10, a.get(0, 3), 0);
		Matrix4 b = translation(5);
		b.multiply(new Matrix4(2));
		assertEquals(5, b.get(0, 3), 0);
		assertEquals("2.0, 0.0, 0.0, 10.0, \n", a.toString().substring(0, 22));
	}

	@Test
	public void scaleDiagLeavesTheLastDiagonalElement() {
		Matrix4 m = new Matrix4(new double[] { 1, 0, 0, 0, 0, 2, 0, 0, 0, 0, 3, 0, 0, 0, 0, 4 });
		m.scaleDiag(3);
		assertArrayEquals(new double[] { 3, 6, 9, 4 }, new double[] { m.get(0, 0), m.get(1, 1), m.get(2, 2), m.get(3, 3) }, 0);
	}
}
