/*
 * Decodes 8×8 tile graphics at 4 bits per pixel, 32 bytes a tile (format 1), or 8 bits per pixel,
 * 64 bytes a tile (format 2), from raw or compressed bytes. The constructor loads the pixel bytes;
 * toRgbaPixmap lays every tile into one sheet, drawTile paints one tile into a target with a
 * palette offset and flips, and decodeBlock returns one tile as its own pixmap.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TileDecoder {
    public byte[] pixels;
    /**
     * Sheet width in tiles; toRgbaPixmap wraps to a new tile row after this many.
     */
    public int tw;
    public final int format;

    public TileDecoder(int tileDataOffset, int tileWidth, int tileCount, int format,ByteBuffer buffer2) {
        this.tw = tileWidth;
        if (format == 1) {
            buffer2.position(tileDataOffset);
            // A positive peeked byte selects Matcher2.decompress; otherwise the raw bytes for
            // tileCount tiles are read from the current position.
            if (Matcher2.peekByte(buffer2, 1) > 0) {
                pixels = Matcher2.decompress(tileDataOffset, buffer2);
            } else {
                pixels = new byte[tileWidth * tileCount * 32];
                buffer2.get(pixels);
            }
        } else if (format == 2) {
            buffer2.position(tileDataOffset);
            if (Matcher2.peekByte(buffer2, 1) > 0) {
                pixels = Matcher2.decompress(tileDataOffset, buffer2);
            } else {
                pixels = new byte[tileWidth * tileCount * 64];
                buffer2.get(pixels);
            }
        } else {
           throw new RuntimeException("uhhh");
        }
        this.format = format;
    }

    public Pixmap toRgbaPixmap(Rgb555Palette palette) {
        Pixmap pixmap;
        if(format == 1) {
            // Height is tile rows times 8: with tw 4 and 256 bytes, 256/2/4*8/16 gives 16 pixels,
            // two rows of four 32-byte tiles.
            pixmap = new Pixmap(tw * 8, pixels.length / 2 / tw * 8 / 16, Pixmap.Format.RGBA8888);
            int x = 0, y = 0;

            for (int j = 0; j < pixels.length; ++j) {
                // The low nibble is the left pixel of each pair, and index 0 is skipped, leaving
                // that pixel unpainted.
                int one = pixels[j] & 0xF,
                        two = (pixels[j] >> 4) & 0xF;
                if (one > 0) {
                    int colorOne = palette.colors[one];
                    pixmap.nativePixmap.setPixel(x, y, colorOne);
                }
                if (two > 0) {
                    int colorTwo = palette.colors[two];
                    pixmap.nativePixmap.setPixel(x + 1, y, colorTwo);
                }
                x += 2;
                // At each 8-pixel boundary y moves down a row and x returns to the tile's start,
                // except after a tile's eighth row, when y returns to its top and x moves on to
                // the next tile; reaching tw*8 starts the next tile row.
                if (x % 8 == 0) {
                    if (++y % 8 == 0) {
                        y -= 8;
                    } else
                        x -= 8;
                    if (x == tw * 8) {
                        y += 8;
                        x = 0;
                    }
                }
            }
        } else {
            pixmap = new Pixmap(tw * 8, pixels.length / 4 / tw * 8 / 16, Pixmap.Format.RGBA8888);
            int x = 0, y = 0;
            // Unlike format 1, every byte is painted, palette index 0 included.
            for (int j = 0; j < pixels.length; j++) {
                int one = pixels[j] & 0xFF;
                int colorOne = palette.colors[one];
                pixmap.nativePixmap.setPixel(x, y, colorOne);
                x++;
                if (x % 8 == 0) {
                    if (++y % 8 == 0) {
                        y -= 8;
                    } else
                        x -= 8;
                    if (x == tw * 8) {
                        y += 8;
                        x = 0;
                    }
                }
            }
        }
        return pixmap;
    }

    public void drawTile(Pixmap target, int x, int y, int tileIndex, Rgb555Palette rgb555Palette, int startColor, boolean fx, boolean fy) {
        // Bytes per tile: 32 for format 1, 64 for format 2; reading stops early if pixels runs
        // out.
        int bpt = 64/(format==1?2:1);
        int i = tileIndex * bpt, rx = 0, ry = 0;
        while (i < tileIndex * bpt + bpt) {
            if (i >= pixels.length)
                break;

            if (format == 1) {
                int one = pixels[i] & 0xF,
                        two = (pixels[i] >> 4) & 0xF;
                if (one > 0) {
                    // startColor shifts palette indices, so nibble 3 with startColor 16 uses
                    // colour 19; a zero nibble is still skipped before the shift.
                    int colorOne = rgb555Palette.colors[one+startColor];
                    target.nativePixmap.setPixel(x + (fx?(7-rx):rx), y + (fy?(7-ry):ry), colorOne);
                }
                if (two > 0) {
                    int colorTwo = rgb555Palette.colors[two+startColor];
                    // A horizontal flip mirrors the pair as a unit: at rx 0 the two pixels land at
                    // 7 and 6.
                    target.nativePixmap.setPixel(x + (fx?(7-rx-1):rx + 1), y + (fy?(7-ry):ry), colorTwo);
                }
                rx += 2;
            }else{
                int data = (pixels[i] & 0xFF)+startColor;
                int color = rgb555Palette.colors[data];
                target.nativePixmap.setPixel(x + (fx?(7-rx):rx), y + (fy?(7-ry):ry), color);
                rx += 1;
            }

            if (rx == 8) {
                rx = 0;
                ry++;
            }
            i++;
        }
    }

    public Pixmap decodeBlock(int block, Rgb555Palette palette) {
        if(format == 1){
            boolean drawImage = false;
            Pixmap image8x8 = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
            
            for(int ty = 0; ty < 8; ++ty) {
                for(int tx = 0; tx < 4; ++tx) {
                    int offset = tx + ty * 4 + block * 32;
                    // Bytes past the end read as 0, so a truncated tile stays unpainted.
                    int piece = offset >= pixels.length ? 0 : pixels[offset];
                    int left = piece >> 4 & 15;
                    int right = piece & 15;
                    if (right > 0) {
                        drawImage = true;
                        int color = palette.colors[right];
                        image8x8.nativePixmap.setPixel(tx << 1, ty, color);
                    }

                    if(left > 0) {
                        drawImage = true;
                        int color = palette.colors[left];
                        image8x8.nativePixmap.setPixel(1 + (tx << 1), ty, color);
                    }
                }
            }

            // A format-1 tile with no nonzero pixel is disposed and returned as null, while format
            // 2 always returns a pixmap.
            if(!drawImage) {
                image8x8.dispose();
                image8x8 = null;
            }

            return image8x8;
        }else{
            Pixmap image8x8 = new Pixmap(8, 8, Pixmap.Format.RGBA8888);
            for(int ty = 0; ty < 8; ++ty) {
                for(int tx = 0; tx < 8; ++tx) {
                    int piece = (tx + ty * 8 + block * 64 >= pixels.length) ? (byte)0 : pixels[tx + ty * 8 + block * 64];
                    int color = palette.colors[piece & 255];

                    image8x8.nativePixmap.setPixel(tx, ty, color);
                }
            }
            return image8x8;
        }
    }
}
