/*
 * Toggles a combo box's popup through the box's popupLayout each time it runs.
 */
package app.ui;

/** The click on a combo box's button: it opens the list of entries under the box, or closes it again. */
public final class ComboButtonListener implements Runnable {
    public final ListView comboBox;

    public ComboButtonListener(ListView comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public final void run() {
        // An open popup closes; a closed one opens only if canOpen allows, and the box updates its
        // popup layout after open.
        if (this.comboBox.hasPopupOpen()) {
            this.comboBox.popupLayout.close();
        } else if (this.comboBox.canOpen()) {
            this.comboBox.popupLayout.open();
            this.comboBox.updatePopupLayout();
        }
    }
}
