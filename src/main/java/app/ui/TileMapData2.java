/*
 * Parses a tile map resource lazily into per-section grids of four tile planes plus mask tables,
 * then patches specific maps by id. load reads a header whose first int selects how many section
 * offsets follow. It then reads each section's size and planes and checks that all sections share
 * one width and height, kept in cacheKey and cacheVersion. Per-map blocks then overwrite planes 2
 * and 3 of the grid, either directly or through markRegion, which writes the pair 129 and 1 over a
 * rectangle. The copy constructor shares arrays with its source instead of copying them.
 */
package app.ui;

import java.nio.ByteBuffer;

public class TileMapData2 extends MapDataBase implements Cloneable {

  /**
   * Indexed [section][plane 0-3][x][y]; every section has the same width and height.
   */
  public short[][][][] tileLayers;
  /**
   * Indexed [section][entry][0-3]; each entry is four shorts read right after the section's
   * planes.
   */
  public short[][][] tileMasks;
  /**
   * Set before parsing begins, so load runs its body at most once per instance, even if parsing
   * throws.
   */
  public boolean loaded = false;

  public TileMapData2(
      RomBase resourceFile, short tileId, BufferSlice bufferChunk) {
    super(resourceFile, tileId, bufferChunk);
  }

  /**
   * The copy refers to the same layer and mask arrays, so edits through either instance show in
   * both; loaded starts false on the copy.
   */
  public TileMapData2(TileMapData2 other) {
    super(other);
    this.tileLayers = other.tileLayers;
    this.tileMasks = other.tileMasks;
  }

  @Override
  public final void load() {
    if (!this.loaded) {
      this.loaded = true;
      ByteBuffer buffer = this.dataSource.getBuffer();
      this.sizeBytes = buffer.getInt();
      this.offset = buffer.getInt();
      // A sizeBytes of 149326 means no section offsets follow, so no layers or masks are read.
      // 214098 and 213591 mean one offset, and any other value means two.
      if (this.sizeBytes == 149326) {
        this.extraData = new int[0];
        this.flags = buffer.getInt();
        // The last header int is read only to move the buffer past it.
        buffer.getInt();
      } else if (this.sizeBytes == 214098 || this.sizeBytes == 213591) {
        this.extraData = new int[]{buffer.getInt()};
        this.flags = buffer.getInt();
        buffer.getInt();
      } else {
        this.extraData = new int[]{buffer.getInt(), buffer.getInt()};
        this.flags = buffer.getInt();
        buffer.getInt();
      }

      this.tileLayers = new short[this.extraData.length][][][];
      this.tileMasks = new short[this.extraData.length][][];

      int i;
      for (i = 0; i < this.extraData.length; i++) {
        // Each section starts at its absolute offset with a width short and a height short.
        buffer.position(this.extraData[i]);
        short width = buffer.getShort();
        short height = buffer.getShort();
        // While both fields are zero, the first section read fixes the grid size. Any later
        // section with a different size aborts the load with the resource name in the message.
        if (this.cacheKey == 0 && this.cacheVersion == 0) {
          this.cacheKey = width;
          this.cacheVersion = height;
        }

        if (this.cacheKey != width || this.cacheVersion != height) {
          throw new RuntimeException(
              this.dataSource.name + " Size mismatch:" + width + " " + height);
        }

        // Planes are allocated [4][width][height] but filled y first, then x, with the four planes
        // innermost, so each cell's four values are adjacent in the buffer.
        this.tileLayers[i] = new short[4][(int) width][(int) height];

        for (int y = 0; y < height; y++) {
          for (int x = 0; x < width; x++) {
            for (int z = 0; z < 4; z++) {
              // For sizeBytes 214098, four bytes are skipped before every value.
              if (this.sizeBytes == 214098) {
                buffer.position(buffer.position() + 4);
              }

              this.tileLayers[i][z][x][y] = buffer.getShort();
            }
          }
        }

        // Each mask entry holds four shorts (8 bytes) up to the next section.
        int tileCount =
            ((i > 0 || this.extraData.length < 2 ? this.flags : this.extraData[1])
                - buffer.position()) / 8;
        // The mask table of the first of two sections ends at the second offset; every other table
        // ends at the position held in flags. Integer division drops a partial entry, e.g. a mask
        // starting at 1000 and ending at 1085 gives (1085-1000)/8 = 10 entries.
        this.tileMasks[i] = new short[tileCount][4];

        for (short tile = 0; tile < tileCount; tile++) {
          for (int layer = 0; layer < 4; layer++) {
            this.tileMasks[i][tile][layer] = buffer.getShort();
          }
        }
      }

      // Map 524 keeps only section 0 and builds three more sections in code, each the size of the
      // first. The added offsets are zero.
      if (this.id == 524) {
        this.extraData = new int[]{this.extraData[0], 0, 0, 0};
        this.tileLayers = new short[][][][]{this.tileLayers[0], null, null, null};
        // Cells (14,20) and (16,20) of section 0 get the same 129/1 pair that markRegion writes.
        this.tileLayers[0][3][14][20] = 129;
        this.tileLayers[0][2][14][20] = 1;
        this.tileLayers[0][3][16][20] = 129;
        this.tileLayers[0][2][16][20] = 1;

        for (i = 1; i < 4; i++) {
          // Planes 0 and 1 of the built sections stay zero; only planes 2 and 3 are written below.
          this.tileLayers[i] = new short[4][this.cacheKey][this.cacheVersion];

          for (int y = 0; y < this.cacheVersion; y++) {
            for (int x = 0; x < this.cacheKey; x++) {
              // z starts true for x 7..23 and y 19..26, and each section's rules clear it; true
              // writes 128/0, false writes 129/1. For example, in section 1 cell (10,19) stays
              // true, while (14,20) is cleared by the x > 12 and y < 23 rule.
              boolean z = x > 6 && x < 24 && y > 18 && y < 27;
              if (i == 1) {
                if (x < 8 && y != 19 && y != 23) {
                  z = false;
                }

                if (x > 22 && y != 19 && y != 23) {
                  z = false;
                }

                if (x > 12 && y < 23) {
                  z = false;
                }

                if (x > 17) {
                  z = false;
                }
              }

              if (i == 2) {
                if (x < 8 && y > 23) {
                  z = false;
                }

                if (x > 22 && y != 19 && y != 23) {
                  z = false;
                }

                if (x > 7 && x < 18 && y > 19 && y < 23) {
                  z = false;
                }

                if (x == 16 && y == 23) {
                  z = false;
                }

                if (x == 13 && y == 23) {
                  z = false;
                }
              }

              if (i == 3) {
                if (x < 8 && y != 19 && y != 23) {
                  z = false;
                }

                if (x > 22 && y != 19 && y != 23) {
                  z = false;
                }

                if (x > 12 && x < 18 && y > 19 && y < 23 && x != 15 && (y != 21 || x <= 13 || x >= 17)) {
                  z = false;
                }

                if (x < 13 && y > 23) {
                  z = false;
                }

                if (x == 19 && y == 19) {
                  z = false;
                }
              }

              // These rules apply to all three built sections: columns 8, 12, 13, 17, 18 and 22 on
              // rows 20 and 24 always get 129/1.
              if ((x == 8 || x == 12) && (y == 20 || y == 24)) {
                z = false;
              }

              if ((x == 13 || x == 17) && (y == 20 || y == 24)) {
                z = false;
              }

              if ((x == 18 || x == 22) && (y == 20 || y == 24)) {
                z = false;
              }

              this.tileLayers[i][3][x][y] = (short) (z ? 128 : 129);
              this.tileLayers[i][2][x][y] = (short) (z ? 0 : 1);
            }
          }
        }

        // The built sections get zero-length mask tables, while section 0 keeps its parsed one.
        this.tileMasks = new short[][][]{this.tileMasks[0], new short[0][0], new short[0][0], new short[0][0]};
      } else if (this.id == 215) {
        // Maps 215 and 392 to 395 set rectangles of section 0 to 128/0, the opposite of
        // markRegion. Here that is x 6..22 by y 13..25. The loops stop at the grid size, so any
        // part beyond it is skipped.
        for (int y = 0; y < this.cacheVersion; y++) {
          for (int x = 0; x < this.cacheKey; x++) {
            if (x > 5 && x < 23 && y > 12 && y < 26) {
              this.tileLayers[0][3][x][y] = 128;
              this.tileLayers[0][2][x][y] = 0;
            }
          }
        }
      } else if (this.id == 392) {
        for (int y = 0; y < this.cacheVersion; y++) {
          for (int x = 0; x < this.cacheKey; x++) {
            if (x > 9 && x < 18 && y > 25 && y < 30) {
              this.tileLayers[0][3][x][y] = 128;
              this.tileLayers[0][2][x][y] = 0;
            }
          }
        }
      } else if (this.id == 393) {
        for (int y = 0; y < this.cacheVersion; y++) {
          for (int x = 0; x < this.cacheKey; x++) {
            if (x > 9 && x < 18 && y > 17 && y < 22) {
              this.tileLayers[0][3][x][y] = 128;
              this.tileLayers[0][2][x][y] = 0;
            }
          }
        }
      } else if (this.id == 394) {
        for (int y = 0; y < this.cacheVersion; y++) {
          for (int x = 0; x < this.cacheKey; x++) {
            // && binds tighter than ||, so this is the union of two rectangles: x 14..21 by y
            // 1..4, and x 15..22 by y 10..13.
            if (x > 13 && x < 22 && y > 0 && y < 5 || x > 14 && x < 23 && y > 9 && y < 14) {
              this.tileLayers[0][3][x][y] = 128;
              this.tileLayers[0][2][x][y] = 0;
            }
          }
        }
      } else if (this.id == 395) {
        for (int y = 0; y < this.cacheVersion; y++) {
          for (int x = 0; x < this.cacheKey; x++) {
            // Union of three rectangles: x 0..7 by y 4..7, x 12..19 by y 4..7, and x 12..19 by y
            // 12..15.
            if (x > -1 && x < 8 && y > 3 && y < 8 || x > 11 && x < 20 && y > 3 && y < 8
                || x > 11 && x < 20 && y > 11 && y < 16) {
              this.tileLayers[0][3][x][y] = 128;
              this.tileLayers[0][2][x][y] = 0;
            }
          }
        }
      } else if (this.id == 533) {
        for (int y = 0; y < this.cacheVersion; y++) {
          for (int x = 0; x < this.cacheKey; x++) {
            // Draws an outline with 129/1: rows 3 and 12 across x 4..18, and columns 3 and 19
            // across y 4..11. The four corners, such as (3,3), stay unchanged.
            if (x > 3 && x < 19 && (y == 3 || y == 12)
                || (x == 3 || x == 19) && y > 3 && y < 12) {
              this.tileLayers[0][3][x][y] = 129;
              this.tileLayers[0][2][x][y] = 1;
            }
          }
        }
      } else if (this.id == 232) {
        for (short sy = 0; sy < 3; sy++) {
          for (short sx = 0; sx < 3; sx++) {
            // Nine 6 by 5 blocks whose corners step by 8: x and y each take 9, 17 and 25.
            this.markRegion(sx * 8 + 9, sy * 8 + 9, 6, 5);
          }
        }
      } else if (this.id == 233) {
        for (short sy = 0; sy < 3; sy++) {
          for (short sx = 0; sx < 2; sx++) {
            // Skips the block at sx 1, sy 0, which leaves five blocks with x 1 or 9 and y 9, 17 or
            // 25, all except (9,9).
            if (sx != 1 || sy != 0) {
              this.markRegion(sx * 8 + 1, sy * 8 + 9, 6, 5);
            }
          }
        }

        this.markRegion(48, 16, 2, 2);
        this.markRegion(48, 20, 2, 2);
        this.markRegion(48, 24, 2, 2);
        this.markRegion(48, 28, 2, 2);
      } else if (this.id == 234) {
        this.markRegion(9, 33, 5, 4);
        this.markRegion(9, 41, 5, 4);
        this.markRegion(17, 41, 5, 4);
        this.markRegion(26, 42, 4, 3);
        this.markRegion(21, 32, 11, 6);
        this.markRegion(16, 48, 2, 2);
        this.markRegion(20, 48, 2, 2);
        this.markRegion(24, 48, 2, 2);
        this.markRegion(28, 48, 2, 2);
      } else if (this.id == 235) {
        this.markRegion(0, 0, 2, 6);
        this.markRegion(33, 41, 5, 4);
        this.markRegion(42, 42, 4, 3);
        this.markRegion(32, 48, 2, 2);
        this.markRegion(36, 48, 2, 2);
        this.markRegion(40, 48, 2, 2);
        this.markRegion(44, 48, 2, 2);
        // Cell (11,4) then gets 0 in both planes; the 2 by 6 block at the origin does not reach
        // it.
        this.tileLayers[0][3][11][4] = 0;
        this.tileLayers[0][2][11][4] = 0;
      }

      // These if blocks are independent of the else-if chain above and of each other, so map 392
      // gets both its rectangle and these cells. Each group of seven marks columns x and x+2 over
      // rows y..y+2 plus the cell (x+1,y).
      if (this.id == 337) {
        this.markRegion(42, 56, 1, 1);
        this.markRegion(42, 57, 1, 1);
        this.markRegion(42, 58, 1, 1);
        this.markRegion(43, 56, 1, 1);
        this.markRegion(44, 56, 1, 1);
        this.markRegion(44, 57, 1, 1);
        this.markRegion(44, 58, 1, 1);
      }

      if (this.id == 392) {
        this.markRegion(26, 19, 1, 1);
        this.markRegion(26, 20, 1, 1);
        this.markRegion(26, 21, 1, 1);
        this.markRegion(27, 19, 1, 1);
        this.markRegion(28, 19, 1, 1);
        this.markRegion(28, 20, 1, 1);
        this.markRegion(28, 21, 1, 1);
      }

      if (this.id == 2) {
        // markRegion wraps large start coordinates with modulo; e.g. with a grid 64 wide, x 748
        // becomes 748 % 64 = 44.
        this.markRegion(748, 730, 1, 1);
        this.markRegion(748, 731, 1, 1);
        this.markRegion(748, 732, 1, 1);
        this.markRegion(749, 730, 1, 1);
        this.markRegion(750, 730, 1, 1);
        this.markRegion(750, 731, 1, 1);
        this.markRegion(750, 732, 1, 1);
      }

      if (this.id == 281) {
        this.markRegion(12, 42, 1, 1);
        this.markRegion(12, 43, 1, 1);
        this.markRegion(12, 44, 1, 1);
        this.markRegion(13, 42, 1, 1);
        this.markRegion(14, 42, 1, 1);
        this.markRegion(14, 43, 1, 1);
        this.markRegion(14, 44, 1, 1);
      }

      // Across its three blocks, map 95 marks (714,350), (714,351), (715,350), (716,350) and
      // (716,351). Map 98 marks (714,352) and (716,352).
      if (this.id == 95) {
        this.markRegion(714, 350, 1, 1);
        this.markRegion(714, 351, 1, 1);
      }

      if (this.id == 98) {
        this.markRegion(714, 352, 1, 1);
      }

      if (this.id == 95) {
        this.markRegion(715, 350, 1, 1);
      }

      if (this.id == 95) {
        this.markRegion(716, 350, 1, 1);
        this.markRegion(716, 351, 1, 1);
      }

      if (this.id == 98) {
        this.markRegion(716, 352, 1, 1);
      }

      if (this.id == 361) {
        this.markRegion(5, 2, 1, 1);
        this.markRegion(5, 3, 1, 1);
        this.markRegion(5, 4, 1, 1);
        this.markRegion(6, 2, 1, 1);
        this.markRegion(7, 2, 1, 1);
        this.markRegion(7, 3, 1, 1);
        this.markRegion(7, 4, 1, 1);
      }

      if (this.id == 7) {
        this.markRegion(764, 622, 1, 1);
        this.markRegion(764, 623, 1, 1);
        this.markRegion(764, 624, 1, 1);
        this.markRegion(765, 622, 1, 1);
        this.markRegion(766, 622, 1, 1);
        this.markRegion(766, 623, 1, 1);
        this.markRegion(766, 624, 1, 1);
      }

      if (this.id == 26) {
        this.markRegion(648, 713, 1, 1);
        this.markRegion(648, 714, 1, 1);
        this.markRegion(648, 715, 1, 1);
        this.markRegion(649, 713, 1, 1);
        this.markRegion(650, 713, 1, 1);
        this.markRegion(650, 714, 1, 1);
        this.markRegion(650, 715, 1, 1);
      }

      if (this.id == 422) {
        this.markRegion(19, 23, 1, 1);
        this.markRegion(19, 24, 1, 1);
        this.markRegion(19, 25, 1, 1);
        this.markRegion(20, 23, 1, 1);
        this.markRegion(21, 23, 1, 1);
        this.markRegion(21, 24, 1, 1);
        this.markRegion(21, 25, 1, 1);
      }

      if (this.id == 351) {
        this.markRegion(43, 35, 1, 1);
        this.markRegion(43, 36, 1, 1);
        this.markRegion(43, 37, 1, 1);
        this.markRegion(44, 35, 1, 1);
        this.markRegion(45, 35, 1, 1);
        this.markRegion(45, 36, 1, 1);
        this.markRegion(45, 37, 1, 1);
      }

      if (this.id == 32) {
        this.markRegion(413, 568, 1, 1);
        this.markRegion(413, 569, 1, 1);
        this.markRegion(413, 570, 1, 1);
        this.markRegion(414, 568, 1, 1);
        this.markRegion(415, 568, 1, 1);
        this.markRegion(415, 569, 1, 1);
        this.markRegion(415, 570, 1, 1);
      }

      if (this.id == 451) {
        this.markRegion(38, 61, 1, 1);
        this.markRegion(38, 62, 1, 1);
        this.markRegion(38, 63, 1, 1);
        this.markRegion(39, 61, 1, 1);
        this.markRegion(40, 61, 1, 1);
        this.markRegion(40, 62, 1, 1);
        this.markRegion(40, 63, 1, 1);
      }
    }
  }

  /**
   * Returns the array itself, so writes by callers change this map's data. It is null on a new
   * instance until load runs.
   */
  public final short[][][][] getLayers() {
    return this.tileLayers;
  }

  /**
   * Writes 129 into plane 3 and 1 into plane 2 of section 0 over a width by height rectangle. Only
   * the start corner is wrapped by the grid size, so a rectangle that crosses the edge indexes
   * past the array and throws. For example, on a 32 by 32 grid, (48,16,2,2) covers
   * (16..17,16..17).
   */
  public final void markRegion(int x, int y, int width, int height) {
    int px = x % this.cacheKey;
    int py = y % this.cacheVersion;

    for (short i = 0; i < height; i++) {
      for (short j = 0; j < width; j++) {
        this.tileLayers[0][3][px + j][py + i] = 129;
        this.tileLayers[0][2][px + j][py + i] = 1;
      }
    }
  }
}
