package app.ui;

/**
 * The state keys of the three clocks that a PausableTimer keeps.
 */
public class BatchState {
    public static final PathOptions FIRST = PathOptions.of("first");
    public static final PathOptions SECOND = PathOptions.of("second");
    public static final PathOptions THIRD = PathOptions.of("third");
}
