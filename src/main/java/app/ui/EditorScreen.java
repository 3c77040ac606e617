/*
 * Couples a form that holds one text field with a target; the target starts null until something
 * assigns it.
 */
package app.ui;

/**
 * A screen that edits one value as text: when its index changes (ScreenBinder) what its form's
 * field holds goes to its target.
 */
public class EditorScreen {
    public TextTarget target;
    public final Form form = new Form();

    public static final class Form {
        public final TextInput inputField = new TextInput();
    }
}
