/*
 * Holds only the exitOnClose switch, which is false until set.
 */
package app.ui;

/**
 * The dialog that reports a finished operation; with exitOnClose set, closing it ends the client.
 */
public class SuccessDialog {
    public boolean exitOnClose;
}
