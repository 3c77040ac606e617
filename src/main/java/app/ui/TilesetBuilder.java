/*
 * Builds a 256 by 256 RGBA texture from a stream of 16-bit tile entries, drawing each 8 by 8 tile
 * with one of six palettes read from a fixed table. The entries come from the source buffer at
 * frameCount and are decompressed first when a flag byte is set. Five boolean options each switch
 * a fixed set of tiles from palette 4 to palette 5.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class TilesetBuilder extends ImageLoader {
   public final boolean mirrorX;
   public final boolean solid;
   public final boolean allowLadder;
   public final boolean allowSwim;
   public final boolean allowClimb;
   public final SpriteLoader source;

   public TilesetBuilder(SpriteLoader source, boolean mirrorX, boolean solid, boolean allowLadder, boolean allowSwim, boolean allowClimb) {
      this.source = source;
      this.mirrorX = mirrorX;
      this.solid = solid;
      this.allowLadder = allowLadder;
      this.allowSwim = allowSwim;
      this.allowClimb = allowClimb;
   }

   @Override
   public final Pixmap createTexture() {
      int width = 256;
      int height = 256;
      Pixmap texture = new Pixmap(width, height, Pixmap.Format.RGBA8888);
      ByteBuffer paletteData = ByteBuffer.wrap(new byte[]{-34, 127, -25, 24, -100, 115, -1, 127, -67, 2, 56, 13, 121, 1, 63, 19, -5, 17, -97, 22, 71, 126, 116, 127, -64, 60, 17, 0, -116, 45, 0, 0, 123, 111, -1, 127, -67, 2, 127, 1, -69, 0, 127, 1, -69, 0, 127, 1, -69, 0, 127, 1, -69, 0, 127, 1, -69, 0, 63, 19, 19, 0, 0, 0, 0, 0, -1, 127, 41, 105, -82, 126, -114, 38, -77, 39, 127, 1, -97, 22, -65, 19, -69, 0, -9, 94, 115, 78, -17, 61, 107, 45, 8, 33, 0, 0, 0, 0, -67, 2, -75, 53, 123, 78, 82, 41, 24, 66, -31, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -5, 17, 63, 19, 121, 1, 123, 111, -6, 0, 121, 1, -1, 127, -67, 2, 0, 96, 22, 1, 22, 1, -96, 1, -96, 1, -22, 125, 126, 2, 126, 2, -59, 42, -59, 42, 0, 0, 123, 111, -6, 0, 121, 1, -1, 127, -67, 2, -128, 118, 29, 2, 29, 2, 96, 3, 96, 3, -15, 127, -65, 55, -65, 55, -14, 75, -14, 75, 0, 0, 90, 87, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -4, 114, 8, 33, -1, 127, -79, 127, -11, 127, 45, 111, 126, 63, -97, 91, -6, 46, -37, 0, -65, 3, 62, 59, 122, 22, -34, 0, -5, 103, -97, 115});
      // Palette bytes are read little-endian; palette i starts at byte i times 32, so palette 5
      // starts at byte 160.
      paletteData.order(ByteOrder.LITTLE_ENDIAN);
      Rgb555Palette[] palettes = new Rgb555Palette[6];

      for(int i = 0; i < palettes.length; ++i) {
         palettes[i] = new Rgb555Palette(1, i * 32, paletteData);
      }

      // The source buffer's position is moved to frameCount, so reading starts there.
      ByteBuffer raw = this.source.source.getBuffer();
      raw.position(this.source.frameCount);
      // A positive byte from peekByte at 1 marks the data as compressed; the unpacked bytes get
      // their own little-endian buffer.
      boolean compressed = Matcher2.peekByte(raw, 1) > 0;
      ByteBuffer tiles = raw;
      if (compressed) {
         byte[] unpacked = Matcher2.decompress(this.source.frameCount, raw);
         tiles = ByteBuffer.wrap(unpacked);
         tiles.order(ByteOrder.LITTLE_ENDIAN);
      }

      int x = 0;
      int y = 0;

      // Entries are read while at least two bytes remain; uncompressed data also stops at a zero
      // entry, while compressed data draws a zero as tile 0.
      while(tiles.remaining() > 1) {
         int entry = tiles.getShort() & '\uffff';
         if (!compressed && entry == 0) {
            break;
         }

         // The low 10 bits give the tile, bits 10 and 11 flip it, and bits 12 to 14 pick the
         // palette; for example 0x4C05 is tile 5, flipped both ways, on palette 4, which becomes
         // palette 5 when allowClimb is set.
         int tile = entry & 1023;
         boolean flipX = (entry & 1024) != 0;
         boolean flipY = (entry & 2048) != 0;
         int paletteIndex = entry >> 12 & 7;
         // Tiles on palette 4 switch to palette 5 when their group's option is set.
         if (paletteIndex == 4) {
            // Tiles not named in any case keep palette 4, as do named tiles whose option is false.
            switch(tile) {
            case 2:
            case 3:
            case 4:
            case 13:
            case 14:
            case 42:
            case 44:
            case 58:
            case 60:
               if (this.allowSwim) {
                  paletteIndex = 5;
               }
               break;
            case 5:
            case 6:
            case 7:
            case 15:
            case 16:
            case 23:
            case 43:
            case 45:
            case 59:
            case 61:
               if (this.allowClimb) {
                  paletteIndex = 5;
               }
               break;
            case 8:
            case 9:
            case 17:
            case 18:
            case 19:
            case 70:
            case 73:
               if (this.mirrorX) {
                  paletteIndex = 5;
               }
               break;
            case 10:
            case 11:
            case 20:
            case 21:
            case 22:
            case 69:
            case 72:
               if (this.solid) {
                  paletteIndex = 5;
               }
               break;
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            case 71:
            case 74:
               if (this.allowLadder) {
                  paletteIndex = 5;
               }
               break;
            default:
               break;
            }
         }

         Rgb555Palette palette = palettes[paletteIndex];
         this.source.atlas.drawTile(texture, x, y, tile, palette, 0, flipX, flipY);
         // Tiles fill rows of 32 from left to right, and drawing stops once 32 rows, or 1024
         // tiles, are placed.
         x += 8;
         if (x >= width) {
            x = 0;
            y += 8;
            if (y >= height) {
               break;
            }
         }
      }

      return texture;
   }
}
