package app.ui;

/**
 * The small text of a monster slot, such as the level or status count drawn in its corner.
 */
public class SlotLabel extends Label {
    public final MonsterSlot slot;

    public SlotLabel(final MonsterSlot slot) {
        this.slot = slot;
    }
}
