/*
 * Renders one tile as an 80 by 80 pixmap from consecutive pack entries.
 */
package app.ui;

public final class TileLayer extends ImageLoader {
   public final EntityList source;
   public final int index;

   public TileLayer(PackFile source, int index) {
      this.source = source;
      this.index = index;
   }

   public final Pixmap createTexture() {
      // Each index owns a block of five entries. Entry index*5 feeds PaletteBank, +1 feeds
      // ProfileKey and +2 feeds FrameLayout; index 3 reads entries 15 to 17. Entries +3 and +4 are
      // not read here.
      ProfileKey spriteEntry = new ProfileKey(this.source.getEntry(this.index * 5 + 1));
      PaletteBank paletteEntry = new PaletteBank(this.source.getEntry(this.index * 5), true);
      FrameLayout maskEntry = new FrameLayout(this.source.getEntry(this.index * 5 + 2), false);
      return maskEntry.render(paletteEntry, spriteEntry, 0, 80, 80, 0);
   }
}
