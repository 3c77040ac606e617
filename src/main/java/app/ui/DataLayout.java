/*
 * Immutable record with two shapes chosen by flagged. An unflagged layout carries firstValue and
 * secondValue, and a flagged one carries subCode, extraA and extraB. The fields of the other shape
 * stay zero. Each constructor throws RuntimeException if flagged does not match its shape.
 */
package app.ui;

public final class DataLayout {
	public final boolean flagged;
	public final byte typeCode;
	public final byte subCode;
	public final int firstValue;
	public final int secondValue;
	public final int extraA;
	public final int extraB;

	public DataLayout(boolean flagged, byte typeCode, int firstValue, int secondValue) {
		this.flagged = flagged;
		this.typeCode = typeCode;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.subCode = 0;
		this.extraA = 0;
		this.extraB = 0;
		if (flagged) {
			throw new RuntimeException();
		}
	}

	public DataLayout(boolean flagged, byte typeCode, byte subCode, int extraA, int extraB) {
		this.flagged = flagged;
		this.typeCode = typeCode;
		this.subCode = subCode;
		this.extraA = extraA;
		this.extraB = extraB;
		this.firstValue = 0;
		this.secondValue = 0;
		if (!flagged) {
			throw new RuntimeException();
		}

	}
}
