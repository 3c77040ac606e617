/*
 * A one-value enum of avatar preview poses.
 */
package app.ui;

/**
 * The pose that an avatar preview shows a character in; DEFAULT is PreviewPanel's pose 0, the one
 * that refresh returns it to.
 */
public enum PreviewPose {
    DEFAULT
}
