/*
 * A list-box cursor styled with the "listbox" theme that draws through ListBoxRenderer and reports
 * its type as "comboboxlistbox".
 */
package app.ui;

public final class ComboListBoxWidget extends Cursor {
    public ComboListBoxWidget() {
        setTheme("listbox");
    }

    @Override
    public final SceneMarker createRenderer() {
        return new ListBoxRenderer();
    }

    @Override
    public final String getTypeName() {
        return "comboboxlistbox";
    }
}
