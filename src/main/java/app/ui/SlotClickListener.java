/*
 * The toolbar is read from the static GameHud.instance when the entry is clicked, not when the
 * menu was built, and the slot index is used as the listener received it.
 */
package app.ui;

/**
 * An entry of the slot menu that ShortcutMenuTask opens beside a move button: the move of the task's
 * unit becomes the shortcut of the HUD toolbar's slot at the zero-based index. Without a toolbar,
 * or past its last slot, nothing changes.
 */
public final class SlotClickListener implements Runnable {
    public final ShortcutMenuTask task;
    public final int slot;

    public SlotClickListener(ShortcutMenuTask task, int slot) {
        this.task = task;
        this.slot = slot;
    }

    @Override
    public final void run() {
        Toolbar toolbar = GameHud.instance.toolbar;
        // The bounds check rejects a negative slot and, for example, slot 8 on a toolbar with six
        // buttons.
        if (toolbar != null && this.slot >= 0 && this.slot < toolbar.buttons.length) {
            toolbar.buttons[this.slot].assign(this.task.unitCard.id, this.task.pokemonInfo.moveId, true);
        }
    }
}
