/*
 * Concrete, final StyleBase subclass that adds no fields or methods of its own.
 */
package app.ui;

public final class DefaultStyle extends StyleBase {}
