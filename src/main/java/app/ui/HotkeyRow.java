/*
 * Pairs a title label with a KeyButton for one KeyCodes entry. The row never stores a key itself:
 * isChanged and isConflicting let the settings decide what to save. isConflicting compares only
 * with the rows handed to linkSiblings.
 */
package app.ui;

/**
 * One key of the keyboard in the settings: its title and a button that shows the key bound to
 * it. A click on the button takes the next key pressed as the new one; it is only stored when
 * the settings are saved (boundKey, through the key's indexListener).
 */
public final class HotkeyRow {
    public final KeyCodes key;
    public final Label keyBinding;
    public final KeyButton label;
    /** Every row of the settings, this one among them. */
    public HotkeyRow[] siblings = new HotkeyRow[0];

    public HotkeyRow(KeyCodes key) {
        this.key = key;
        this.keyBinding = new Label(key.id + ":");
        this.keyBinding.setStyle("label-settings-title");
        // The button starts on the stored code, so isChanged stays false until a new key is taken.
        this.label = new KeyButton(key.code());
    }

    /**
     * Until this is called siblings is empty and isConflicting is false.
     */
    public void linkSiblings(HotkeyRow[] rows) {
        this.siblings = rows;
    }

    public Widget[] createWidget() {
        return new Widget[]{this.keyBinding, this.label};
    }

    /** Whether another key was chosen than the one stored. */
    public boolean isChanged() {
        return this.label.boundKey != this.key.code();
    }

    /** Whether another row holds the same key. */
    public boolean isConflicting() {
        for (HotkeyRow row : this.siblings) {
            // The row skips itself by identity; two rows both bound to code 30 each report a
            // conflict.
            if (row != this && row.label.boundKey == this.label.boundKey) {
                return true;
            }
        }
        return false;
    }

    /** The button of the bound key; after a click it waits for the next key. */
    public static final class KeyButton extends Button {
        public int boundKey;
        public boolean waiting;

        public KeyButton(int code) {
            this.boundKey = code;
            this.setText(GameClient.keyNames.describe(code));
            // A click arms the button, shows "...", and asks EventBus for focus so the next key
            // press reaches handleInput.
            this.onClick(() -> {
                this.waiting = true;
                this.setText("...");
                EventBus.focus(this);
            });
        }

        @Override
        public boolean handleInput(KeyEvent event) {
            // Only a press with a non-zero code ends the wait and is consumed; releases, code 0
            // and presses while not waiting go on to Button.
            if (this.waiting && event.isPressed() && event.keyCode != 0) {
                this.waiting = false;
                this.boundKey = event.keyCode;
                this.setText(GameClient.keyNames.describe(event.keyCode));
                return true;
            }
            return super.handleInput(event);
        }
    }
}
