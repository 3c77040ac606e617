/*
 * Maps item ids 1 to 5 to sprite ids, with 4 and 5 sharing a sprite.
 */
package app.ui;

public abstract class ItemIds {
	public static int getSpriteId(int id) {
		if (id == 1) {
			return 1148;
		}
		if (id == 2) {
			return 1157;
		}
		if (id == 3) {
			return 1149;
		}
		if (id == 4) {
			return 1158;
		}
		if (id == 5) {
			return 1158;
		}
		// Any other id throws a NullPointerException.
		throw null;
	}
}
