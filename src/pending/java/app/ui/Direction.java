package app.ui;

public enum Direction {
	NOTHING(0),
	DOWN(1),
	UP(2),
	LEFT(3),
	RIGHT(4),
	DIVE(5),
	EMERGE(6);

	/**
	 * Filled by the static block below, keyed by each constant's byte code.
	 */
	public static final ByteObjectMap BY_CODE = new ByteObjectMap();

	public final byte code;

	Direction (int code) {
		this.code = (byte)code;
	}

	static {
		for (Direction value : Direction.values()) {
			Direction.BY_CODE.put(value.code, value);
		}
	}
}
