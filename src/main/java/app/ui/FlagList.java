/*
 * An interface with one method, add, which takes an int and returns a boolean.
 */
package app.ui;

/**
 * A growing list of int flags.
 */
public interface FlagList {
    boolean add(int value);
}
