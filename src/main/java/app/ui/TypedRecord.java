/*
 * Holds a record's kind, mode, index, origin and extent, plus a final value set afterward by
 * chaining.
 */
package app.ui;

public final class TypedRecord {
	public byte kind;

	public int index;

	public byte mode;

	public short originX, originY;

	public short extent;

	/**
	 * Mode comes before index here, unlike the field order; finalValue is not a parameter.
	 */
	public TypedRecord(byte kind, byte mode, int index, short originX, short originY, short extent) {
		this.kind = kind;
		this.index = index;
		this.mode = mode;
		this.originX = originX;
		this.originY = originY;
		this.extent = extent;
	}

	//by default -1
	public byte finalValue = -1;

	//sets finalValue and returns this record for chaining
	public TypedRecord withFinalValue(byte finalValue) {
		this.finalValue = finalValue;
		return this;
	}
}
