/*
 * Declares no members; it exists only as a shared supertype for its subclasses.
 */
package app.ui;

public abstract class AnimationSource {
}
