package app.ui;

/**
 * Settings panel content: a title and a single button.
 */
public final class SettingsPanel {

    /** Label widget displaying the panel title. */
    public Label titleLabel;

    /** Child nodes in order: [title label, button group]. */
    public Widget[] children;

    /**
     * Creates a settings panel with a title label and a single button.
     *
     * @param title  the title text
     * @param button the button text
     * @param action the action to execute on button press
     */
    public SettingsPanel(String title, String button, Runnable action) {

        titleLabel = new Label(title);
        titleLabel.setStyleClass("label-settings-title");
        
        Button closeButton = new Button(button);
        closeButton.setAction(action);
        
        // The button is wrapped in a group, so children always has exactly two entries.
        Widget group = new BoxLayout2(new Widget[] { closeButton });

        this.children = new Widget[] { titleLabel, group };
    }

    /**
     * This returns the stored array itself, so callers' changes affect the panel.
     */
    public final Widget[] getChildren() {
        return children;
    }
}
