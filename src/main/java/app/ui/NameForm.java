/*
 * The two inputs are created together with the form and are final, so the same fields serve the
 * dialog for its whole life.
 */
package app.ui;

/**
 * The dialog that asks for a pair of names (ApplyNameTask sends them): its two inputs, the second
 * of which may stay empty, and the dialog that closes once they are sent.
 */
public final class NameForm {
    public final TextInput firstField = new TextInput();
    public final TextInput secondField = new TextInput();
    public final WindowWidget dialog;

    public NameForm(WindowWidget dialog) {
        this.dialog = dialog;
    }
}
