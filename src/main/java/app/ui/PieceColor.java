/*
 * Assigns each color a byte code from 0 to 10 and fills BY_CODE at class load, mapping each code
 * to its constant.
 */
package app.ui;

public enum PieceColor {
	RED(0),
	BLUE(1),
	YELLOW(2),
	GREEN(3),
	BLACK(4),
	BROWN(5),
	PURPLE(6),
	GRAY(7),
	WHITE(8),
	PINK(9),
	NONE(10)
	;

	public final byte code;

	private PieceColor(int code) {
		this.code = (byte) code;
	}

	public static final ByteObjectMap BY_CODE = new ByteObjectMap();
	static {
		for (PieceColor val : values()) {
			BY_CODE.put(val.code, val);
		}
	}
}
