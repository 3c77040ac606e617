/*
 * Holds the widget the screen treats as its one dialog.
 */
package app.ui;

/**
 * A screen that keeps one dialog, which its key handler (KeyHandler) resets and focuses on the B
 * key.
 */
public class DialogScreen {
    public Widget dialog;
}
