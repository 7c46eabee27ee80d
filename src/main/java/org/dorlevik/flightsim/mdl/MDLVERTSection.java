package org.dorlevik.flightsim.mdl;

import java.nio.ByteBuffer;

import org.dorlevik.geom.Point3D;

/**
 * VERT Section subclass - contains a list of (vertex position,normal, UV texture cordinate)
 *
 */
public class MDLVERTSection extends MDLSection {
	/** The X vertex coordinates */
	private float[] px;
	/** The Y vertex coordinates */
	private float[] py;
	/** The Z vertex coordinates */
	private float[] pz;
	/** The normal X components */
	private float[] nx;
	/** The normal Y components */
	private float[] ny;
	/** The normal Z components */
	private float[] nz;
	/** The UV x coordinate on associated texture */
	private float[] mapx;
	/** The UV y coordinate on associated texture */
	private float[] mapy;

	/**
	 * Construct a new VERT section object
	 * @param len the declared length
	 * @throws MDLFormatException 
	 */
	MDLVERTSection(int len) throws MDLFormatException{
		super("VERT",len);
		// Each record is 8 floats, 32 bytes: a position, a normal and a UV pair. For example, len
		// 96 gives 3 vertices. A trailing remainder under 32 bytes is ignored.
		int nvert=len/32;	// 0x20 byte records
		px=new float[nvert];
		py=new float[nvert];
		pz=new float[nvert];
		nx=new float[nvert];
		ny=new float[nvert];
		nz=new float[nvert];
		mapx=new float[nvert];
		mapy=new float[nvert];
	}
	/** Return the number of points we contain
	 * @return
	 */
	public int size(){
		return px.length;
	}
	/** Just return a vertex point from a given index
	 * @param idx the index into the point list
	 * @return the vertex point
	 */
	public Point3D getPoint(int idx){
		// A new point is built on every call, so changing it does not change the stored
		// coordinates.
		return new Point3D(px[idx],py[idx],pz[idx]);
	}
	/** Just return a normal point from a given index
	 * @param idx the index into the point list
	 * @return the normal point
	 */
	public Point3D getNormal(int idx){
		return new Point3D(nx[idx],ny[idx],nz[idx]);
	}	

	/* (non-Javadoc)
	 * @see MDLSection#parse(java.nio.ByteBuffer)
	 */
	@Override
	void parse(ByteBuffer bf) throws MDLFormatException {
		// Fields are read in the order that write emits them: the position, then the normal, then
		// the UV pair.
		int nvert=px.length;
		for(int i=0;i<nvert;i++){
			// read in vertex point
			px[i]=bf.getFloat();
			py[i]=bf.getFloat();
			pz[i]=bf.getFloat();
			// read in normal
			nx[i]=bf.getFloat();
			ny[i]=bf.getFloat();
			nz[i]=bf.getFloat();
			// and uv mapping
			mapx[i]=bf.getFloat();
			mapy[i]=bf.getFloat();
		}
	}
	/**
	 * Save this object to a given byte stream
	 * @param bf the ByteBuffer to write into
	 */
	@Override
	void write(ByteBuffer bf){
		// Header first, then every record in the same layout that parse reads.
		super.write(bf);
		int nvert=px.length;
		for(int i=0;i<nvert;i++){
			bf.putFloat(px[i]);
			bf.putFloat(py[i]);
			bf.putFloat(pz[i]);
			
			bf.putFloat(nx[i]);
			bf.putFloat(ny[i]);
			bf.putFloat(nz[i]);
			
			bf.putFloat(mapx[i]);
			bf.putFloat(mapy[i]);
		}
	}
	
	/** Override toString for debugging 
	 */
	@Override
	public String toString(){
		StringBuffer sgb=new StringBuffer("");
		int nvert=px.length;
		sgb.append(nvert);
		sgb.append(" vertices");
		return sgb.toString();
	}

	/**
	 * Each vertex prints as one brace group holding three bracketed groups: the position, the
	 * normal and the UV pair.
	 */
	public String vertexString() {
		StringBuffer sgb=new StringBuffer("");
		int nvert=px.length;
		for(int i=0;i<nvert;i++){
			sgb.append("{ ");
			// vertex point
			sgb.append("[ ");
			sgb.append(px[i]);
			sgb.append(" ");
			sgb.append(py[i]);
			sgb.append(" ");
			sgb.append(pz[i]);
			sgb.append(" ] ");
			// normal point
			sgb.append("[ ");
			sgb.append(nx[i]);
			sgb.append(" ");
			sgb.append(ny[i]);
			sgb.append(" ");
			sgb.append(nz[i]);
			sgb.append(" ] ");
			// UV mapping
			sgb.append("[ ");
			sgb.append(mapx[i]);
			sgb.append(" ");
			sgb.append(mapy[i]);
			sgb.append(" ] ");
			sgb.append("} ");
		}
		return sgb.toString();
	}
	public void rescaleAll(float factor) {
		int nvert=px.length;
		// Positions and normals are multiplied by factor. UV coordinates are left unchanged.
		for(int i=0;i<nvert;i++){
			// pos
			px[i]*=factor;
			py[i]*=factor;
			pz[i]*=factor;
			// normals
			nx[i]*=factor;
			ny[i]*=factor;
			nz[i]*=factor;
		}
		
	}
	

}
