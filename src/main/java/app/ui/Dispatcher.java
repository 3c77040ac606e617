/*
 * A single-method callback: each implementer decides what gathered data goes out, and where, when
 * dispatch is called.
 */
package app.ui;

/**
 * Something that sends what it has gathered when it is told to.
 */
public interface Dispatcher {
    void dispatch();
}
