/*
 * Integer input field that, unless rawMode is set, parses and formats with the default locale's
 * number format instead of the parent's rules. tryParseInput stores the parsed value or shows an
 * error, checkInput only validates, and formatValue prefers a label mapped to the current value.
 */
package app.ui;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

public class NumericInputField extends ValueAdjusterState {

	public NumericInputField(Levelled cfg) {
		this(cfg, false);
	}
	
	/**
	 * When true, each override defers to ValueAdjusterState.
	 */
	public boolean rawMode;
	public NumericInputField(Levelled cfg, boolean rawMode) {
		super(cfg);
		this.rawMode = rawMode;
	}

	@Override
	public final String getDisplayText() {
		// Uses the parent's formatting, not this class's locale and label handling.
		return super.formatValue();
	}

	@Override
	public final boolean tryParseInput(String text) {
		if (rawMode) {
			return super.tryParseInput(text);
		}
		
		try {
			text = text.replace(' ', (char)160); // Replace spaces with non-breaking spaces
			NumberFormat numberFormat = NumberFormat.getNumberInstance();
			if (numberFormat instanceof DecimalFormat) {
				// Allow typing both "12 345" and "12,345"
				text = text.replace(((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator(), ((DecimalFormat) numberFormat).getDecimalFormatSymbols().getGroupingSeparator());
			}
			// Because decimal separators became grouping separators, in an English locale "3.7"
			// turns into "3,7" and parses as 37.
			Number result = numberFormat.parse(text);
			if (result != null) {
				setValue(result.intValue());
				return true;
			} else {
				throw new NumberFormatException();
			}
		} catch (Exception e) {
			// Any failure, such as text with no leading number, shows a localized error when a
			// game handle exists and falls through to return false.
			GameContext handle = GameClient.gameHandle;
			if (handle != null) {
				handle.showError(Strings4.getString(5896));
			}
		}
		
		return false;
	}

	@Override
	public final String checkInput(String text) {
		if (rawMode) {
			return super.checkInput(text);
		}
		
		try {
			text = text.replace(' ', (char)160); // Replace spaces with non-breaking spaces
			NumberFormat numberFormat = NumberFormat.getNumberInstance();
			if (numberFormat instanceof DecimalFormat) {
				// Allow typing both "12 345" and "12,345"
				text = text.replace(((DecimalFormat) numberFormat).getDecimalFormatSymbols().getDecimalSeparator(), ((DecimalFormat) numberFormat).getDecimalFormatSymbols().getGroupingSeparator());
			}
			Number result = numberFormat.parse(text);
			if (result != null) {
				// The converted value is discarded; only whether parsing succeeded matters here.
				result.intValue();
				return null;
			} else {
				throw new NumberFormatException();
			}
		} catch (Exception e) {
			// A null return means valid; any failure gives the fixed string "Error".
			return "Error";
		}
	}

	@Override
	public final String formatValue() {
		if (rawMode) {
			return super.formatValue();
		}
		
		HashMap<Integer, String> labels = this.labels;
		String label;
		// A label for the current value takes precedence over numeric formatting.
		if (labels != null && ((label = labels.get(value)) != null)) {
			return label;
		}

		// With an English locale, 12345 is shown as "12,345".
		return NumberFormat.getNumberInstance().format(value);
	}
	
}
