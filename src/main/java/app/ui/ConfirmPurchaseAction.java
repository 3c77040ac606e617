/*
 * Runs once the player agrees: it queues a packet with the check task's item id and amount, then
 * removes the window that owns that task.
 */
package app.ui;

/** The yes of the purchase's confirmation: the item is bought on the game connection and the purchase window closes. */
public final class ConfirmPurchaseAction implements Runnable {
    public final PurchaseCheckTask owner;

    public ConfirmPurchaseAction(PurchaseCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Item target = this.owner.target;
        GameClient.gameHandle.outbox.enqueue(new IntPairPacket((byte) 0, target.itemId, target.amount));
        this.owner.owner.remove();
    }
}
