/*
 * Holds a tab pane that is made with the widget and kept for its whole lifetime.
 */
package app.ui;

/**
 * A window of closable tabs: its pages are the pages of its tab pane, and a TabCloseTask takes one
 * away.
 */
public class TabHolder extends Widget {
    public final Hand tabPane = new Hand();
}
