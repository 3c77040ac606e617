package app.ui;

/**
 * A character slot's action on the character panel: the slot becomes the panel's selection and
 * takes the focus, so that the panel's buttons act on its character.
 */
public final class SelectCharacterAction implements Runnable {
    public final CharacterSelectPanel panel;
    public final PendingRequest character;
    public final Dialogs dialogs;
    public final GameSession session;

    public SelectCharacterAction(CharacterSelectPanel panel, PendingRequest character, Dialogs dialogs, GameSession session) {
        this.panel = panel;
        this.character = character;
        this.dialogs = dialogs;
        this.session = session;
    }

    @Override
    public void run() {
        CharacterSelectPanel2[] slots = this.panel.characterSlots;
        for (int index = 0; index < slots.length; ++index) {
            if (slots[index].profile == this.character) {
                this.panel.selectedIndex = index;
                EventBus.focus(slots[index]);
                return;
            }
        }
    }
}
