/*
 * Holds a frame-timing summary (minimum, average, maximum and last value) plus a fixed 500-slot
 * array of frame times and counters. toString prints the four values through one shared static
 * formatter.
 */
package app.ui;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public final class FrameStats {

	public float avgValue, lastValue, maxValue, minValue;
	public int sum, size;
	public long[] frameTimes = new long[500];
	public float lastTime;
	public int writeIndex;
	public int total;
	public int bucket;
	public float window;
	public int sampleCount;
	public int frameCount;
	
	public static long frameCounter;
	
	/**
	 * The pattern gives at least three integer digits and exactly two fraction digits, so 7.5
	 * prints as "007.50" and 1234.567 as "1234.57".
	 */
	public static final DecimalFormat FORMATTER = new DecimalFormat("000.00");
	static {
		// Sets the separator to '.' so that the output does not follow the default locale, which
		// could otherwise print a comma.
		DecimalFormatSymbols set = new DecimalFormatSymbols();
		set.setDecimalSeparator('.');
		FORMATTER.setDecimalFormatSymbols(set);
	}

	@Override
	public final String toString() {
		// The order is min / avg / max / last, for example "010.00 / 016.67 / 033.00 / 016.00".
		return FORMATTER.format(minValue)
		+ " / "
		+ FORMATTER.format(avgValue)
		+ " / "
		+ FORMATTER.format(maxValue)
		+ " / " + FORMATTER.format(lastValue);
	}
	
}
