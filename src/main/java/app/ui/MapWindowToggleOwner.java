/*
 * One callback, run by MapWindowToggleTask right after it toggles the map window.
 */
package app.ui;

/**
 * What opened the map window through a MapWindowToggleTask, told once the window was toggled.
 */
public interface MapWindowToggleOwner {
    void onClosed();
}
