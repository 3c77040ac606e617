package app.ui;

//Setting shown as a power-of-two multiplier (e.g. 4x)
public final class LabelFormat extends ValueAdjusterState {
	public LabelFormat(Levelled config) {
		super(config);
	}

	@Override
	public final String formatValue() {
		// Exponents below 1 show a fixed string-table label instead of a multiplier.
		if(this.value < 1) {
			return Strings4.getString(1265);
		} else {
			// For example, exponent 3 gives "8x"; from 31 upwards the cast clamps to
			// Integer.MAX_VALUE.
			int size = (int)Math.pow(2.0D, (double)this.value);
			return Integer.toString(size) + "x";
		}
	}

	@Override
	public final boolean tryParseInput(String text) {
		try {
			// Every "x" is stripped, so "9x" parses as 9; non-numeric text returns false.
			int totalVertices = Integer.parseInt(text.replaceAll("x", ""));
			// For example, "9x" gives setValue(3). A negative number yields NaN, which rounds to 0.
			int formatCode = (int)Math.round(Math.log((double)totalVertices) / Math.log(2.0D));
			this.setValue(formatCode);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	@Override
	public final String checkInput(String text) {
		return super.checkInput(text.replaceAll("x", ""));
	}
}
