/*
 * Pairs a fresh text input with the popup it sits in, so whatever reads the text can also dismiss
 * that popup.
 */
package app.ui;

/**
 * A text input shown in a popup, whose text SubmitTextTask sends as chat before it dismisses the
 * popup.
 */
public final class EditHost {
    public final TextInput input = new TextInput();
    public final PopupBase popup;

    public EditHost(PopupBase popup) {
        this.popup = popup;
    }
}
