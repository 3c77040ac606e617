/*
 * One static, shared reference; it is null until code assigns it.
 */
package app.ui;

/**
 * The scroll view of the battle boxes while they are shown; its slots are brought into view as
 * they are picked.
 */
public final class ActiveView {
    public static ScrollPane current;
}
