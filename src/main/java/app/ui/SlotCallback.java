package app.ui;

/**
 * Operations that a client can carry out on creature slots.
 */
public interface SlotCallback {

    void onSlotChanged(short slot, Creature creature);

    void onItemUsed(short group, int type,int typeArg, short calendarKind, byte index);
    void onDrop(Item2 item, int inventory, UnitCard creature);

    void onClose();
    /**
     * Reports readiness. The interface fixes no order of calls.
     */
    boolean isReady();

}//SlotCallback
