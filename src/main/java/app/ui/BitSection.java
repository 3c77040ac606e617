package app.ui;

public enum BitSection {
	SHORT_A(0), SHORT_B(1), SHORT_C(2), SHORT_D(3);

	public final long mask;
	public final int shift;

	/**
	 * @param section bit section to extract the short value from
	 */
	BitSection(final int section) {
		// SHORT_A covers bits 63 to 48 (shift 48) and SHORT_D covers bits 15 to 0 (shift 0);
		// results range from 0 to 65535.
		this.shift = 48 - (section << 4);
		this.mask = 0xFFFF000000000000L >>> (section << 4);
	}

	public final int extractBits(final long bits) {
		return (int) ((bits & this.mask) >>> this.shift);
	}
}
