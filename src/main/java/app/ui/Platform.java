package app.ui;

/**
 * Reordering these constants changes their ordinal() values.
 */
public enum Platform {
    Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS
}
