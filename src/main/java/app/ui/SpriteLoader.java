/*
 * Lazily created singleton that holds sprite art, filled with placeholders until load reads a
 * header and section table from a BufferSource. load builds four decoder-backed frames over one
 * shared TileDecoder and cuts seven 32x32 tiles and ten 8x16 glyphs from them. getShape and
 * getCachedShape build TilesetBuilder frames, keyed by a five-bit flag mask and cached, and return
 * blankFrame until load has set source.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.HashMap;

public final class SpriteLoader {
   public static SpriteLoader instance;
   public BufferSource source;
   /**
    * Integer keys 0..31 built by getCachedShape, mapped to SpriteFrame values.
    */
   public HashMap cache = new HashMap();
   public int frameCount;
   public TileDecoder atlas;
   public TextureRegionAsset[] tiles;
   public TextureRegionAsset[] glyphs;

   /** Until a ROM's sheet is loaded (no file ships one), each tile, glyph and shape is blank art. */
   public SpriteLoader() {
      // The array sizes, 7 and 10, match what load builds, so getTile and getBlankGlyph index the
      // same way before and after loading.
      this.tiles = new TextureRegionAsset[7];
      this.glyphs = new TextureRegionAsset[10];

      for(int i = 0; i < 10; ++i) {
         this.glyphs[i] = SpriteFrame.blankFrame.newPlaceholder();
         if(i < 7) {
            this.tiles[i] = SpriteFrame.blankFrame.newPlaceholder();
         }
      }
   }

   public static SpriteLoader getInstance() {
      if(instance == null) {
         instance = new SpriteLoader();
      }

      return instance;
   }

   public final void load(BufferSource source) {
      // A nonzero format returns at once, leaving source null and the placeholders in place.
      if(source.getFormat() != 0) {
         return;
      }

      this.source = source;
      ByteBuffer buffer = source.getBuffer();
      // Header layout: three ints skipped, then atlas size, two more skipped, then frame count.
      // The kept values are cartridge pointers, made file offsets by ByteUtil.toOffset.
      buffer.position(source.values.getValue(ValueNode.HEADER));
      buffer.getInt();
      buffer.getInt();
      buffer.getInt();
      int atlasSize = ByteUtil.toOffset(buffer.getInt());
      buffer.getInt();
      buffer.getInt();
      this.frameCount = ByteUtil.toOffset(buffer.getInt());
      this.atlas = new TileDecoder(atlasSize, 1, 1, 1, source.getBuffer());
      buffer.position(source.values.getValue(ValueNode.SECTIONS));
      // Ten entries of two ints each; the first is kept as an offset and the second is skipped.
      int[] sections = new int[10];

      for(int i = 0; i < 10; ++i) {
         sections[i] = ByteUtil.toOffset(buffer.getInt());
         buffer.getInt();
      }

      // One decoder over section 0 is shared by all four tile frames.
      TileDecoder decoder = new TileDecoder(sections[0], 4, 28, 1, source.getBuffer());
      SpriteFrame atlasFrame = new SpriteFrame(new AtlasDecoder(source, decoder, sections));
      SpriteFrame bufferFrame = new SpriteFrame(new BufferDecoder(source, decoder, sections));
      SpriteFrame resourceFrame = new SpriteFrame(new ResourceDecoderProvider(source, decoder, sections));
      SpriteFrame extraFrame = new SpriteFrame(new ExtraTileDecoder(source, decoder, sections));
      // Tile i sits at y = 32 * i within its frame, for example tile 4 at 128 and tile 6 at 192,
      // whichever frame it comes from.
      this.tiles = new TextureRegionAsset[7];
      this.tiles[0] = new TextureRegionAsset(atlasFrame, 0, 0, 32, 32);
      this.tiles[1] = new TextureRegionAsset(atlasFrame, 0, 32, 32, 32);
      this.tiles[4] = new TextureRegionAsset(atlasFrame, 0, 128, 32, 32);
      this.tiles[2] = new TextureRegionAsset(bufferFrame, 0, 64, 32, 32);
      this.tiles[3] = new TextureRegionAsset(bufferFrame, 0, 96, 32, 32);
      this.tiles[6] = new TextureRegionAsset(resourceFrame, 0, 192, 32, 32);
      this.tiles[5] = new TextureRegionAsset(extraFrame, 0, 160, 32, 32);
      SpriteFrame glyphFrame = new SpriteFrame(new DigitGlyphLoader(source, sections));
      this.glyphs = new TextureRegionAsset[10];

      for(int i = 0; i < 10; ++i) {
         // Glyph i is at y = 16 * i, so glyph 9 starts at 144.
         this.glyphs[i] = new TextureRegionAsset(glyphFrame, 0, i * 16, 8, 16);
      }
   }

   public final TextureRegionAsset getTile(int index) {
      return this.tiles[index];
   }

   public final TextureRegionAsset getBlankGlyph() {
      return this.glyphs[0];
   }

   /**
    * Level 0 or below gives key 0, level 1 gives key 1, level 2 gives key 7 (1|2|4) and level 3 or
    * above gives key 31.
    */
   public final SpriteFrame getShape(int level) {
      return this.getCachedShape(level > 0, level > 1, level > 1, level > 2, level > 2);
   }

   public final SpriteFrame getCachedShape(boolean first, boolean second, boolean third, boolean fourth, boolean fifth) {
      int key = first?1:0;
      if(second) {
         key |= 2;
      }

      if(third) {
         key |= 4;
      }

      if(fourth) {
         key |= 8;
      }

      if(fifth) {
         key |= 16;
      }

      // Before load, nothing is cached, so calls after load still build real frames for every key.
      if(this.source == null) {
         return SpriteFrame.blankFrame;
      }

      if(this.cache.containsKey(key)) {
         return (SpriteFrame)this.cache.get(key);
      } else {
         // The key is autoboxed to an Integer, and each distinct flag set builds its
         // TilesetBuilder frame only once.
         this.cache.put(key, new SpriteFrame(new TilesetBuilder(this, first, second, third, fourth, fifth)));
         return (SpriteFrame)this.cache.get(key);
      }
   }
}
