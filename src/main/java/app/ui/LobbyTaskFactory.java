/*
 * Creates a texture by building a ProfileKey from pack entry 66 and decoding pack entry 65 through
 * a PaletteBank with it.
 */
package app.ui;

public final class LobbyTaskFactory extends ImageLoader {
   public final EntityList entries;

   public LobbyTaskFactory(PackFile entries) {
      this.entries = entries;
   }

   @Override
   public final Pixmap createTexture() {
      ProfileKey palette = new ProfileKey(this.entries.getEntry(66));
      PaletteBank frames = new PaletteBank(this.entries.getEntry(65), false);
      return frames.decode(palette);
   }
}
