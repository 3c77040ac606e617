package app.ui;

public final class LabelSettingsPanel {

    public TextLabel titleLabel;

    public Widget[] children;

    public HotkeyButton settings;

    /**
     * Resolves the string id through Strings4, then builds the same way as the text
     * constructor.
     */
    public LabelSettingsPanel(int stringId, ControllerMapping controllerMapping, KeyCodes key) {
        super();
        init(Strings4.getString(stringId), controllerMapping, key);
    }

    public LabelSettingsPanel(String text, ControllerMapping controllerMapping, KeyCodes key) {
        super();
        init(text, controllerMapping, key);
    }

    public final Widget[] getChildren() {
        return children;
    }

    public final HotkeyButton getSettings() {
        return settings;
    }

    /**
     * Replaces all three fields. children holds the title first, then the hotkey button wrapped in
     * its own box layout.
     */
    public final void init(String text, ControllerMapping controllerMapping, KeyCodes key) {
        titleLabel = new TextLabel(text);
        titleLabel.setStyle("label-settings-title");
        settings = new HotkeyButton(controllerMapping, key);
        children = new Widget[] { titleLabel, new BoxLayout2(new Widget[] { settings }) };
    }
}
