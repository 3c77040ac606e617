/*
 * Has a single method, so a lambda taking the text can serve as one.
 */
package app.ui;

/**
 * Receives the text that the user confirmed.
 */
public interface Callback {
    void accept(String text);
}
