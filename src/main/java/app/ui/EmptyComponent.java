/*
 * Component with no members of its own beyond BaseComponent's.
 */
package app.ui;

public final class EmptyComponent extends BaseComponent {}
