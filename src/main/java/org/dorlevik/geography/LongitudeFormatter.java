/*
 * Appends a longitude, given in radians as any Number, to the caller's buffer in the style fixed
 * at construction: degree-minute styles use inherited helpers, decimal styles convert to degrees
 * first.
 */
package org.dorlevik.geography;

import java.text.FieldPosition;

/** Formatter for Longitude.
 * 
 *
 */
class LongitudeFormatter extends FormatLatLon {
	
	private FormatType type;

	LongitudeFormatter(FormatType type) {
		this.type=type;
	}

	@Override
	public StringBuffer format(Object obj,
			StringBuffer toAppendTo, FieldPosition pos) {

		// A non-Number argument fails here with ClassCastException; the value must be radians, so
		// Math.PI gives 180 degrees.
		double lonRadians=((Number) obj).doubleValue();
		
		switch(type){
		case DMS:
			formatLonDMS(toAppendTo,lonRadians);
			break;
		case DMDEC:
			formatLonDMDEC(toAppendTo,lonRadians);
			break;
		case DECIMAL:
			DF6.format(Math.toDegrees(lonRadians), toAppendTo, pos);
			break;
		case DECIMAL_LOCAL:
			DF6_LOCALE.format(Math.toDegrees(lonRadians), toAppendTo, pos);
			break;
		case DECIMAL8:
			DF8.format(Math.toDegrees(lonRadians), toAppendTo, pos);
			break;
		case DECIMAL10:
			DF10.format(Math.toDegrees(lonRadians), toAppendTo, pos);
			break;
		}
		return toAppendTo;
		
		
	}

}
