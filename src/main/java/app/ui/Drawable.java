/*
 * Declares a subtype of DrawableBase that adds no members of its own.
 */
package app.ui;

public interface Drawable extends DrawableBase {
}
