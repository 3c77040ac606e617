package app.ui;

/**
 * The base of the change events that a node fires when its value changes; DefaultStyle is the one
 * with nothing of its own.
 */
public abstract class StyleBase extends Recyclable {
}
