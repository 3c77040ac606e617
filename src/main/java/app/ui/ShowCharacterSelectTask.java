/*
 * Swaps whatever Dialogs holds for a fresh character select panel bound to the session. run closes
 * the current character, old and base panels. It then builds the new panel, shows it with
 * getBasePanel as the second argument and focuses its selected component.
 */
package app.ui;

public final class ShowCharacterSelectTask implements Runnable
{
    public final GameSession session;
    public final Dialogs dialogs;
    
    /**
     * Closes any open panels, then shows a new CharacterSelectPanel. Only oldPanel is cleared.
     * basePanel is closed but still passed to show.
     */
    @Override
    public final void run() {
        final Widget m;
        if ((m = this.dialogs.characterPanel) != null) {
            // characterPanel is not set to null here, because the assignment a few lines below
            // overwrites it.
            m.close();
        }
        final Widget m2;
        if ((m2 = this.dialogs.oldPanel) != null) {
            m2.close();
            this.dialogs.oldPanel = null;
        }
        final Widget m3;
        if ((m3 = this.dialogs.basePanel) != null) {
            m3.close();
        }
        this.dialogs.characterPanel = new CharacterSelectPanel(this.dialogs, this.session);
        this.dialogs.show(this.dialogs.characterPanel, this.dialogs.getBasePanel());
        // Focus is set after show, on the new panel's selected component.
        EventBus.focus(this.dialogs.characterPanel.getSelectedComponent());
    }
    
    /**
     * The context is stored as the session, so GameContext must be assignable to GameSession.
     */
    public ShowCharacterSelectTask(final Dialogs dialogs, final GameContext context) {
        this.dialogs = dialogs;
        this.session = context;
    }
}
