package org.dorlevik.geography;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * The base of the latitude and longitude formatters, which take an angle in radians.
 */
public abstract class FormatLatLon extends Format {

	public enum FormatType {
		/** Degrees, minutes and seconds: N47° 30' 15.00" */
		DMS,
		/** Degrees and decimal minutes: N47° 30.2500' */
		DMDEC,
		/** Decimal degrees with six decimals */
		DECIMAL,
		/** Decimal degrees with six decimals, in the default locale */
		DECIMAL_LOCAL,
		/** Decimal degrees with eight decimals */
		DECIMAL8,
		/** Decimal degrees with ten decimals */
		DECIMAL10
	}

	protected static final DecimalFormat DF6 = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.ROOT));
	protected static final DecimalFormat DF6_LOCALE = new DecimalFormat("0.000000");
	protected static final DecimalFormat DF8 = new DecimalFormat("0.00000000", DecimalFormatSymbols.getInstance(Locale.ROOT));
	protected static final DecimalFormat DF10 = new DecimalFormat("0.0000000000", DecimalFormatSymbols.getInstance(Locale.ROOT));

	public static FormatLatLon getLatitudeFormatter(FormatType type) {
		return new LatitudeFormatter(type);
	}

	public static FormatLatLon getLongitudeFormatter(FormatType type) {
		return new LongitudeFormatter(type);
	}

	void formatLatDMS(StringBuffer sb, double radians) {
		formatDMS(sb, radians, 'N', 'S');
	}

	void formatLatDMDEC(StringBuffer sb, double radians) {
		formatDMDEC(sb, radians, 'N', 'S');
	}

	void formatLonDMS(StringBuffer sb, double radians) {
		formatDMS(sb, radians, 'E', 'W');
	}

	void formatLonDMDEC(StringBuffer sb, double radians) {
		formatDMDEC(sb, radians, 'E', 'W');
	}

	private static void formatDMS(StringBuffer sb, double radians, char positive, char negative) {
		// Rounded to hundredths of a second before splitting, so 59.999" carries into the minute.
		long t = Math.round(Math.abs(Math.toDegrees(radians)) * 360000);
		sb.append(radians < 0 ? negative : positive).append(t / 360000).append("\u00b0 ");
		sb.append(String.format(Locale.ROOT, "%02d' %02d.%02d\"", t / 6000 % 60, t / 100 % 60, t % 100));
	}

	private static void formatDMDEC(StringBuffer sb, double radians, char positive, char negative) {
		// Rounded to ten-thousandths of a minute before splitting.
		long t = Math.round(Math.abs(Math.toDegrees(radians)) * 600000);
		sb.append(radians < 0 ? negative : positive).append(t / 600000).append("\u00b0 ");
		sb.append(String.format(Locale.ROOT, "%02d.%04d'", t / 10000 % 60, t % 10000));
	}

	/**
	 * Reads a decimal number of degrees, with "." as decimal point, back as radians.
	 * @return a Double, or null with the error index set when no number stands at the position
	 */
	@Override
	public Object parseObject(String source, ParsePosition pos) {
		Number n = DF6.parse(source, pos);
		return n == null ? null : Double.valueOf(Math.toRadians(n.doubleValue()));
	}
}
