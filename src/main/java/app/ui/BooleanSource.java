/*
 * A read-write boolean property behind getter and setter methods.
 */
package app.ui;

/**
 * A boolean that can be read and set.
 */
public interface BooleanSource {
    boolean getValue();

    void setValue(boolean value);
}
