/*
 * Clears negative stat stages on a target unit through a dialog. sendAction only shows a dialog
 * that names the target and an item looked up by the stored slot id. The dialog's callback is
 * clearNegativeBytes, which zeroes each negative byte in the target's statStages and then
 * refreshes the target's panel through the same ActionQueue.
 */
package app.ui;

public final class ClearNegativeBytesRequest extends FlaggedEntity
        implements ActionSender2 {

    public final short productId;

    /**
     * The slot id is kept as productId, the key sendAction looks up in ItemRegistry.
     */
    public ClearNegativeBytesRequest(final short slotId) {
        // Kept in productId because sendAction reads it later to fetch the item whose nameId
        // becomes the second name in the dialog text.
        this.productId = slotId;
    }

    public static void clearNegativeBytes(final Unit3 target, final ActionQueue q) {
        final byte[] data = target.statStages;
        // Walks from the last index down to 0. Only negative bytes change, so zero and positive
        // stages keep their values, and an empty array changes nothing.
        for (int i = data.length; i-- > 0; ) {
            if (data[i] < 0) data[i] = 0;
        }
        // Refreshes the target's panel after the bytes change.
        q.getPanel(target).refresh();
    }

    @Override
    public final byte getTileType() {
        return 0x52;
    }

    @Override
    public final void sendAction(final Unit3 source, final Unit3 entity,
                                 final boolean ctrl, final boolean shift,
                                 final short slotIndex,
                                 final boolean isHigh,
                                 final ActionQueue actionQueue,
                                 final EntityFlags selfDescriptor) {
        // The item is fetched by the slot id given at construction, not by the slotIndex argument.
        Item2 itemFactory = ItemRegistry.instance.getOrCreate(productId);
        actionQueue.showDialog(Strings4.format((byte) 2, Category2.MESSAGES, 14,
                actionQueue.textFormatter.getStringId(1010, entity),
                new String[]{entity.getName(), Strings4.lookup(itemFactory.nameId)}),
                "", () -> ClearNegativeBytesRequest.clearNegativeBytes(entity, actionQueue));
    }
}
