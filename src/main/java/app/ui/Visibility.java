/*
 * Three visibility states: enabled, disabled and childrenOnly.
 */
package app.ui;

public enum Visibility {

	enabled, disabled, childrenOnly;

}
