/*
 * Per-thread 48-bit linear congruential generator: next advances the calling thread's RandomState
 * seed and returns its top bits, and nextInt, range and pick build bounded values from it. The
 * static methods never touch the shared instance's Random field.
 */
package app.ui;

import java.util.Random;

/**
 * Random numbers from a per-thread {@link RandomState}, stepped like java.util.Random.
 */
public final class RandomUtil {
    public static long seedCounter;
    public static final ThreadLocal STATE = new SeedThreadLocal();
    public static final RandomUtil shared = new RandomUtil();
    public final Random random = new Random();

    public static int next(int bits) {
        RandomState state = (RandomState) STATE.get();
        state.seedState = (state.seedState * 0x5DEECE66DL + 0xBL) & 0xFFFFFFFFFFFFL;
        return (int) (state.seedState >>> (48 - bits));
    }

    /** Returns 0 to bound - 1. */
    public static int nextInt(int bound) {
        // Scales a 31-bit draw into the bound through a 64-bit product: a draw of 2^30 with bound
        // 10 gives 5.
        return (int) ((bound * (long) next(31)) >> 31);
    }

    /** Returns min to max, both included. */
    public static int range(int min, int max) {
        // range(3, 5) asks nextInt for one of 3 values and adds 3.
        return min + nextInt(max - min + 1);
    }

    public static Object pick(Object[] items) {
        return items[nextInt(items.length)];
    }
}
