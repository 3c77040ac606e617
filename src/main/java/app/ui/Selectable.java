/*
 * A single-method interface, so a lambda can supply the check.
 */
package app.ui;

/**
 * A condition the session holds for a running scene step (a lift, a key handler, a pending unit
 * check): asked with a flag and a value, it answers whether the step may go on.
 */
public interface Selectable {
   boolean isSelected(boolean flag, int value);
}
