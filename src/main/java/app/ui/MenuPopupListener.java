/*
 * A Layout for a popup menu tied to an owning widget. Opening sets the menu's popup flag, stopping
 * clears it, and input counts as handled when the parent handles it or the event is already
 * consumed.
 */
package app.ui;

/**
 * Listener for popup menu interactions.
 */
public final class MenuPopupListener extends Layout
{
    /**
     * The menu whose stateTable carries the popup flag from scheduleTask until stopTask.
     */
    public final Widget menu;
    public final OutlinedWidget owner;
    public final int depth;
    public boolean dismissed;
    
    @Override
    public final String getName() {
        return "menupopup";
    }
    
    /**
     * dismissed resets on every open. POPUP_FLAG stays set on the menu's events until stopTask
     * clears it.
     */
    @Override
    public final void scheduleTask(final GuiContext event) {
        this.dismissed = false;
        this.owner.getClass();
        this.menu.stateTable.setFlag(OutlinedWidget.POPUP_FLAG, true);
    }
    
    @Override
    public final void stopTask(final GuiContext event) {
        this.menu.stateTable.setFlag(OutlinedWidget.POPUP_FLAG, false);
        this.owner.getClass();
    }
    
    @Override
    public final boolean handleInput(final KeyEvent event) {
        // Because of the short-circuit, event.consumed is checked only when the parent returns
        // false; an event consumed elsewhere is still reported as handled here.
        return super.handleInput(event) || event.consumed;
    }
    
    public MenuPopupListener(final int depth, final OutlinedWidget chatField, final Widget menu) {
        this.menu = menu;
        this.owner = chatField;
        this.depth = depth;
    }
}
