/*
 * A stateless no-op, so pressing a placeholder entry has no effect at all.
 */
package app.ui;

/**
 * The action of a menu's placeholder entry, such as the one an empty seed menu shows: it does
 * nothing.
 */
public final class EmptyAction implements Runnable {
    @Override
    public void run() {
    }
}
