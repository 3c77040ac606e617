/*
 * When run, queues a SetFlagPacket setting the stored key code to true, then closes the shop
 * window through the HUD.
 */
package app.ui;

public final class DeferredKeyAction implements Runnable {
   public final ShopPanel owner;
   public final short keyCode;

   public DeferredKeyAction(ShopPanel owner, short keyCode) {
      this.owner = owner;
      this.keyCode = keyCode;
   }

   @Override
   public final void run() {
      GameClient.gameHandle.outbox.enqueue(new SetFlagPacket(this.keyCode, true));
      this.owner.getClass();
      GameHud.instance.toggleShopWindow(false);
   }
}
