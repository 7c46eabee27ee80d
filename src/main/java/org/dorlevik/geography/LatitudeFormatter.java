/*
 * Appends a latitude, given in radians as any Number, to the caller's buffer in the style fixed at
 * construction: degree-minute styles use inherited helpers, decimal styles convert to degrees
 * first.
 */
package org.dorlevik.geography;

import java.text.FieldPosition;

/**
 * Formatter for Latitude.
 * 
 *
 */
class LatitudeFormatter extends FormatLatLon  {
	
	private FormatType type;

	LatitudeFormatter(FormatType type) {
		this.type=type;
	}	
	

	@Override
	public StringBuffer format(Object obj,
			StringBuffer toAppendTo, FieldPosition pos) {

		// A non-Number argument fails here with ClassCastException; the value must be radians, so
		// 0.5 gives about 28.65 degrees.
		double latRadians=((Number) obj).doubleValue();
		switch(type){
		case DMS:
			formatLatDMS(toAppendTo,latRadians);
			break;
		case DMDEC:
			formatLatDMDEC(toAppendTo,latRadians);
			break;
		case DECIMAL:
			DF6.format(Math.toDegrees(latRadians), toAppendTo, pos);
			break;
		case DECIMAL_LOCAL:
			DF6_LOCALE.format(Math.toDegrees(latRadians), toAppendTo, pos);
			break;
		case DECIMAL8:
			DF8.format(Math.toDegrees(latRadians), toAppendTo, pos);
			break;
		case DECIMAL10:
			DF10.format(Math.toDegrees(latRadians), toAppendTo, pos);
			break;
		
		}
		return toAppendTo;
	}

}
