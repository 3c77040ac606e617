/*
 * Three callbacks of the same shape, each receiving the MonsterSlot and the KeyEvent; an
 * implementer has to define all three.
 */
package app.ui;

/**
 * Callbacks for open, close and error, each given the channel and triggering event.
 */
public interface SlotDragListener {

    public void onOpen(MonsterSlot channel, KeyEvent event);

    public void onClose(MonsterSlot channel, KeyEvent event);

    public void onError(MonsterSlot channel, KeyEvent event);
}
