/*
 * Four plain int fields; nothing here checks that min is below max.
 */
package app.ui;

/**
 * One camera's limits on a map, as read by {@link CameraBoundaries}.
 */
public final class CameraBounds {
    public int minX;
    public int minY;
    public int maxX;
    public int maxY;
}
