package app.ui;

/**
 * A window or panel that takes keyboard and controller navigation.
 */
public interface Interactive {

    /** Moves focus to the current control; a widget without one keeps focus where it is. */
    default void focusCurrentSwitch(GuiContext event) {
    }
}
