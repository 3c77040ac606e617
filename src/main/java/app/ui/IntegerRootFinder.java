/*
 * Finds the floor of the rootDegree-th root of target.
 */
package app.ui;

public final class IntegerRootFinder {

	public int rootDegree;
	public int target;
	public int[] weights;
	public int[] coeffs;
	public int shift;
	public int minValue;
	public int maxValue;
	public int stepCount;
	public int seed;

	public final int integerRoot() {
		// The floating estimate may land one off, and the loop steps m until m^k ≤ target <
		// (m+1)^k. For target 27 and degree 3, an estimate of 2 fails (27 is not above 27) and
		// steps to 3.
		int m = (int) Math.floor(Math.pow(target, 1.0 / rootDegree));
		while (true) {
			int a = 1;
			int b = 1;
			for (int i = 0; i < rootDegree; ++i) {
				a *= m;
				b *= m + 1;
			}
			if ((a <= target) && (b > target)) {
				return m;
			}
			if (a > target) {
				m--;
			} else {
				m++;
			}
		}
	}

}
