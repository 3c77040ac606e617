/*
 * Copy-on-change helpers for listener arrays. append and remove return a new array or the
 * unchanged one and never alter the array passed in. runAll and fire walk whatever array they are
 * handed.
 */
package app.ui;

import java.lang.reflect.Array;

/**
 * Listener arrays: runs them, and grows or shrinks them by copy, so a running pass never sees the
 * change.
 */
public final class ArrayUtil {
    /** Runs each runnable in order; a null array runs nothing. */
    public static void runAll(Runnable[] runnables) {
        if (runnables != null) {
            for (Runnable runnable : runnables) {
                runnable.run();
            }
        }
    }

    /** Returns a copy of array with item added at the end; a null array gives a new one of type. */
    public static <T> T[] append(T[] array, T item, Class type) {
        int length = array == null ? 0 : array.length;
        // The new array takes the runtime element type of the old one. type is used only when
        // array is null, so it must fit what callers store.
        T[] result = (T[]) Array.newInstance(array == null ? type : array.getClass().getComponentType(), length + 1);
        if (array != null) {
            System.arraycopy(array, 0, result, 0, length);
        }
        // Appending to [a, b] gives [a, b, item], and the same item can be appended twice.
        result[length] = item;
        return result;
    }

    /** Returns a copy of array without the first element that is item, or array when it lacks it. */
    public static <T> T[] remove(Object item, T[] array) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                // Identity, not equals, picks the element: removing b from [a, b, c] copies [a]
                // and then [c].
                if (array[i] == item) {
                    T[] result = (T[]) Array.newInstance(array.getClass().getComponentType(), array.length - 1);
                    System.arraycopy(array, 0, result, 0, i);
                    System.arraycopy(array, i + 1, result, i, array.length - i - 1);
                    return result;
                }
            }
        }
        // A null array, or one without the item, is returned as it is, not copied.
        return array;
    }

    /** Tells each listener, in order, the reason. */
    public static void fire(EnumListener[] listeners, Enum reason) {
        if (listeners != null) {
            for (EnumListener listener : listeners) {
                // A null entry throws NullPointerException and the listeners after it are not
                // told.
                listener.onEnum(reason);
            }
        }
    }
}
