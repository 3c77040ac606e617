/*
 * Gives the experience totals of a growth curve; ERRATIC splits the levels into four bands, each
 * with its own cubic formula.
 */
package app.ui;

/**
 * A species' experience curve.
 */
public enum GrowthRate {
	ERRATIC;

	/** The experience a creature has on reaching the level, 1 to 100 (0 at level 1). */
	public final int expForLevel(int level) {
		// Long arithmetic keeps the products exact. For example, level 50 gives 125000 * 100 / 100
		// = 125000.
		long n = level, cube = n * n * n;
		if (level <= 1) {
			return 0;
		} else if (level < 50) {
			return (int) (cube * (100 - n) / 50);
		} else if (level < 68) {
			return (int) (cube * (150 - n) / 100);
		} else if (level < 98) {
			return (int) (cube * ((1911 - 10 * n) / 3) / 500);
		}
		return (int) (cube * (160 - n) / 100);
	}
}
