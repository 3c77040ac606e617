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

	/**
	 * The four moving directions as indexes, code minus 1: 0 down, 1 up, 2 left, 3 right.
	 */
	public static final byte[] ALL = {0, 1, 2, 3};

	public final byte code;

	Direction (int code) {
		this.code = (byte)code;
	}

	static {
		for (Direction value : Direction.values()) {
			Direction.BY_CODE.put(value.code, value);
		}
	}

	/**
	 * The index across from a moving direction's index: down and up, left and right.
	 */
	public static byte opposite(byte index) {
		return (byte)(index ^ 1);
	}
}
