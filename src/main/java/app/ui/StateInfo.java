package app.ui;

/**
 * Where StateTask opens the HUD's main menu: the widget it is anchored to.
 */
public class StateInfo {
    public Widget node;
}
