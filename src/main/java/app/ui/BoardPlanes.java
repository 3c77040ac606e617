/*
 * Turns one map block into per-layer tile planes and a TileHeights. load reads a header at the
 * buffer's current position, converts its section sizes into absolute offsets, and stages a 32×32
 * grid of 16-bit words. It then jumps to dataOffset so TileHeights can read its own data. Per-map
 * edits to the TileHeights come next. Each grid word is then split, for every layer, into a
 * low-byte tile index and a high byte, and some tile indices are picked by which layer has the
 * greatest TileHeights value at that cell. Region-specific cell fixes follow, and the loaded flag
 * limits the sequence to one run per instance.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Parses one map block and builds a tile grid for each layer, plus a TileHeights read from the same
 * buffer; cacheKey and cacheVersion are used as the two grid dimensions.
 */
public class BoardPlanes extends MapDataBase implements Cloneable
{
   /**
    * Byte length of the header that load reads: four ints (16) for region 3, and four ints plus
    * two shorts (20) for other regions. It is added to the start position, not to the position
    * after reading, so it must match what load actually reads.
    */
   public int headerOffset = 20;
   /**
    * Absolute buffer position where the TileHeights data begins. load sets it, and it stays 0
    * until then.
    */
   public int dataOffset;
   /**
    * Number of 48-byte entries in the entries section. Integer division drops any remainder, so
    * 500 bytes gives 10.
    */
   public int entryCount = 0;
   /**
    * Indexed [layer][kind][first][second]. Kind 0 holds the resolved tile index; kind 1 holds the
    * high byte of the raw word or a marker written by the fixes. It is null until load runs.
    */
   public short[][][][]    planes;
   /**
    * Built by load from the bytes at dataOffset. Its layer count sets the first dimension of
    * planes, and its per-cell values drive layer resolution.
    */
   public TileHeights          network;

   public BoardPlanes(RomBase world, short id, BufferSlice buffer)
   {
      super(world, id, buffer);

      // Region 3 headers lack the two trailing shorts that load reads for other regions, so the
      // grid starts 4 bytes sooner.
      if(world.getRegion() == 3)
         headerOffset = 16;

      // Both must be set before load, which sizes the staging grid and every loop from them. 32 ×
      // 32 shorts makes a 2048-byte grid.
      this.cacheKey = 32;
      this.cacheVersion = 32;
   }

   /**
    * Set as the first step of load so later calls return at once. The copy constructor carries it
    * over, so a copy of a loaded instance does not parse again.
    */
   public boolean loaded = false;

   /**
    * Copies field by field; planes and network are references, so both instances share the same
    * arrays and TileHeights, and edits through one show in the other.
    */
   public BoardPlanes(BoardPlanes source)
   {
      super(source);

      this.planes = source.planes;
      this.cacheKey = source.cacheKey;
      this.cacheVersion = source.cacheVersion;
      this.headerOffset = source.headerOffset;
      this.dataOffset = source.dataOffset;
      this.network = source.network;
      this.loaded = source.loaded;
      this.entryCount = source.entryCount;
   }

   /**
    * Runs the whole parse once and moves the buffer's position as it goes. The order matters:
    * TileHeights edits, then layer resolution, then the per-map cell fixes.
    */
   @Override
   public final void load()
   {
      if(loaded)
         return;

      // The flag is set before any reading, so if parsing throws part-way, a later call still
      // returns early without parsing again.
      loaded = true;

      ByteBuffer buffer = this.dataSource.getBuffer();

      final byte region = world.getRegion();
      // Every offset below is absolute and built from this position, so the block may begin
      // anywhere in the buffer.
      final int start = buffer.position();

      final int planesSize = buffer.getInt();
      final int entriesSize = buffer.getInt();
      final int propertiesSize = buffer.getInt();
      // The fourth int is read only to move past it; its value is not used.
      buffer.getInt();
      short mapEventCount = 52;

      if(region != 3)
      {
         // The first short is skipped. The second gives the byte length of an event block that
         // sits between the header and the grid.
         buffer.getShort();
         mapEventCount = buffer.getShort();
      }

      // Worked example for a region 4 block starting at 0, with planesSize 2048, entriesSize 480
      // and propertiesSize 100. tablesStart = 0 + 20 + 2048 = 2068, mapEntriesStart = 2068 + 480 =
      // 2548, dataOffset = 2548 + 100 = 2648, and entryCount = 480 / 48 = 10.
      int tablesStart = start + headerOffset + planesSize;
      this.flags = tablesStart;
      int mapEntriesStart = tablesStart + entriesSize;
      this.offset = mapEntriesStart;
      this.dataOffset = mapEntriesStart + propertiesSize;
      this.entryCount = entriesSize / 48;

      if(region != 3)
      {
         // The event block lies before the grid, so skipping it leaves the buffer on the first
         // grid word, and every section offset moves by its length. With an 8-byte block the
         // position becomes 28, the 2048-byte grid ends at 2076 (the new flags), offset becomes
         // 2556 and dataOffset 2656.
         buffer.position(buffer.position() + mapEventCount);
         this.offset += mapEventCount;
         this.flags += mapEventCount;
         this.dataOffset += mapEventCount;
      }

      // Staging copy of the raw words. Every layer later reads the same word per cell, so the grid
      // is read from the buffer once.
      short[][] tempEntries = new short[this.cacheKey][this.cacheVersion];

      // The outer loop runs over the second index, so in the stream the first index varies
      // fastest: word n lands at [n % 32][n / 32].
      for(int planeEntry = 0; planeEntry < this.cacheVersion; planeEntry++)
         for(int tileEntry = 0; tileEntry < this.cacheKey; tileEntry++)
            tempEntries[tileEntry][planeEntry] = buffer.getShort();

      // Absolute jump; any bytes between the end of the grid and dataOffset are skipped before the
      // TileHeights is read.
      buffer.position(dataOffset);

      // TileHeights reads its data from dataOffset onward and also receives the region and map id.
      network = new TileHeights(region, buffer, id);

      // These per-map edits to the TileHeights must run before the planes loop, because the depth
      // values they change decide which layer keeps a tile there.
      if(region == 3)
      {
         // Only the ids listed here change the TileHeights; every other map keeps it as read from
         // the buffer.
         switch(id)
         {
            case 0x01C:
               network.fillTopBands();
               break;

            case 0x0AB:
               network.clearColumn();
               break;

            case 0x0BC:
               network.clearPixels();
               break;

            case 0x0EB:
               network.fillRightBlock();
               break;
         }
      }
      else if(region == 4)
      {
         switch(id)
         {
            case 0x011:
               network.setPixel(27, 28, 5.0f);
               break;

            case 0x051:
               network.fillBandFromPoint();
               break;

            case 0x054:
               network.setPixel(0, 22, 3.0f);
               break;

            case 0x08D:
               network.setPixel(18, 14, 0.5f);
               break;

            case 0x0ED:
               network.copyRow();
               break;

            case 0x0FE:
               network.copyColumn();
               break;

            case 0x105:
               network.copyRowsShifted();
               break;

            case 0x168:
               network.setPixel(6, 2, 1.0f);
               network.setPixel(8, 2, 1.0f);
               break;

            case 0x18D:
               network.setPixel(4, 8, 1.0f);
               break;

            case 0x194:
               network.setPixel(7, 11, 1.0f);
               break;

            case 0x19E:
               network.setPixel(6, 2, 1.0f);
               break;

            case 0x1AD:
               network.setPixel(6, 27, 1.0f);
               break;

            case 0x1E1:
               network.fillRowsSeven();
               break;

            case 0x20B:
               network.fillLeftRows();
               break;

            case 0x211:
               network.setPixel(2, 10, 3.0f);
               break;

            case 0x22E:
               network.setPixel(31, 13, 0.0f);
               break;

            case 0x247:
               network.setPixel(18, 1, 7.0f);
               network.setPixel(2, 1, 7.0f);
               break;

            case 0x248:
               network.setPixel(6, 5, 7.5f);
               network.setPixel(7, 5, 7.5f);
               break;

            case 0x25C:
               network.setPixel(18, 1, 1.0f);
               break;

            case 0x260:
               network.copyRegionShifted();
               break;

            case 0x263:
               network.setPixel(11, 18, 2.0f);
               break;

            case 0x271:
               network.setPixel(0, 25, 2.0f);
               network.setPixel(18, 26, 1.0f);
               break;

            default:
               break;
         }
      }

      // The grid is allocated only after the TileHeights exists, since the layer count comes from it.
      planes = new short[this.network.getLayers()][2][this.cacheKey][this.cacheVersion];

      // Layers form the outer loop, so each layer decodes the same staging word and only the
      // layer-dependent resolution below differs between them.
      for(int plane = 0; plane < this.network.getLayers(); plane++)
         for(int planeSize = 0; planeSize < this.cacheVersion; planeSize++)
            for(int tileSet = 0; tileSet < this.cacheKey; tileSet++)
            {
               short rawTile = tempEntries[tileSet][planeSize];
               // The low byte becomes the tile index that layer resolution works on.
               short tileIndex = (short)(rawTile & 0xFF);

               // rawTile is sign-extended when promoted to int, but the mask keeps only bits 8–15,
               // so tsLayer is always 0..255. For example, 0x8022 gives tile 0x22 and tsLayer
               // 0x80.
               short tsLayer = (short)((rawTile & 0xFF00) >> 8);

               // By default the tile index passes through unchanged and the high byte is dropped
               // from kind 0.
               int computed = tileIndex;

               // on multi-layer maps these tiles are replaced on every layer but the one with the highest value at this cell
               if(this.network.getLayers() > 1)
               {
                  switch(tileIndex)
                  {
                     // Unlike the other cases, the winning layer is rewritten too: it gets 0x15
                     // and every other layer gets 0x08. With two layers whose values at the cell
                     // are 1.0 and 2.5, maxIndex is 1, so layer 0 gets 0x08 and layer 1 gets 0x15.
                     case 0x22:
                     {
                        float maxDepth = -999;
                        int maxIndex = 0;

                        // The search gives the same maxIndex for every layer of a cell, because it
                        // depends only on the cell and not on the layer being written.
                        for(int i = 0; i < this.network.getLayers(); i++)
                        {
                           float depth = this.network.getPixelAt(i, tileSet, planeSize);
                           // The strict comparison sends a tie to the lowest layer index. If every
                           // value is -999 or lower, maxIndex stays 0.
                           if(depth > maxDepth)
                           {
                              maxDepth = depth;
                              maxIndex = i;
                           }
                        }

                        if(plane == maxIndex)
                        {
                           computed = 0x15;
                        }
                        else
                        {
                           computed = 0x08;
                        }
                        break;
                     }

                     // The winning layer keeps 0x72; all others get 0x08.
                     case 0x72:
                     {
                        float maxDepth = -999;
                        int maxIndex = 0;

                        for(int i = 0; i < this.network.getLayers(); i++)
                        {
                           float depth = this.network.getPixelAt(i, tileSet, planeSize);
                           if(depth > maxDepth)
                           {
                              maxDepth = depth;
                              maxIndex = i;
                           }
                        }

                        if(plane != maxIndex)
                        {
                           computed = 0x08;
                        }
                        break;
                     }

                     // 0x73 falls through to 0x7c, so both share one search and the same 0x15
                     // replacement on the layers that lose.
                     case 0x73:

                     case 0x7c:
                     {
                        float maxDepth = -999;
                        int maxIndex = 0;

                        for(int i = 0; i < this.network.getLayers(); i++)
                        {
                           float depth = this.network.getPixelAt(i, tileSet, planeSize);
                           if(depth > maxDepth)
                           {
                              maxDepth = depth;
                              maxIndex = i;
                           }
                        }

                        if(plane != maxIndex)
                        {
                           computed = 0x15;
                        }
                        break;
                     }

                     // The losing layers get 0xA8, a value outside the set of indices that this
                     // switch rewrites.
                     case 0x75:
                     {
                        float maxDepth = -999;
                        int maxIndex = 0;

                        for(int i = 0; i < this.network.getLayers(); i++)
                        {
                           float depth = this.network.getPixelAt(i, tileSet, planeSize);
                           if(depth > maxDepth)
                           {
                              maxDepth = depth;
                              maxIndex = i;
                           }
                        }

                        if(plane != maxIndex)
                        {
                           computed = 0xA8;
                        }
                        break;
                     }

                     // 0x76 falls through to 0x7a. The losing layers get tile index 0, and the
                     // winner keeps its own index.
                     case 0x76:

                     case 0x7a:
                     {
                        float maxDepth = -999;
                        int maxIndex = 0;

                        for(int i = 0; i < this.network.getLayers(); i++)
                        {
                           float depth = this.network.getPixelAt(i, tileSet, planeSize);
                           if(depth > maxDepth)
                           {
                              maxDepth = depth;
                              maxIndex = i;
                           }
                        }

                        if(plane != maxIndex)
                        {
                           computed = 0x00;
                        }
                        break;
                     }

                     // The losing layers get 0x21, and the winner keeps 0x7d.
                     case 0x7d:
                     {
                        float maxDepth = -999;
                        int maxIndex = 0;

                        for(int i = 0; i < this.network.getLayers(); i++)
                        {
                           float depth = this.network.getPixelAt(i, tileSet, planeSize);
                           if(depth > maxDepth)
                           {
                              maxDepth = depth;
                              maxIndex = i;
                           }
                        }

                        if(plane != maxIndex)
                        {
                           computed = 0x21;
                        }
                        break;
                     }
                  }
               }

               // This test runs on the resolved value, and no replacement above equals 0x3E. It
               // therefore clears only cells whose raw index was 0x3E and whose high byte is
               // exactly 0x80, and it does so on every layer.
               if(region == 4 && computed == 0x3E)
               {
                  if(tsLayer == 0x80)
                  {
                     computed = 0;
                  }
               }

               planes[plane][0][tileSet][planeSize] = (short)computed;

               // The same high byte is copied to every layer; layer resolution changes only kind
               // 0.
               planes[plane][1][tileSet][planeSize] = tsLayer;
            }

      // These run after both kinds of every layer are written, so their writes replace decoded
      // values. Regions 3 and 4 get different sets; other regions get none.
      if(region == 3)
         applyPatternFixes();
      else if(region == 4)
         applyLateFixes();

      // Each block below edits layer 0 only, after layer resolution, so its depth changes do not
      // alter tiles already resolved. Pattern: three cells in each of three rows; the top and
      // bottom rows and the first cell of the middle row are marked -128, and the other two middle
      // cells get depths 1.0 and 0.5. A map whose TileHeights has no layers would throw here.
      if(region == 4 && this.id == 0x25f)
      {
         // -128 is a different short value from the 0x80 (128) that the other fixes write,
         // although both have low byte 0x80. The decoder never produces a negative kind-1 value.
         planes[0][1][16][20] = -128;
         planes[0][1][16][21] = -128;
         planes[0][1][16][22] = -128;

         planes[0][1][17][20] = -128;
         network.setDepth(17, 21, 1.0f);
         network.setDepth(17, 22, 0.5f);

         planes[0][1][18][20] = -128;
         planes[0][1][18][21] = -128;
         planes[0][1][18][22] = -128;
      }

      if(region == 4 && this.id == 0x38)
      {
         // Same pattern as above, moved to rows 18–20 and columns 3–5 of layer 0.
         planes[0][1][18][3] = -128;
         planes[0][1][18][4] = -128;
         planes[0][1][18][5] = -128;

         planes[0][1][19][3] = -128;
         network.setDepth(19, 4, 1.0f);
         network.setDepth(19, 5, 0.5f);

         planes[0][1][20][3] = -128;
         planes[0][1][20][4] = -128;
         planes[0][1][20][5] = -128;
      }

      if(region == 4 && this.id == 0x4c)
      {
         planes[0][1][14][8] = -128;
         planes[0][1][14][9] = -128;
         planes[0][1][14][10] = -128;

         planes[0][1][15][8] = -128;
         network.setDepth(15, 9, 1.0f);
         network.setDepth(15, 10, 0.5f);

         planes[0][1][16][8] = -128;
         planes[0][1][16][9] = -128;
         planes[0][1][16][10] = -128;
      }

      if(region == 4 && this.id == 0x2d)
      {
         planes[0][1][27][26] = -128;
         planes[0][1][27][27] = -128;
         planes[0][1][27][28] = -128;

         planes[0][1][28][26] = -128;
         network.setDepth(28, 27, 1.0f);
         network.setDepth(28, 28, 0.5f);

         planes[0][1][29][26] = -128;
         planes[0][1][29][27] = -128;
         planes[0][1][29][28] = -128;
      }

      if(region == 4 && this.id == 0x26a)
      {
         planes[0][1][16][15] = -128;
         planes[0][1][16][16] = -128;
         planes[0][1][16][17] = -128;

         planes[0][1][17][15] = -128;
         network.setDepth(17, 16, 1.0f);
         network.setDepth(17, 17, 0.5f);

         planes[0][1][18][15] = -128;
         planes[0][1][18][16] = -128;
         planes[0][1][18][17] = -128;
      }

      if(region == 4 && this.id == 0x254)
      {
         planes[0][1][25][7] = -128;
         planes[0][1][25][8] = -128;
         planes[0][1][25][9] = -128;

         planes[0][1][26][7] = -128;
         network.setDepth(26, 8, 1.0f);
         network.setDepth(26, 9, 0.5f);

         planes[0][1][27][7] = -128;
         planes[0][1][27][8] = -128;
         planes[0][1][27][9] = -128;
      }

      if(region == 4 && this.id == 0x66)
      {
         // Only the top row of the pattern, at row 31, columns 17–19. The block for id 0x67 writes
         // the middle and bottom rows at rows 0 and 1 of the same columns.
         planes[0][1][31][17] = -128;
         planes[0][1][31][18] = -128;
         planes[0][1][31][19] = -128;
      }

      if(region == 4 && this.id == 0x67)
      {
         // The middle and bottom rows of the pattern at rows 0 and 1, columns 17–19. They match
         // the single row that id 0x66 writes at row 31.
         planes[0][1][0][17] = -128;
         network.setDepth(0, 18, 1.0f);
         network.setDepth(0, 19, 0.5f);

         planes[0][1][1][17] = -128;
         planes[0][1][1][18] = -128;
         planes[0][1][1][19] = -128;
      }

      if(region == 4 && this.id == 0x6E)
      {
         planes[0][1][23][19] = -128;
         planes[0][1][23][20] = -128;
         planes[0][1][23][21] = -128;

         planes[0][1][24][19] = -128;
         network.setDepth(24, 20, 1.0f);
         network.setDepth(24, 21, 0.5f);

         planes[0][1][25][19] = -128;
         planes[0][1][25][20] = -128;
         planes[0][1][25][21] = -128;
      }

      if(region == 4 && this.id == 0x1f9)
      {
         planes[0][1][5][10] = -128;
         planes[0][1][5][11] = -128;
         planes[0][1][5][12] = -128;

         planes[0][1][6][10] = -128;
         network.setDepth(6, 11, 1.0f);
         network.setDepth(6, 12, 0.5f);

         planes[0][1][7][10] = -128;
         planes[0][1][7][11] = -128;
         planes[0][1][7][12] = -128;
      }

      if(region == 4 && this.id == 0x71)
      {
         // Only the top and middle rows, at rows 30 and 31 of columns 20–22. The block for id 0x70
         // writes the remaining row at row 0 of the same columns.
         planes[0][1][30][20] = -128;
         planes[0][1][30][21] = -128;
         planes[0][1][30][22] = -128;

         planes[0][1][31][20] = -128;
         network.setDepth(31, 21, 1.0f);
         network.setDepth(31, 22, 0.5f);
      }

      if(region == 4 && this.id == 0x70)
      {
         // One marked row at row 0, columns 20–22, which completes the rows 30–31 written for id
         // 0x71.
         planes[0][1][0][20] = -128;
         planes[0][1][0][21] = -128;
         planes[0][1][0][22] = -128;
      }

      if(region == 4 && this.id == 0x1b)
      {
         planes[0][1][5][11] = -128;
         planes[0][1][5][12] = -128;
         planes[0][1][5][13] = -128;

         planes[0][1][6][11] = -128;
         network.setDepth(6, 12, 1.0f);
         network.setDepth(6, 13, 0.5f);

         planes[0][1][7][11] = -128;
         planes[0][1][7][12] = -128;
         planes[0][1][7][13] = -128;
      }

      if(region == 4 && this.id == 0x1f)
      {
         planes[0][1][13][7] = -128;
         planes[0][1][13][8] = -128;
         planes[0][1][13][9] = -128;

         planes[0][1][14][7] = -128;
         network.setDepth(14, 8, 1.0f);
         network.setDepth(14, 9, 0.5f);

         planes[0][1][15][7] = -128;
         planes[0][1][15][8] = -128;
         planes[0][1][15][9] = -128;
      }

      if(region == 3 && this.id == 0x1B3)
      {
         // Ids 0x1B3 and 0x9A write identical cells: rows 16–18 and columns 10–12 of layer 0.
         planes[0][1][16][10] = -128;
         planes[0][1][16][11] = -128;
         planes[0][1][16][12] = -128;

         planes[0][1][17][10] = -128;
         network.setDepth(17, 11, 1.0f);
         network.setDepth(17, 12, 0.5f);

         planes[0][1][18][10] = -128;
         planes[0][1][18][11] = -128;
         planes[0][1][18][12] = -128;
      }

      if(region == 3 && this.id == 0x9A)
      {
         planes[0][1][16][10] = -128;
         planes[0][1][16][11] = -128;
         planes[0][1][16][12] = -128;

         planes[0][1][17][10] = -128;
         network.setDepth(17, 11, 1.0f);
         network.setDepth(17, 12, 0.5f);

         planes[0][1][18][10] = -128;
         planes[0][1][18][11] = -128;
         planes[0][1][18][12] = -128;
      }

      if(region == 3 && this.id == 0x96)
      {
         planes[0][1][11][16] = -128;
         planes[0][1][11][17] = -128;
         planes[0][1][11][18] = -128;

         planes[0][1][12][16] = -128;
         network.setDepth(12, 17, 1.0f);
         network.setDepth(12, 18, 0.5f);

         planes[0][1][13][16] = -128;
         planes[0][1][13][17] = -128;
         planes[0][1][13][18] = -128;
      }

      if(region == 3 && this.id == 0x2A)
      {
         planes[0][1][20][8] = -128;
         planes[0][1][20][9] = -128;
         planes[0][1][20][10] = -128;

         planes[0][1][21][8] = -128;
         network.setDepth(21, 9, 1.0f);
         network.setDepth(21, 10, 0.5f);

         planes[0][1][22][8] = -128;
         planes[0][1][22][9] = -128;
         planes[0][1][22][10] = -128;
      }

      if(region == 3 && this.id == 0x5A)
      {
         // Only the top row, at row 31 of columns 2–4. Id 0x5B supplies the other two rows at rows
         // 0 and 1.
         planes[0][1][31][2] = -128;
         planes[0][1][31][3] = -128;
         planes[0][1][31][4] = -128;
      }

      if(region == 3 && this.id == 0x5B)
      {
         // The middle and bottom rows at rows 0 and 1, columns 2–4, which pair with the row
         // written for id 0x5A.
         planes[0][1][0][2] = -128;
         network.setDepth(0, 3, 1.0f);
         network.setDepth(0, 4, 0.5f);

         planes[0][1][1][2] = -128;
         planes[0][1][1][3] = -128;
         planes[0][1][1][4] = -128;
      }

      if(region == 3 && this.id == 0x283)
      {
         planes[0][1][6][3] = -128;
         planes[0][1][6][4] = -128;
         planes[0][1][6][5] = -128;

         planes[0][1][7][3] = -128;
         network.setDepth(7, 4, 1.0f);
         network.setDepth(7, 5, 0.5f);

         planes[0][1][8][3] = -128;
         planes[0][1][8][4] = -128;
         planes[0][1][8][5] = -128;
      }

      if(region == 3 && this.id == 0x1A)
      {
         planes[0][1][6][13] = -128;
         planes[0][1][6][14] = -128;
         planes[0][1][6][15] = -128;

         planes[0][1][7][13] = -128;
         network.setDepth(7, 14, 1.0f);
         network.setDepth(7, 15, 0.5f);

         planes[0][1][8][13] = -128;
         planes[0][1][8][14] = -128;
         planes[0][1][8][15] = -128;
      }

      if(region == 3 && this.id == 0x41)
      {
         planes[0][1][17][12] = -128;
         planes[0][1][17][13] = -128;
         planes[0][1][17][14] = -128;

         planes[0][1][18][12] = -128;
         network.setDepth(18, 13, 1.0f);
         network.setDepth(18, 14, 0.5f);

         planes[0][1][19][12] = -128;
         planes[0][1][19][13] = -128;
         planes[0][1][19][14] = -128;
      }

      if(region == 3 && this.id == 0x157)
      {
         planes[0][1][5][26] = -128;
         planes[0][1][5][27] = -128;
         planes[0][1][5][28] = -128;

         planes[0][1][6][26] = -128;
         network.setDepth(6, 27, 1.0f);
         network.setDepth(6, 28, 0.5f);

         planes[0][1][7][26] = -128;
         planes[0][1][7][27] = -128;
         planes[0][1][7][28] = -128;
      }

      if(region == 3 && this.id == 0x6B)
      {
         planes[0][1][15][3] = -128;
         planes[0][1][15][4] = -128;
         planes[0][1][15][5] = -128;

         planes[0][1][16][3] = -128;
         network.setDepth(16, 4, 1.0f);
         network.setDepth(16, 5, 0.5f);

         planes[0][1][17][3] = -128;
         planes[0][1][17][4] = -128;
         planes[0][1][17][5] = -128;
      }

      if(region == 3 && this.id == 0x0D)
      {
         planes[0][1][7][20] = -128;
         planes[0][1][7][21] = -128;
         planes[0][1][7][22] = -128;

         planes[0][1][8][20] = -128;
         network.setDepth(8, 21, 1.0f);
         network.setDepth(8, 22, 0.5f);

         planes[0][1][9][20] = -128;
         planes[0][1][9][21] = -128;
         planes[0][1][9][22] = -128;
      }

      if(region == 3 && this.id == 0xA3)
      {
         // The last block: rows 7–9 and columns 27–29 of layer 0, using the same three-row
         // pattern.
         planes[0][1][7][27] = -128;
         planes[0][1][7][28] = -128;
         planes[0][1][7][29] = -128;

         planes[0][1][8][27] = -128;
         network.setDepth(8, 28, 1.0f);
         network.setDepth(8, 29, 0.5f);

         planes[0][1][9][27] = -128;
         planes[0][1][9][28] = -128;
         planes[0][1][9][29] = -128;
      }
   }

   public final short[][][][] getPlanes()
   {
      // Returns the array itself, not a copy. Caller edits therefore change this instance and any
      // copy made with the copy constructor. It is null before load.
      return planes;
   }

   /**
    * Region 4 single-cell edits. load calls them after every layer is decoded and before the
    * layer-0 pattern blocks. They index layer 0 of planes directly, so planes must already hold at
    * least one layer.
    */
   public final void applyLateFixes()
   {
      // Only the id is tested here; the region check is made by load, which calls this only for
      // region 4.
      switch(id)
      {
         case 0x1DE:
            // Clears the tile index only; the high byte at the same cell stays as decoded.
            planes[0][0][6][3] = 0;
            break;

         case 0x1ED:
            // 0x80 here is positive 128, unlike the -128 that load writes, although both share low
            // byte 0x80.
            planes[0][1][3][10] = 0x80;
            planes[0][1][13][10] = 0x80;
            break;

         case 0x1EF:
            planes[0][0][15][9] = 0;
            break;
      }
   }

   /**
    * Region 3 edits made after the grid is built. The TileHeights change for id 0x14D comes after
    * layer resolution and so affects no tile choice.
    */
   public final void applyPatternFixes()
   {
      // Only the id is tested; load calls this only for region 3.
      switch(id)
      {
         // Rewrites all 32×32 cells of layers 0–3. Kind 1 becomes 0 where show is true and 0x80
         // where it is false, and every tile index but one is cleared. Fewer than four layers in
         // planes would make the indexing throw.
         case 0x0E1:

            for(int plane = 0; plane < 4; plane++)
               for(int y = 0; y < 32; y++)
                  for(int x = 0; x < 32; x++)
                  {
                     // show starts true and each layer's tests hide cells. For layers 1 and 2, a
                     // final test turns some hidden cells back on, so the order of the tests
                     // matters. For example, on layer 1 the cell y=10, x=22 lies in the y 10–19, x
                     // 15–27 rectangle and is hidden, then the x == 22 test shows it again.
                     boolean show = true;

                     // No later override in layers 0–2 reaches x above 27, and layer 3 resets show
                     // first. Columns 28–31 therefore end hidden on all four layers.
                     if(x > 27)
                        show = false;

                     switch(plane)
                     {
                        case 0:
                           if((y < 6) || (x < 8) || ((y > 26) && (x < 21))
                              || ((y == 14) && (x == 25))
                              || ((y == 18) && (x == 25))
                              || ((y == 9) && (x >= 8) && (x <= 11))
                              || ((x == 11) && (y >= 9) && (y <= 26))
                              || ((y == 17) && (x >= 11) && (x <= 15))
                              || ((x == 18) && (y >= 9) && (y <= 19))
                              || ((y == 19) && (x >= 18) && (x <= 27))
                              || ((x == 20) && (y >= 19) && (y <= 23))
                              || ((y == 23) && (x >= 20) && (x <= 24))
                              || ((x == 24) && (y >= 23) && (y <= 27))
                              || ((y == 27) && (x >= 20) && (x <= 24))
                           )
                              show = false;
                           break;

                        case 1:
                           if((x < 3)
                              || (((y >= 1) && (y <= 5)) && (x <= 19))
                              || (((y >= 6) && (y <= 9)) && (x >= 12) && (x <= 19))
                              || (((y >= 10) && (y <= 19)) && (x >= 15) && (x <= 27))
                              || (((y >= 20) && (y <= 30)) && (x >= 24) && (x <= 27))
                              || ((y == 9) && (x >= 3) && (x <= 14))
                              || ((y == 13) && (x >= 6) && (x <= 14))
                              || ((y == 17) && (x >= 11) && (x <= 14))
                              || ((y == 19) && (x >= 6) && (x <= 11))
                              || ((y == 22) && (x >= 3) && (x <= 16))
                              || ((y == 27) && (x >= 6) && (x <= 11))
                              || ((y == 7) && (x >= 22) && (x <= 27))
                              || ((y == 23) && (x >= 20) && (x <= 23))
                              || ((y == 27) && (x >= 16) && (x <= 23))
                              || ((x == 6) && (y >= 13) && (y <= 19))
                              || ((x == 6) && (y >= 24) && (y <= 27))
                              || ((x == 11) && (y >= 13) && (y <= 30))
                              || ((x == 16) && (y >= 22) && (y <= 28))
                              || ((x == 20) && (y >= 20) && (y <= 23))
                              || ((x == 22) && (y >= 3) && (y <= 7))
                           )
                              show = false;

                           // These two cells are hidden on top of the rectangle tests; the
                           // override that follows never reaches column 9.
                           if(((y == 7) && (x == 9)) || ((y == 16) && (x == 9)))
                              show = false;

                           // Runs last, so these four cells in column 22 are shown even though the
                           // y 10–19 and x 15–27 rectangle hides their neighbours.
                           if((x == 22) && ((y == 10) || (y == 11) || (y == 18) || (y == 19)))
                              show = true;
                           break;

                        case 2:
                           if((x < 3) || (x > 27)
                              || (((y >= 1) && (y <= 5)) && (x >= 18) && (x <= 23))
                              || (((y >= 6) && (y <= 23)) && (x >= 11) && (x <= 23))
                              || (((y >= 9) && (y <= 15)) && (x <= 5))
                              || (((y >= 9) && (y <= 13)) && (x >= 6) && (x <= 10))
                              || (((y >= 18) && (y <= 23)) && (x <= 5))
                              || (((y >= 20) && (y <= 23)) && (x >= 6) && (x <= 10))
                              || (((y >= 24) && (y <= 30)) && (x >= 15) && (x <= 23))
                              || (((y >= 8) && (y <= 22)) && (x >= 24) && (x <= 27))
                              || ((y == 3) && (x >= 3) && (x <= 11))
                              || ((y == 25) && (x >= 7) && (x <= 14))
                              || ((y == 27) && (x >= 7) && (x <= 14))
                              || ((y == 24) && (x >= 24) && (x <= 27))
                              || ((x == 7) && (y >= 6) && (y <= 8))
                              || ((x == 11) && (y >= 1) && (y <= 3))
                              || ((x == 7) && (y >= 24) && (y <= 30) && (y != 26))
                           )
                              show = false;

                           if(((y == 7) && (x == 9)) || ((y == 16) && (x == 9)))
                              show = false;

                           // && binds tighter than ||, so each clause reads as one range or the
                           // other: for example, x == 4 with y in 9–10 or 14–15. On layer 2, x=4,
                           // y=9 is first hidden by the y 9–15, x ≤ 5 rectangle, then shown here.
                           if(
                              ((x == 4) && ((y >= 9) && (y <= 10) || (y >= 14) && (y <= 15))) ||
                                 ((x == 4) && ((y >= 18) && (y <= 19) || (y >= 22) && (y <= 23))) ||
                                 ((x == 12) && ((y >= 6) && (y <= 7) || (y >= 22) && (y <= 23))) ||
                                 ((x == 26) && ((y >= 8) && (y <= 9) || (y >= 21) && (y <= 22))) ||
                                 ((y == 2) && ((x >= 18) && (x <= 19) || (x >= 22) && (x <= 23))) ||
                                 ((y == 26) && ((x >= 15) && (x <= 16) || (x >= 22) && (x <= 23))) ||
                                 ((y == 29) && ((x >= 15) && (x <= 16) || (x >= 22) && (x <= 23)))
                           )
                              show = true;
                           break;

                        case 3:
                           // Layer 3 starts with every cell hidden; only the rectangles and short
                           // runs listed next are shown.
                           show = false;

                           if(
                              ((y >= 15) && (y <= 17)) && ((x >= 3) && (x <= 5)) ||
                                 ((y >= 14) && (y <= 18)) && ((x >= 6) && (x <= 10)) ||
                                 ((y >= 1) && (y <= 8)) && ((x >= 8) && (x <= 10)) ||
                                 ((y >= 28) && (y <= 30)) && ((x >= 3) && (x <= 5)) ||
                                 ((y >= 1) && (y <= 3)) && ((x >= 25) && (x <= 27)) ||
                                 ((y >= 28) && (y <= 30)) && ((x >= 25) && (x <= 27)) ||
                                 ((y == 2) && ((x >= 11) && (x <= 12) || (x >= 23) && (x <= 24))) ||
                                 ((y == 29) && ((x >= 6) && (x <= 7) || (x >= 23) && (x <= 24))) ||
                                 ((x == 4) && ((y >= 18) && (y <= 19) || (y >= 26) && (y <= 27))) ||
                                 ((x == 26) && ((y >= 4) && (y <= 5) || (y >= 26) && (y <= 27)))
                           )
                              show = true;
                           break;
                     }

                     // Written for every visited cell, so the decoded high bytes in this area are
                     // replaced whatever they were.
                     planes[plane][1][y][x] = (show) ? (short)0 : (short)0x80;

                     // the tile at (16, 27) on the first plane keeps its value
                     if((plane != 0) || (y != 0x10) || (x != 27))
                     {
                        planes[plane][0][y][x] = 0;
                     }
                  }
            break;

         case 0x112:
            // Clears one tile index on every layer, whatever the layer count; kind 1 is left as it
            // was.
            for(int plane = 0; plane < planes.length; plane++)
               planes[plane][0][10][13] = 0;
            break;

         case 0x14D:
            network.setPixel(2, 2, 0.0f);
            break;
      }
   }
}
