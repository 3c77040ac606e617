/*
 * Turns a chosen quantity of one shop item into a purchase request on the client outbox. A count
 * of one or less is queued at once as an EntryRequest, while a larger count first opens a
 * confirmation dialog whose accept action queues the same request.
 */
package app.ui;

import java.text.NumberFormat;

public final class BuyConfirm implements IndexRunnable {

    public final String itemName;
    public final ShopItem item;

    public BuyConfirm(String itemName, ShopItem item) {
        this.itemName = itemName;
        this.item = item;
    }

    public static void sendBuyRequest(ShopItem item, int count) {
        // The count is narrowed to short, so a value above 32767 wraps.
        GameClient.gameHandle.outbox.enqueue(new EntryRequest(item.id, (short) count));
    }

    @Override
    public final void onIndex(int index) {

        if (index > 1) {

            String quantity = Integer.toString(index);
            String itemName = this.itemName;
            // The price is widened to long before multiplying so the total cannot wrap: 1,500,000
            // × 2,000 = 3,000,000,000 is past the int range but formats as "$3,000,000,000" in an
            // English locale.
            String price = "$" + NumberFormat.getInstance().format(((long) item.price) * index);

            String purchase = Strings4.format(8039, new String[]{quantity, itemName, price});

            ShopItem item = this.item;
            Dialogs.instance.push(new ConfirmDialog2(purchase, () -> sendBuyRequest(item, index), null));

            return;
        }

        ShopItem item = this.item;
        GameClient.gameHandle.outbox.enqueue(new EntryRequest(item.id, (short) index));
    }

    @Override
    public final void run() {

    }
}
