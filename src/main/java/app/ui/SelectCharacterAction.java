/*
 * When a slot is chosen, the panel's slots are scanned for the one whose profile is this
 * character, and that index becomes the selection. If getSceneHeight reports 3, a SessionRequest
 * with the character's id also goes out through the outbox.
 */
package app.ui;

/**
 * A character slot's action on the character panel: the slot becomes the panel's selection, and
 * while the connection is choosing a character (state 3) the character is chosen (SessionRequest).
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
        CharacterSelectButton[] slots = this.panel.characterSlots;
        // The scan doesn't stop at a match, so with duplicate profiles the last matching index
        // wins. With no match, selectedIndex keeps its old value.
        for (int index = 0; index < slots.length; ++index) {
            if (slots[index].profile == this.character) {
                this.panel.selectedIndex = index;
            }
        }
        if (this.session.getSceneHeight() == 3) {
            this.session.outbox.send(new SessionRequest(this.character.info.id));
        }
    }
}
