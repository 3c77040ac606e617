/*
 * Called once per typed key with its key code; it returns nothing, so it cannot stop the key.
 */
package app.ui;

/**
 * Hears the keys typed into a TextInput, after the input has taken them.
 */
public interface InputFilter {
    void onInput(int keyCode);
}
