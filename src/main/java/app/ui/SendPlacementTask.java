/*
 * Detaches the owner's target node and then asks the server to place an object at the owner's area
 * and cell. The colour comes from the node's colour picker.
 */
package app.ui;

public final class SendPlacementTask implements Runnable {
   public final PlacementWidget owner;

   public SendPlacementTask(PlacementWidget owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      WidgetNode subject = this.owner.target;
      // Only a node still attached is removed and reported, so a run after it has been detached
      // sends nothing.
      if (subject.parent != null) {
         // The colour picker is read after this removal, so its selected slot must still be valid
         // once the node is detached.
         subject.parent.removeChild(subject);
         // The colour comes from the picker's selected slot; the request carries area, cell,
         // player id and 0.
         PlacementData placementData = new PlacementData(
            this.owner.target.colorPicker
               .itemColors[this.owner.target.colorPicker.selectedSlot.id],
            0
         );
         GameClient.gameHandle
            .sendObjectRequest(
               this.owner.location.areaId,
               this.owner.location.cellId,
               placementData,
               this.owner.context.player.id,
               (byte)0
            );
      }
   }
}
