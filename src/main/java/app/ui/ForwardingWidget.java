/*
 * A BaseWidget whose input handling passes each key event straight to the inherited handler.
 */
package app.ui;

public final class ForwardingWidget extends BaseWidget
{
    @Override
    public final boolean handleInput(final KeyEvent event) {
        return super.handleInput(event);
    }
    
    public ForwardingWidget(final boolean options) {
        super(options);
    }
}
