/*
 * Two range tests on the event type: 9 and 10 are keys, 1 to 8 are pointer events, and 0 or
 * anything above 10 is neither.
 */
package app.ui;

/**
 * Sorts input event types by their source. Types 1 to 8 come from a pointer (mouse or touch):
 * entered, moved, button down, button up, clicked, dragged, exited and wheel; types 9 and 10 are
 * a key going down and coming up.
 */
public final class KeyUtil {
	public static final int KEY_PRESSED = 9;
	public static final int KEY_RELEASED = 10;

	public static boolean isKeyType(int type) {
		return type == KEY_PRESSED || type == KEY_RELEASED;
	}

	public static boolean isMouseCode(int type) {
		// The upper bound is exclusive, so 9 falls to the keys.
		return type >= 1 && type < KEY_PRESSED;
	}
}
