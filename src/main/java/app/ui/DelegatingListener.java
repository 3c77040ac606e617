/*
 * Progress-bar listener that forwards each drag event, with the context and all three integer
 * arguments unchanged, to the monster slot given at construction.
 */
package app.ui;

public final class DelegatingListener extends ProgressBarBase {

    public final MonsterSlot slot;

    public DelegatingListener(MonsterSlot monsterSlot) {
        super();
        this.slot = monsterSlot;
    }

    @Override
    public final void onDrag(GuiContext inputEvent2, int i, int i2, int i3) {
        this.slot.onDrag(inputEvent2, i, i2, i3);
    }
}
