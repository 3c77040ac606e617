/*
 * Wraps one of three back behaviours in a Runnable, chosen by the constructor used. run only
 * forwards to the stored action, so a BackAction does the same thing each time it runs.
 */
package app.ui;

/**
 * The back button of a menu. Of a ChannelOptionsWidget: closes the options window and answers the
 * channel's request with 0, as no option picked.
 */
public final class BackAction implements Runnable {
    public final Runnable back;

    public BackAction(ChannelOptionsWidget widget) {
        // The options window is closed before the 0 is sent, and both steps use the widget's
        // channel type.
        this.back = () -> {
            GameHud.instance.toggleOptionsWindow(false, widget.channelType, false, null, null);
            GameClient.gameHandle.sendAction(widget.channelType, (byte) 0);
        };
    }

    /**
     * Of the character panel's button 1050, the title of the character editor's creation mode: it
     * opens the editor to create a character (CustomizeWidget, which sends CharacterCreatePacket).
     */
    public BackAction(Dialogs dialogs) {
        // Each run adds a new editor in creation mode, so running twice opens two editors.
        this.back = () -> dialogs.add(new CustomizeWidget(CharacterEditMode.CREATION, (byte) 0, dialogs, 0));
    }

    /** Of the item frame's move-learning panel: closes the frame's popups, back to its list. */
    public BackAction(InventoryTabbedFrame frame) {
        // The method reference is bound to this frame, so every run closes the frame given here.
        this.back = frame::onClose;
    }

    @Override
    public final void run() {
        this.back.run();
    }
}
