/*
 * Stateless holder whose constructor only reads KeyboardType.Default into a local.
 */
package app.ui;

public final class DefaultsHolder {
    public DefaultsHolder() {
        KeyboardType keyboardType = KeyboardType.Default;
    }
}
