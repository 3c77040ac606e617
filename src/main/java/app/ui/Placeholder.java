/*
 * Holds no state, and none of the three constructors keeps its argument.
 */
package app.ui;

public final class Placeholder {

    public Placeholder() {
    }

    public Placeholder(Unit3 config) {
    }

    public Placeholder(Placeholder other) {
        // rejects null
        other.getClass();
    }

}
