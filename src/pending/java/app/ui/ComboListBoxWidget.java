package app.ui;

public final class ComboListBoxWidget extends Cursor {
    public ComboListBoxWidget() {
        // Draws with the "listbox" base style but reports its own style name.
        setBaseStyle("listbox");
    }

    @Override
    public final SceneMarker createRenderer() {
        return new ListBoxRenderer();
    }

    @Override
    public final String getStyleName() {
        return "comboboxlistbox";
    }
}
