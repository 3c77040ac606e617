/*
 * A confirm widget whose button starts disabled and becomes enabled only while the typed text
 * equals prefix, ignoring case. It re-checks on every input event, so it disables again as soon as
 * the text stops matching.
 */
package app.ui;

public final class NameMatchToggle extends ConfirmWidget {

    public NameMatchToggle(final String input, final String prefix, final Callback cb) {
        super(input, prefix.length(), cb);
        this.confirmButton.setEnabled(false);
        this.input.addListener(event -> refreshMatchState(prefix, event));
    }

    private void refreshMatchState(final String prefix, final int event) {
        this.confirmButton.setEnabled(this.input.text.toString().equalsIgnoreCase(prefix));
    }
}
