/*
 * Holds fields only: the buttons start as an empty array, and state stays null until something
 * sets it.
 */
package app.ui;

/**
 * A strip of tab buttons whose selection is kept in a list model: SwitchRefresher marks the button
 * at the selected index as selected and sets refreshed.
 */
public class TabPanel extends Widget {
    public Button[] tabs = new Button[0];
    public ListView state;
    public boolean refreshed;
}
