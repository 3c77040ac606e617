package app.ui;

/**
 * Sorts input event types by their source. Types 0 to 7 come from a pointer (mouse or touch),
 * types 8 and 9 are a key going down and coming up.
 */
public final class KeyUtil {
	public static final int KEY_PRESSED = 8;
	public static final int KEY_RELEASED = 9;

	public static boolean isKeyType(int type) {
		return type == KEY_PRESSED || type == KEY_RELEASED;
	}

	public static boolean isMouseCode(int type) {
		return type >= 0 && type < KEY_PRESSED;
	}
}
