/*
 * Keeps the listeners in a plain array that starts null. Both methods replace the array instead of
 * changing it in place, and enqueueFront builds an array one slot longer each time.
 */
package app.ui;

/**
 * A value whose listeners run, in order, each time it changes.
 */
public abstract class ValueBase implements TaskQueue {
    public Runnable[] listeners;

    @Override
    public final void enqueue(Runnable runnable) {
        this.listeners = ArrayUtil.append(this.listeners, runnable, Runnable.class);
    }

    @Override
    public final void enqueueFront(Runnable runnable) {
        Runnable[] old = this.listeners;
        // Null means there is no listener yet, so the new array has exactly one slot.
        Runnable[] grown = new Runnable[old == null ? 1 : old.length + 1];
        if (old != null) {
            // The existing listeners shift right by one so the new one runs first: [a, b] becomes
            // [r, a, b].
            System.arraycopy(old, 0, grown, 1, old.length);
        }
        grown[0] = runnable;
        this.listeners = grown;
    }
}
