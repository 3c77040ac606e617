/*
 * Wraps a ByteObjectMap in a new SynchronizedMap on each call.
 */
package app.ui;

public abstract class HandlerFactory {
    public static SynchronizedMap createHandler(ByteObjectMap target) {
        return new SynchronizedMap(target);
    }
}
