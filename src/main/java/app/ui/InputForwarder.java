/*
 * Label that handles each key event itself, then passes it to the wrapped widget and returns only
 * the widget's result.
 */
package app.ui;

public final class InputForwarder extends SpriteLabel {

    public final ItemWidget delegate;

    public InputForwarder(ItemWidget skill) {
        super(200, 24);
        this.delegate = skill;
    }

    @Override
    public final boolean handleInput(KeyEvent event) {
        super.handleInput(event);
        return delegate.handleInput(event);
    }

}
