/*
 * Fills a Fenwick tree's node range with column sizes from a TreeTableModel, each raised to at
 * least 1 + 2 * level. If the model is dirty, or the range's sizes add up to less than the model's
 * total size, it first spreads the total over all columns with a proportional layout. It then
 * reloads the range from the resulting sizes.
 */
package app.ui;

public final class SizeUpdater extends FenwickTree {
   public final TreeTableModel owner;

   public SizeUpdater(TreeTableModel owner) {
      this.owner = owner;
   }

   @Override
   public final void fillFrom(int start, int count) {
      boolean redistribute = this.owner.isDirty();
      if (!redistribute) {
         int total = 0;

         for(int i = 0; i < count; ++i) {
            // At level 3 the floor is 7, so a column reporting size 4 is stored as 7.
            int size = Math.max(1 + 2 * this.owner.level, this.owner.items[i + start].getSize());
            this.nodes[start + i] = size;
            total += size;
         }

         // total covers only the count entries from start, not the whole item array.
         if (total < this.owner.totalSize()) {
            redistribute = true;
         } else {
            redistribute = false;
         }
      }

      if (redistribute) {
         if (this.owner.items != null) {
            Layout player = new Layout();
            ProportionalLayout layout = new ProportionalLayout(player);
            ColumnHeader[] items = this.owner.items;

            for(int i = 0; i < items.length; ++i) {
               ColumnHeader item = items[i];
               // Every column's handle is added, not just the range being filled.
               layout.addItem(item.handle);
            }

            layout.distributeExtra(0, 0, this.owner.totalSize());
         }

         for(int i = 0; i < count; ++i) {
            // This pass reads the size field directly rather than getSize(), after distributeExtra
            // has run.
            int size = Math.max(1 + 2 * this.owner.level, this.owner.items[i + start].size);
            this.nodes[start + i] = size;
         }
      }
   }
}
