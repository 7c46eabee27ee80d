package org.dorlevik.flightsim.mdl;

import java.nio.ByteBuffer;

/**
 * The TANS section - vertex tangents.
 * 
 */
public class MDLTANSSection extends MDLSection {
	/** Leading int value of the section */
	private int first;
	/** Tangent x-component */
	private float[] v1x;
	/** Tangent y-component */
	private float[] v1y;	
	/** Tangent z-component */
	private float[] v1z;	
	/** Second tangent x-component */
	private float[] v2x;
	/** Second tangent y-component */
	private float[] v2y;	
	/** Second tangent z-component */
	private float[] v2z;	

	/**
	 * Construct a new TANS section object
	 * @param len the section content length
	 * @throws MDLFormatException
	 */
	MDLTANSSection(int len) throws MDLFormatException{
		super("TANS",len);
		// Each record is one vertex holding two tangents of 3 floats each, 24 bytes, after a
		// 4-byte leading int. For example, len 52 gives (52-4)/24 = 2 records. Any remainder under
		// 24 bytes is ignored, and a len below 28 gives no records.
		int size=(len-4)/24;	// 4-byte int and 6 floats
		v1x=new float[size];
		v1y=new float[size];
		v1z=new float[size];
		v2x=new float[size];
		v2y=new float[size];
		v2z=new float[size];
	}
	
	/**
	 * Parser method for the section
	 * @param bf
	 * @throws MDLFormatException
	 */
	@Override
	void parse(ByteBuffer bf) throws MDLFormatException {
		// The leading int is held so that write and vertexString can reproduce it, and the records
		// begin right after it.
		first=bf.getInt();
		int size=v1x.length;
		for(int i=0;i<size;i++){
			// parse in tangents
			v1x[i]=bf.getFloat();
			v1y[i]=bf.getFloat();
			v1z[i]=bf.getFloat();
			// parse in second tangents
			v2x[i]=bf.getFloat();
			v2y[i]=bf.getFloat();
			v2z[i]=bf.getFloat();
		}
	}
	/**
	 * Save section to buffer
	 * @param bf
	 */
	@Override
	void write(ByteBuffer bf) {
		// Header first, then the leading int, then each record in the same order that parse reads
		// them.
		super.write(bf);
		bf.putInt(first);
		int size=v1x.length;
		for(int i=0;i<size;i++){
			bf.putFloat(v1x[i]);
			bf.putFloat(v1y[i]);
			bf.putFloat(v1z[i]);
			bf.putFloat(v2x[i]);
			bf.putFloat(v2y[i]);
			bf.putFloat(v2z[i]);
		}
	}

	/**
	 * Override default toString method to return a description of the section.
	 * @return a human-readable description of this section
	 */
	@Override
	public String toString() {
		return v1x.length + " vertices";
	}
	/**
	 * Return the string representation of all the vertices
	 * @return
	 */
	public String vertexString() {
		StringBuffer sgb=new StringBuffer("");
		sgb.append(first);
		sgb.append(" ");
		int nvert=v1x.length;
		for(int i=0;i<nvert;i++){
			sgb.append("{ ");
			// first tangent
			sgb.append("[ ");
			sgb.append(v1x[i]);
			sgb.append(" ");
			sgb.append(v1y[i]);
			sgb.append(" ");
			sgb.append(v1z[i]);
			sgb.append(" ] ");
			// second tangent
			sgb.append("[ ");
			sgb.append(v2x[i]);
			sgb.append(" ");
			sgb.append(v2y[i]);
			sgb.append(" ");
			sgb.append(v2z[i]);
			sgb.append(" ] ");
			sgb.append("} ");
		}
		return sgb.toString();
	}
	/**
	 * Rescale model
	 * @param factor the scale factor
	 */
	public void rescaleAll(float factor) {
		// Both tangents of every record are scaled by the same factor.
		int nvert=v1x.length;
		for(int i=0;i<nvert;i++){
			// first tangent
			v1x[i]*=factor;
			v1y[i]*=factor;
			v1z[i]*=factor;
			// second tangent
			v2x[i]*=factor;
			v2y[i]*=factor;
			v2z[i]*=factor;
		}
		
	}

}
