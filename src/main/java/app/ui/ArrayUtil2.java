/*
 * Creates an array whose component type and length are given at runtime, using reflection.
 */
package app.ui;

import java.lang.reflect.Array;

public final class ArrayUtil2 {
    public static Object newArray(Class type, int length) {
        return Array.newInstance(type, length);
    }
}
