/*
 * Holds a 48-bit seed scrambled the same way java.util.Random.setSeed does.
 */
package app.ui;

public final class RandomState {

	public long seedState;

	public RandomState(long seed) {
		setSeed(seed);
	}

	public final void setSeed(long seed) {
		seedState = (seed ^ 0x5DEECE66DL) & 0xFFFFFFFFFFFFL;
	}
}
