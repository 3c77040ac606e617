/*
 * Holds the widget against which the main and social menus are opened.
 */
package app.ui;

/**
 * Where MainMenuTask opens the HUD's main menu, and SocialMenuTask its social menu: the widget it is anchored to.
 */
public class MenuAnchor {
    public Widget node;
}
