/*
 * Holds three fixed groups of four consecutive short codes, and a test that is true only for codes
 * 12 and 17.
 */
package app.ui;

public abstract class TileCodes {
	public static final short[] groupA = new short[] {13, 14, 15, 16};
	public static final short[] groupB = new short[] {69, 70, 71, 72};
	public static final short[] groupC = new short[] {74, 75, 76, 77};

	public static boolean isSpecialCode(short code) {
		switch (code) {
		case 12:
		case 17:
			return true;
		}
		return false;
	}
}
