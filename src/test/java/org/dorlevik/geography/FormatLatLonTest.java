/*
 * Checks the latitude and longitude formatters against known degree values. Each helper converts
 * degrees to radians first, because the formatters take radians. The cases cover every format
 * type, the hemisphere letter for negative values, the carry when rounding reaches 60, and parsing
 * decimal degrees back to radians.
 */
package org.dorlevik.geography;

import static org.junit.Assert.*;

import java.text.DecimalFormat;
import java.text.ParsePosition;

import org.dorlevik.geography.FormatLatLon.FormatType;
import org.junit.Test;

public class FormatLatLonTest {
	private static String lat(FormatType t, double degrees) {
		return FormatLatLon.getLatitudeFormatter(t).format(Math.toRadians(degrees));
	}

	private static String lon(FormatType t, double degrees) {
		return FormatLatLon.getLongitudeFormatter(t).format(Math.toRadians(degrees));
	}

	@Test
	public void formatsEachType() {
		// 47.50416667 degrees is 47 degrees and 30.25 minutes, which is 30 minutes and 15 seconds.
		assertEquals("N47\u00b0 30' 15.00\"", lat(FormatType.DMS, 47.50416667));
		assertEquals("N47\u00b0 30.2500'", lat(FormatType.DMDEC, 47.50416667));
		assertEquals("47.504167", lat(FormatType.DECIMAL, 47.50416667));
		assertEquals(new DecimalFormat("0.000000").format(47.504167), lat(FormatType.DECIMAL_LOCAL, 47.50416667));
		assertEquals("47.50416667", lat(FormatType.DECIMAL8, 47.50416667));
		assertEquals("47.5041666700", lat(FormatType.DECIMAL10, 47.50416667));

		assertEquals("W122\u00b0 18' 30.00\"", lon(FormatType.DMS, -122.30833333));
		assertEquals("W122\u00b0 18.5000'", lon(FormatType.DMDEC, -122.30833333));
		assertEquals("-122.308333", lon(FormatType.DECIMAL, -122.30833333));
		assertEquals("-122.30833333", lon(FormatType.DECIMAL8, -122.30833333));
		assertEquals("-122.3083333300", lon(FormatType.DECIMAL10, -122.30833333));
	}

	@Test
	public void southernLatitudeAndRoundingCarry() {
		assertEquals("S33\u00b0 51' 24.48\"", lat(FormatType.DMS, -33.8568));
		// 59.999 seconds rounds to 60.00, which carries into the minute, so 29 becomes 30 and the
		// seconds show 00.00.
		assertEquals("N47\u00b0 30' 00.00\"", lat(FormatType.DMS, 47 + 29 / 60.0 + 59.999 / 3600));
		// 59.99999 minutes rounds to 60.0000 at four decimals, which carries 9 degrees up to 10.
		assertEquals("E10\u00b0 00.0000'", lon(FormatType.DMDEC, 9 + 59.99999 / 60));
	}

	@Test
	public void parsesDecimalDegreesBackToRadians() {
		FormatLatLon f = FormatLatLon.getLatitudeFormatter(FormatType.DECIMAL);
		assertEquals(Math.toRadians(47.504167), (Double) f.parseObject("47.504167", new ParsePosition(0)), 1e-12);
		ParsePosition pos = new ParsePosition(0);
		assertNull(f.parseObject("north", pos));
		// No number stands at position 0, so null comes back with the error index at 0.
		assertEquals(0, pos.getErrorIndex());
	}
}
