/*
 * Declares no members, and as an abstract class it cannot be instantiated itself.
 */
package app.ui;

public abstract class SpriteLayout {
}
