/*
 * Names the one moment a scrolled view resets to its top.
 */
package app.ui;

/** When a scrolled view goes back to the top of its content: ON_OPEN at its first layout after a window opens it. */
public enum ScrollPolicy {
    ON_OPEN
}
