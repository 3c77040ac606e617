/*
 * Checked exception type that adds no fields or constructors.
 */
package app.ui;

public final class ConnectionException extends Exception {}
