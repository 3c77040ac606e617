package app.ui;

/**
 * How a screen state was entered, as ActionListener.onEnter hears it; no member of it is read.
 */
public class TransitionKind {
}
