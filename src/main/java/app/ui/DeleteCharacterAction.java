/*
 * A Runnable wired to the panel; it reads the panel's selection at click time rather than keeping
 * its own.
 */
package app.ui;

/**
 * The character panel's delete button: the character of the selected slot goes through the
 * panel's typed confirmation, which sends its request. Without a selected slot nothing happens.
 */
public final class DeleteCharacterAction implements Runnable {
    public final CharacterSelectPanel panel;
    public final Dialogs dialogs;

    public DeleteCharacterAction(CharacterSelectPanel panel, Dialogs dialogs) {
        this.panel = panel;
        this.dialogs = dialogs;
    }

    @Override
    public void run() {
        int index = this.panel.selectedIndex;
        // An index below 0, such as -1, or past the last slot is ignored, so the slot array is
        // never read out of range.
        if (index >= 0 && index < this.panel.characterSlots.length) {
            this.panel.confirmCharacter(this.panel.characterSlots[index].profile);
        }
    }
}
