/*
 * Holds the anchor widget that is used when the game menu is opened.
 */
package app.ui;

/**
 * Where GameMenuTask opens the HUD's game menu: the widget it is anchored to.
 */
public class MenuHost {
    public Widget anchor;
}
