/*
 * Holds a four-by-four matrix of doubles in a 16-element row-major array, with entry (row, col) at
 * index row * 4 + col. Constructors build a scaled identity, copy an array or take the entries row
 * by row, and multiply replaces this matrix in place with the product this × m.
 */
package org.dorlevik.geom;

/**
 * A four-by-four matrix.
 * 
 * 
 */
public class Matrix4 {
	public final double[] data;

	/**
	 * The diagonal becomes s, s, s, 1 and every other entry stays zero from the new array, so s =
	 * 2 gives diag(2, 2, 2, 1).
	 */
	public Matrix4(double s) {
		data = new double[16];

		set(0, 0, s);
		set(1, 1, s);
		set(2, 2, s);
		set(3, 3, 1.0);
	}

	public Matrix4() {
		this(1.0);
	}

	public Matrix4(double[] data) {
		this.data = new double[16];
		System.arraycopy(data, 0, this.data, 0, 16);

	}

	public Matrix4(double r00, double r01, double r02, double r03, double r10,
			double r11, double r12, double r13, double r20, double r21,
			double r22, double r23, double r30, double r31, double r32,
			double r33) {
		int i = 0;
		this.data = new double[16];
		data[i++] = r00;
		data[i++] = r01;
		data[i++] = r02;
		data[i++] = r03;
		data[i++] = r10;
		data[i++] = r11;
		data[i++] = r12;
		data[i++] = r13;
		data[i++] = r20;
		data[i++] = r21;
		data[i++] = r22;
		data[i++] = r23;
		data[i++] = r30;
		data[i++] = r31;
		data[i++] = r32;
		data[i++] = r33;
	}

	public void set(int row, int col, double val) {
		this.data[row * 4 + col] = val;
	}

	public void set(int i, double r0, double r1, double r2, double r3) {
		this.data[i * 4] = r0;
		this.data[i * 4 + 1] = r1;
		this.data[i * 4 + 2] = r2;
		this.data[i * 4 + 3] = r3;
	}

	public double get(int row, int col) {
		return this.data[row * 4 + col];
	}

	/**
	 * Multiplies the first three diagonal elements by the given value.
	 * 
	 * @param s
	 *            the value to multiply the diagonal by.
	 */
	public void scaleDiag(double s) {
		// Indices 0, 5 and 10 are entries (0,0), (1,1) and (2,2); entry (3,3) at index 15 is left
		// alone.
		data[0] *= s;
		data[5] *= s;
		data[10] *= s;
	}

	/**
	 * Multiply this matrix by another, and store the result in this local
	 * matrix.
	 * 
	 * @param m
	 *            other matrix.
	 */
	public void multiply(Matrix4 m) {
		// The sums read this.data, so results go to a separate array; writing in place would spoil
		// later sums, also when m is this.
		double[] newData = new double[16];
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				double sum = 0.0;
				for (int k = 0; k < 4; k++) {
					sum += this.get(i, k) * m.get(k, j);
				}

				newData[i * 4 + j] = sum;
			}
		}
		System.arraycopy(newData, 0, this.data, 0, 16);
	}

	@Override
	public String toString() {
		StringBuffer sgb = new StringBuffer("");
		for (int i = 0; i < 4; ++i) {
			for (int j = 0; j < 4; ++j) {
				sgb.append(get(i, j));
				sgb.append(", ");
			}
			sgb.append("\n");
		}
		return sgb.toString();
	}
}
