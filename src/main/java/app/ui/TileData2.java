/*
 * Parses one tile's grids from a byte buffer. The buffer holds width, height, two flags, a
 * length-prefixed name, optional levels and scales grids, and a codes grid that is always present;
 * every grid is stored [x][y].
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TileData2 extends TileDataBase {
   public float[][] scales;
   public boolean hasScales;

   public TileData2(short tileCode, BufferSlice slice) {
      this.tileId = tileCode;
      ByteBuffer data = slice.getBuffer();
      // Dimensions are signed bytes, so a value above 127 reads as negative and the array
      // allocation below throws.
      this.width = (short)data.get();
      this.height = (short)data.get();
      boolean hasCodes = data.get() == 1;
      this.hasScales = data.get() == 1;
      // The two flags must agree, so levels without scales, or the reverse, are rejected.
      if (hasCodes != this.hasScales) {
         throw new RuntimeException();
      } else {
         byte[] nameArray = new byte[data.get()];
         data.get(nameArray);
         String name = new String(nameArray);
         int x;
         int y;
         if (hasCodes) {
            this.levels = new int[this.width][this.height];

            // Grids are stored row by row in the stream but indexed [x][y]; a 2 by 3 tile reads
            // six values per grid.
            for(y = 0; y < this.height; ++y) {
               for(x = 0; x < this.width; ++x) {
                  this.levels[x][y] = data.getShort();
               }
            }
         }

         if (this.hasScales) {
            this.scales = new float[this.width][this.height];

            for(y = 0; y < this.height; ++y) {
               for(x = 0; x < this.width; ++x) {
                  // Scales are signed eighths: byte 12 gives 1.5 and byte -8 gives -1.0.
                  this.scales[x][y] = (float)data.get() / 8.0F;
               }
            }
         }

         this.codes = new int[this.width][this.height];

         for(y = 0; y < this.height; ++y) {
            for(x = 0; x < this.width; ++x) {
               this.codes[x][y] = data.getShort();
            }
         }

      }
   }

   @Override
   public final boolean hasScales() {
      return this.hasScales;
   }

   @Override
   public final float getScale(int x, int y) {
      return this.hasScales ? this.scales[x][y] : 0.0F;
   }
}
