/*
 * Translates key codes through predicates that can be replaced. A code with bit 256 set is tested
 * against the right, left, up, down and select predicates in that order, and the first match
 * returns that predicate's fixed code.
 */
package app.ui;

import java.util.function.IntPredicate;

public abstract class KeyRemap {
    /**
     * Every predicate starts out matching nothing, so until one is replaced every code comes back
     * unchanged.
     */
    public static IntPredicate rightKeyTest = key -> false;
    public static IntPredicate leftKeyTest = key -> false;
    public static IntPredicate upKeyTest = key -> false;
    public static IntPredicate downKeyTest = key -> false;
    public static IntPredicate selectKeyTest = key -> false;

    // The platform is fixed to desktop in this build.
    public static boolean isMobilePlatform() {
        Platform platform = Platform.Desktop;
        return platform == Platform.Android || platform == Platform.iOS;
    }

    // Maps keys matched by the predicates to fixed key codes.
    public static int remapKey(int key) {
        if (rightKeyTest.test(key)) {
            return 66;
        } else if (leftKeyTest.test(key)) {
            return 19;
        } else if (upKeyTest.test(key)) {
            return 20;
        } else if (downKeyTest.test(key)) {
            return 21;
        } else {
            return selectKeyTest.test(key) ? 22 : key;
        }
    }

    public static int mapKeyCode(int key) {
        // For example, 65 has bit 256 clear and returns 65, while 321 has it set and goes through
        // remapKey.
        return (key & 256) == 0 ? key : remapKey(key);
    }
}
