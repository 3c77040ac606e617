/*
 * Single-method reset contract taking one boolean flag, whose meaning each implementer defines.
 */
package app.ui;

/**
 * Something that ResetTask4 resets.
 */
public interface ResetTarget {
    void reset(boolean flag);
}
