/*
 * A label that hands every key event to its owner's delegate and returns the delegate's result.
 */
package app.ui;

public final class ForwardingPanel extends Label {
    public final InputOwner owner;

    public ForwardingPanel(InputOwner owner, String text) {
        super(text);
        this.owner = owner;
    }

    @Override
    public final boolean handleInput(KeyEvent event) {
        return this.owner.delegate.handleInput(event);
    }
}
