/*
 * Builds the prime list once, when the class loads; nextPrime then finds values in it by binary
 * search.
 */
package app.ui;

/**
 * Ascending primes for hash table capacities, each about an eighth larger than the one before,
 * from 5 up to the largest int prime.
 */
public final class PrimeTable {
	public static final int[] primes;

	static {
		int[] found = new int[256];
		int count = 0;
		// Uses a long so that the step past the last int prime does not wrap into negative
		// numbers.
		long candidate = 5;
		while (candidate <= Integer.MAX_VALUE) {
			while (!isPrime(candidate)) {
				candidate++;
			}
			if (candidate > Integer.MAX_VALUE) {
				break;
			}
			found[count++] = (int)candidate;
			// Steps by an eighth of the candidate, or by at least 2: from 5 the list runs 5, 7,
			// 11, 13, 17, 19, 23.
			candidate += Math.max(2, candidate >> 3);
		}
		primes = java.util.Arrays.copyOf(found, count);
	}

	private static boolean isPrime(long value) {
		if (value % 2 == 0) {
			return value == 2;
		}
		for (long divisor = 3; divisor * divisor <= value; divisor += 2) {
			if (value % divisor == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The smallest listed prime at or above the wanted size, or the largest one.
	 */
	public static int nextPrime(int wanted) {
		int index = java.util.Arrays.binarySearch(primes, wanted);
		if (index < 0) {
			// A miss returns -(insertion point) - 1: wanted 12 gives -4, so index 3 picks 13; any
			// value below 5 picks 5.
			index = Math.min(-index - 1, primes.length - 1);
		}
		return primes[index];
	}
}
