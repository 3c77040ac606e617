/*
 * Declares a single no-argument reset method for implementing types to define.
 */
package app.ui;

public interface Resettable {

    void reset();
}
