/*
 * A label that only chooses the listboxrow theme for its look.
 */
package app.ui;

/**
 * One row of a list box: the text of its entry.
 */
public class ListBoxRenderer extends Label implements SceneMarker {
    public ListBoxRenderer() {
        this.setTheme("listboxrow");
    }
}
