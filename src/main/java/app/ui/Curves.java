/*
 * A single static slot shared by every fade, null until some code sets it.
 */
package app.ui;

/**
 * The curve that timed fades follow; null keeps them linear.
 */
public final class Curves {
    public static Curve active;
}
