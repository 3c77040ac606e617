/*
 * Two-entry reset contract; both methods take the target as an untyped Object.
 */
package app.ui;

/**
 * Resets the object handed to it; TargetResetAction fires the object's activation on both paths.
 */
public interface ResetHandler {
    void reset(Object o);

    void reset2(Object o);
}
