/*
 * Declares an empty marker interface with no methods.
 */
package app.ui;

public abstract interface ConfigMarker {
}
