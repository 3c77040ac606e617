package app.ui;

/**
 * Listener for popup menu interactions.
 */
public final class MenuPopupListener extends Layout
{
    public final Widget menu;
    public final OutlinedWidget owner;
    public final int depth;
    
    @Override
    public final String getName() {
        return "menupopup";
    }
    
    /**
     * dismissed resets on every open. POPUP_FLAG stays set on the menu's events until onClose
     * clears it.
     */
    @Override
    public final void onOpen(final GuiContext event) {
        this.dismissed = false;
        // getClass throws NullPointerException when owner is null.
        this.owner.getClass();
        this.menu.stateTable.setFlag(OutlinedWidget.POPUP_FLAG, true);
    }
    
    @Override
    public final void onClose(final GuiContext event) {
        this.menu.stateTable.setFlag(OutlinedWidget.POPUP_FLAG, false);
        this.owner.getClass();
    }
    
    @Override
    public final boolean accept(final KeyEvent event) {
        // Also accepts a key event that is already consumed.
        return super.accept(event) || event.isConsumed();
    }
    
    public MenuPopupListener(final int depth, final OutlinedWidget chatField, final Widget menu) {
        this.menu = menu;
        this.owner = chatField;
        this.depth = depth;
    }
}
