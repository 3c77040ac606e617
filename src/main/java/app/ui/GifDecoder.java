/*
 * Decodes a GIF stream into a list of fully composed full-canvas frames, each paired with its
 * delay. `readGif` walks the block sequence: extension blocks set per-frame state, each image
 * descriptor is LZW-decoded into `pixels`, and the result is composited over the previous canvas
 * before being stored in `frames`. The disposal, position and background of the last frame are
 * carried in the `previous*` fields, so frames must be decoded in stream order by one `readGif`
 * call. `update` releases every texture once.
 */
package app.ui;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Vector;

public final class GifDecoder extends TimedTask3 {
    public InputStream input;
    /**
     * 0 means no error so far, 1 a format or read error, and 2 a null stream; every loop in
     * `readGif` stops as soon as this is non-zero.
     */
    public int status;
    public int frameWidth;
    public int frameHeight;
    public boolean hasGlobalColorTable;
    public int globalColorTableSize;
    public int[] globalColorTable;
    public int[] localColorTable;
    public int backgroundIndex;
    public int backgroundColor;
    /**
     * The background colour in force when the last frame was stored, used when disposal 2 clears
     * that frame's area.
     */
    public int previousBackgroundColor;
    public boolean hasLocalColorTable;
    public boolean interlaced;
    public int frameLeft;
    public int frameTop;
    public int imageWidth;
    public int imageHeight;
    /**
     * Rectangle of the last decoded image, cleared to background when its disposal method is 2.
     */
    public int previousLeft;
    public int previousTop;
    public int previousWidth;
    public int previousHeight;
    public ColorTexture currentFrame;
    public ColorTexture previousFrame;
    /**
     * 256 bytes is enough for one data sub-block, whose length is a single byte of at most 255.
     */
    public byte[] blockBuffer = new byte[256];
    public int blockSize = 0;
    /**
     * Set by a graphic control extension and applied to the next image only; it is reset to 0
     * after each frame is stored.
     */
    public int disposalMethod = 0;
    public int previousDisposal = 0;
    public boolean hasTransparency = false;
    public int delayMs = 0;
    /**
     * Palette index treated as transparent when `hasTransparency` is set; it keeps its value
     * across frames until another control extension replaces it.
     */
    public int transparentIndex;
    /**
     * The LZW dictionary: for each code, `prefix` holds the code it extends and `suffix` its last
     * byte. Both arrays are sized 4096 because GIF codes are at most 12 bits wide.
     */
    public short[] prefix;
    public byte[] suffix;
    public byte[] pixelStack;
    /**
     * One palette index per image pixel, reused across frames and grown only when a larger image
     * arrives.
     */
    public byte[] pixels;
    /**
     * `FrameEntry` items in stream order; the index of an entry is the frame number minus one.
     */
    public Vector frames;
    public int frameCount;
    /**
     * Set on the first `update` call, so any later call returns at once.
     */
    public boolean disposed = false;

    public final int getFrameCount() {
        return this.frameCount;
    }

    /**
     * Returns the final status. The stream is closed before returning, and any failure while
     * closing is ignored.
     */
    public final int readGif(BufferedInputStream stream) {
        this.status = 0;
        this.frameCount = 0;
        this.frames = new Vector<>();
        this.globalColorTable = null;
        if (stream != null) {
            this.input = stream;
            // The 6-byte signature and version. Only the leading "GIF" is checked, so any version
            // is accepted.
            String header = "";
            for (int i = 0; i < 6; i++) {
                header = Strings.builder(header).append((char) this.readByte()).toString();
            }

            if (!header.startsWith("GIF")) {
                this.status = 1;
            } else {
                // Logical screen size, which is also the size of every composed frame.
                this.frameWidth = this.readShort();
                this.frameHeight = this.readShort();
                int packed = this.readByte();
                this.hasGlobalColorTable = (packed & 0x80) != 0;
                // The low three bits N give 2^(N+1) entries, so N = 7 gives 256 and N = 0 gives 2.
                this.globalColorTableSize = 2 << (packed & 7);
                this.backgroundIndex = this.readByte();
                // pixel aspect ratio, unused
                this.readByte();
                if (this.hasGlobalColorTable && !this.hasError()) {
                    this.globalColorTable = this.readColorTable(this.globalColorTableSize);
                    // The range check keeps an out-of-range background index from throwing; the
                    // colour then stays at its old value.
                    if (this.globalColorTable != null && this.backgroundIndex >= 0 && this.backgroundIndex < this.globalColorTable.length) {
                        this.backgroundColor = this.globalColorTable[this.backgroundIndex];
                    }
                }
            }

            if (!this.hasError()) {
                boolean done = false;
                // The loop ends on the trailer or on any error. A -1 from `readByte` at end of
                // stream matches no block type and so sets status 1.
                while (!done && !this.hasError()) {
                    int blockType = this.readByte();
                    // 0x21 starts an extension, 0x2C an image descriptor and 0x3B the trailer.
                    if (blockType != 0x21) {
                        if (blockType != 0x2C) {
                            if (blockType != 0x3B) {
                                this.status = 1;
                                continue;
                            }
                            // trailer
                            done = true;
                            continue;
                        }

                        // image descriptor
                        this.frameLeft = this.readShort();
                        this.frameTop = this.readShort();
                        this.imageWidth = this.readShort();
                        this.imageHeight = this.readShort();
                        int imagePacked = this.readByte();
                        this.hasLocalColorTable = (imagePacked & 0x80) != 0;
                        // Same size rule as the global table: a packed value of 3 in the low bits
                        // gives 16 entries.
                        int localTableSize = (int) Math.pow(2.0, (imagePacked & 7) + 1);
                        this.interlaced = (imagePacked & 0x40) != 0;
                        if (this.hasLocalColorTable) {
                            this.localColorTable = this.readColorTable(localTableSize);
                        } else {
                            // Without a local table the global table is shared, so any change made
                            // to it below must be undone before the next frame.
                            this.localColorTable = this.globalColorTable;
                            if (this.backgroundIndex == this.transparentIndex) {
                                this.backgroundColor = 0;
                            }
                        }

                        int savedColor = 0;
                        // The transparent palette entry is set to 0 for this frame only. The
                        // compositing loop skips colour 0, so those pixels leave the canvas
                        // underneath visible. Decoded colours always carry alpha 0xff, so only the
                        // transparent entry or an unused table slot can be 0. The entry is put
                        // back at the end of the frame.
                        boolean transparencyApplied = this.hasTransparency && this.localColorTable != null
                                && this.transparentIndex >= 0 && this.transparentIndex < this.localColorTable.length;
                        if (transparencyApplied) {
                            savedColor = this.localColorTable[this.transparentIndex];
                            this.localColorTable[this.transparentIndex] = 0;
                        }

                        // Neither a local nor a global table exists, so no pixel could be mapped
                        // to a colour.
                        if (this.localColorTable == null) {
                            this.status = 1;
                        }

                        if (this.hasError()) {
                            continue;
                        }

                        // LZW decoding of the image data
                        int nullCode = -1;
                        int pixelCount = this.imageWidth * this.imageHeight;
                        // `pixels` is allocated only when too small, so it may be longer than this
                        // image. Only the first `pixelCount` entries are meaningful.
                        if (this.pixels == null || this.pixels.length < pixelCount) {
                            this.pixels = new byte[pixelCount];
                        }

                        // `pixelStack` has one slot more than the dictionary, because one extra
                        // `first` byte can be pushed on top of a full 4096-long chain.
                        if (this.prefix == null) {
                            this.prefix = new short[4096];
                        }

                        if (this.suffix == null) {
                            this.suffix = new byte[4096];
                        }

                        if (this.pixelStack == null) {
                            this.pixelStack = new byte[4097];
                        }

                        int dataSize = this.readByte();
                        // The minimum code size must leave room for the clear and end codes within
                        // 12-bit codes, so values above 11 are rejected.
                        if (dataSize < 0 || dataSize > 11) {
                            this.status = 1;
                            continue;
                        }
                        // For a minimum size of 8, the clear code is 256, the end code 257, the
                        // first free dictionary slot 258, and codes start 9 bits wide with mask
                        // 511.
                        int clearCode = 1 << dataSize;
                        int endCode = clearCode + 1;
                        int firstAvailable = clearCode + 2;
                        dataSize++;
                        int initialMask = (1 << dataSize) - 1;
                        // The root codes each stand for their own single byte; entries above them
                        // are built while decoding.
                        for (int code = 0; code < clearCode; code++) {
                            this.prefix[code] = 0;
                            this.suffix[code] = (byte) code;
                        }

                        int top = 0;
                        int outIndex = 0;
                        int first = 0;
                        int blockIndex = 0;
                        int count = 0;
                        int available = firstAvailable;
                        int codeMask = initialMask;
                        int datum = 0;
                        int codeSize = dataSize;
                        int bits = 0;
                        int oldCode = nullCode;
                        int decoded = 0;
                        // Each pass either refills the bit buffer, reads one code and pushes its
                        // expansion onto `pixelStack`, or pops one byte from the stack. Output
                        // bytes are produced one per pass.
                        while (decoded < pixelCount) {
                            int code;
                            // The stack is empty, so a new code must be read before any byte can
                            // be output.
                            if (top == 0) {
                                if (bits < codeSize) {
                                    // Codes span sub-block boundaries. When the current sub-block
                                    // is used up the next is read, and a zero-length block or read
                                    // failure ends decoding with the rest of the image
                                    // zero-filled.
                                    if (count == 0) {
                                        if ((count = this.readBlock()) <= 0) {
                                            break;
                                        }
                                        blockIndex = 0;
                                    }
                                    // Bytes are added least significant bit first, as GIF packs
                                    // codes from the low bit up.
                                    datum += (this.blockBuffer[blockIndex] & 0xff) << bits;
                                    bits += 8;
                                    blockIndex++;
                                    count--;
                                    continue;
                                }

                                // The shifted buffer and bit count are only stored once the code
                                // is known to be used, so a code that stops decoding does not
                                // consume bits.
                                int nextDatum = datum >> codeSize;
                                int nextBits = bits - codeSize;
                                code = datum & codeMask;
                                // A code above the next free slot cannot be valid, and the end
                                // code marks the end of the image data.
                                if (code > available || code == endCode) {
                                    break;
                                }

                                // The clear code resets the dictionary size and code width to
                                // their starting values and forgets the previous code.
                                if (code == clearCode) {
                                    available = firstAvailable;
                                    codeMask = initialMask;
                                    datum = nextDatum;
                                    codeSize = dataSize;
                                    bits = nextBits;
                                    oldCode = nullCode;
                                    continue;
                                }

                                // The first code after a clear must be a root, so it is output
                                // directly and becomes both `first` and `oldCode`.
                                if (oldCode == nullCode) {
                                    this.pixelStack[top++] = this.suffix[code];
                                    first = code;
                                    datum = nextDatum;
                                    bits = nextBits;
                                    oldCode = code;
                                    continue;
                                }

                                int inCode;
                                // The code being defined right now (the KwKwK case) expands to the
                                // previous string plus its own first byte. That byte is pushed
                                // first, and the chain of `oldCode` is walked.
                                if (code == available) {
                                    this.pixelStack[top++] = (byte) first;
                                    inCode = oldCode;
                                } else {
                                    inCode = code;
                                }

                                // Walking the prefix chain pushes bytes in reverse, so popping the
                                // stack yields them in order. The walk ends when it reaches a root
                                // code.
                                for (; inCode > clearCode; inCode = this.prefix[inCode]) {
                                    this.pixelStack[top++] = this.suffix[inCode];
                                }

                                // The root at the bottom of the chain is the first byte of the
                                // string, and it is also the suffix of the new dictionary entry.
                                first = this.suffix[inCode] & 0xff;
                                // A full dictionary stops decoding here instead of writing past
                                // the 4096-entry arrays.
                                if (available >= 4096) {
                                    break;
                                }

                                this.pixelStack[top++] = (byte) first;
                                this.prefix[available] = (short) oldCode;
                                this.suffix[available] = (byte) first;
                                int nextAvailable = available + 1;
                                // The code width grows when the next free slot reaches a power of
                                // two. With width 9 and mask 511, slot 512 gives 512 & 511 = 0, so
                                // the width becomes 10 and the mask 1023. Growth stops at 12 bits.
                                if ((nextAvailable & codeMask) == 0 && nextAvailable < 4096) {
                                    codeSize++;
                                    codeMask += nextAvailable;
                                }

                                available = nextAvailable;
                                datum = nextDatum;
                                bits = nextBits;
                            } else {
                                // The stack still holds bytes, so nothing is read. Setting `code`
                                // to `oldCode` keeps `oldCode` unchanged by the assignment after
                                // the pop.
                                code = oldCode;
                            }

                            // One byte is popped and output per pass, so `decoded` counts pixels,
                            // not codes.
                            top--;
                            this.pixels[outIndex++] = this.pixelStack[top];
                            decoded++;
                            oldCode = code;
                        }

                        // When data ends early, the pixels not yet decoded become index 0.
                        for (; outIndex < pixelCount; outIndex++) {
                            this.pixels[outIndex] = 0;
                        }

                        // skip any remaining data blocks
                        do {
                            // Sub-blocks after the decoded data, up to the zero-length terminator,
                            // are consumed so the next read lands on a block type.
                            this.readBlock();
                        } while (this.blockSize > 0 && !this.hasError());

                        if (this.hasError()) {
                            continue;
                        }

                        // `frameCount` is advanced before compositing, so the disposal-3 lookup
                        // below uses the new count.
                        this.frameCount = this.frameCount + 1;
                        int[] dest = new int[this.frameWidth * this.frameHeight];
                        int lastDisposal = this.previousDisposal;
                        // Disposal 0 (no control extension for the last frame) starts from an
                        // empty canvas. Any other value starts from a copy of the previous canvas.
                        if (lastDisposal > 0) {
                            if (lastDisposal == 3) {
                                // restore to an earlier frame
                                int restoreIndex = this.frameCount - 2;
                                if (restoreIndex > 0) {
                                    int index = restoreIndex - 1;
                                    ColorTexture restored;
                                    if (this.frameCount <= 0) {
                                        restored = null;
                                    } else {
                                        restored = ((FrameEntry) this.frames.elementAt(index % this.frameCount)).texture;
                                    }
                                    this.previousFrame = restored;
                                } else {
                                    this.previousFrame = null;
                                }
                            }

                            // The previous frame is copied pixel by pixel from its
                            // 4-byte-per-pixel buffer. The buffer is read at frame width, so it
                            // must have the same size as the canvas.
                            Pixmap previous = this.previousFrame;
                            if (previous != null) {
                                int destIndex = 0;
                                int width = this.frameWidth;
                                int height = this.frameHeight;
                                ByteBuffer buffer = previous.getPixels();
                                for (int y = 0; y < height; y++) {
                                    int rowIndex = destIndex;
                                    for (int x = 0; x < width; x++) {
                                        // `ByteBuffer.getInt` reads big-endian by default, so the
                                        // value is RGBA; the next line moves alpha to the top,
                                        // turning 0x11223344 into 0x44112233.
                                        int rgba = buffer.getInt((y * width + x) * 4);
                                        // RGBA to ARGB
                                        dest[rowIndex++] = rgba >> 8 & 0xffffff | rgba << 24 & ~0xffffff;
                                    }
                                    destIndex += width;
                                }

                                // Disposal 2 clears the last image's rectangle, clipped to the
                                // canvas, to the background colour it was drawn with.
                                if (this.previousDisposal == 2) {
                                    // restore the previous area to the background
                                    int fill = 0;
                                    // When the frame being composed has transparency, the cleared
                                    // area is set to 0 instead, so it is fully transparent.
                                    if (!this.hasTransparency) {
                                        fill = this.previousBackgroundColor;
                                    }
                                    int left = Math.max(this.previousLeft, 0);
                                    int right = Math.min(this.previousLeft + this.previousWidth, this.frameWidth);
                                    for (int row = 0; row < this.previousHeight; row++) {
                                        int rowY = this.previousTop + row;
                                        if (rowY < 0 || rowY >= this.frameHeight) {
                                            continue;
                                        }
                                        int start = rowY * this.frameWidth + left;
                                        int end = rowY * this.frameWidth + right;
                                        for (; start < end; start++) {
                                            dest[start] = fill;
                                        }
                                    }
                                }
                            }
                        }

                        int pass = 1;
                        int increment = 8;
                        int line = 0;
                        for (int row = 0; row < this.imageHeight; row++) {
                            int nextLine;
                            if (this.interlaced) {
                                if (line >= this.imageHeight) {
                                    pass++;
                                    if (pass == 2) {
                                        line = 4;
                                    } else if (pass == 3) {
                                        line = 2;
                                        increment = 4;
                                    } else if (pass == 4) {
                                        line = 1;
                                        increment = 2;
                                    }
                                }
                                nextLine = line + increment;
                            } else {
                                // Without interlacing, `line` is simply the source row on every
                                // iteration, and `nextLine` has no effect.
                                nextLine = line;
                                line = row;
                            }

                            // Image rows are placed at `frameTop` within the canvas, and rows
                            // falling outside it are skipped.
                            int y = line + this.frameTop;
                            if (y >= 0 && y < this.frameHeight) {
                                int rowStart = y * this.frameWidth;
                                int dx = rowStart + this.frameLeft;
                                int limit = dx + this.imageWidth;
                                // The run is clipped at the canvas's right edge, so an image that
                                // extends past it does not spill into the next row.
                                if (rowStart + this.frameWidth < limit) {
                                    limit = rowStart + this.frameWidth;
                                }

                                int sx = row * this.imageWidth;
                                // With a negative left offset, the leading source pixels lying
                                // left of the canvas are skipped, and drawing starts at column 0.
                                if (this.frameLeft < 0) {
                                    sx -= this.frameLeft;
                                    dx = rowStart;
                                }
                                for (; dx < limit; dx++) {
                                    int index = this.pixels[sx++] & 0xff;
                                    int color = this.localColorTable[index];
                                    // Colour 0 (the transparent entry or an unused table slot) is
                                    // not drawn, so the composed canvas shows through.
                                    if (color != 0) {
                                        dest[dx] = color;
                                    }
                                }
                            }

                            line = nextLine;
                        }

                        // Every stored frame is a full canvas, so displaying frame N does not
                        // depend on the frames before it.
                        ColorTexture texture = new ColorTexture(dest, this.frameWidth, this.frameHeight, Pixmap.Format.RGBA8888);
                        this.currentFrame = texture;
                        this.frames.addElement(new FrameEntry(texture, this.delayMs));
                        // The saved colour is put back into the table, which matters when the
                        // table is the shared global one.
                        if (transparencyApplied) {
                            this.localColorTable[this.transparentIndex] = savedColor;
                        }

                        // This frame's control state becomes the "previous" state for the next
                        // image. The reset afterwards means an image with no control extension
                        // gets disposal 0, no transparency and zero delay.
                        this.previousDisposal = this.disposalMethod;
                        this.previousLeft = this.frameLeft;
                        this.previousTop = this.frameTop;
                        this.previousWidth = this.imageWidth;
                        this.previousHeight = this.imageHeight;
                        this.previousFrame = this.currentFrame;
                        this.previousBackgroundColor = this.backgroundColor;
                        this.disposalMethod = 0;
                        this.hasTransparency = false;
                        this.delayMs = 0;
                        continue;
                    }

                    // extension block
                    int label = this.readByte();
                    // Label 1 (plain text) and any label not handled below fall through to the
                    // generic sub-block skip.
                    if (label != 1) {
                        if (label == 249) {
                            // graphic control extension
                            this.readByte();
                            // Packed byte: disposal method in bits 2 to 4 and the transparency
                            // flag in bit 0. The block-size byte before it is skipped.
                            int flags = this.readByte();
                            this.disposalMethod = (flags & 0x1c) >> 2;
                            // An unspecified disposal is treated as 1, so the next frame is still
                            // drawn over this one.
                            if (this.disposalMethod == 0) {
                                this.disposalMethod = 1;
                            }
                            this.hasTransparency = (flags & 1) != 0;
                            // The delay is stored in hundredths of a second, so 5 becomes 50 ms.
                            this.delayMs = this.readShort() * 10;
                            this.transparentIndex = this.readByte();
                            this.readByte();
                            continue;
                        }

                        // Only application extensions (255) are examined; comments (254) fall
                        // through to the generic skip.
                        if (label != 254 && label == 255) {
                            this.readBlock();
                            String application = "";
                            for (int i = 0; i < 11; i++) {
                                application = Strings.builder(application).append((char) this.blockBuffer[i]).toString();
                            }

                            // The first sub-block holds the 11-byte application identifier and
                            // code. For this identifier the rest is read here. Other applications
                            // are skipped by the loop below, which starts after the sub-block
                            // already read.
                            if (application.equals("NETSCAPE2.0")) {
                                do {
                                    this.readBlock();
                                    if (this.blockBuffer[0] == 1) {
                                        // loop count, not used
                                        byte loopLow = this.blockBuffer[1];
                                        byte loopHigh = this.blockBuffer[2];
                                    }
                                } while (this.blockSize > 0 && !this.hasError());
                                continue;
                            }
                        }
                    }

                    // Sub-blocks are read until a zero-length terminator. A size of -1 at end of
                    // stream also stops the loop.
                    do {
                        this.readBlock();
                    } while (this.blockSize > 0 && !this.hasError());
                }

                if (this.frameCount < 0) {
                    this.status = 1;
                }
            }
        } else {
            this.status = 2;
        }

        try {
            stream.close();
        } catch (Exception e) {
        }

        return this.status;
    }

    /**
     * Callers check this after reads, because `readByte` and `readBlock` report failure through
     * `status`, not through their return value.
     */
    public final boolean hasError() {
        return this.status != 0;
    }

    /**
     * Passes on `InputStream.read`'s -1 at end of stream unchanged. An exception returns 0 and
     * sets status 1.
     */
    public final int readByte() {
        int value = 0;

        try {
            value = this.input.read();
        } catch (Exception e) {
            this.status = 1;
        }

        return value;
    }

    public final int readBlock() {
        // The leading size byte is kept in `blockSize`, which callers test to detect the
        // zero-length terminator.
        int size = this.blockSize = this.readByte();
        int total = 0;
        // Reads are repeated because one `read` may return fewer bytes than asked for. A read that
        // ends early leaves status 1, and the count actually read is returned.
        if (size > 0) {
            while (true) {
                int read;
                try {
                    if (total >= this.blockSize) {
                        break;
                    }
                    read = this.input.read(this.blockBuffer, total, this.blockSize - total);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }

                if (read == -1) {
                    break;
                }

                total += read;
            }

            if (total < this.blockSize) {
                this.status = 1;
            }
        }

        return total;
    }

    /**
     * Reads `colorCount` RGB triples with a single `read`, and treats a short read as an error
     * that returns null.
     */
    public final int[] readColorTable(int colorCount) {
        int[] table = null;
        int byteCount = colorCount * 3;
        byte[] rgb = new byte[byteCount];
        int read = 0;

        try {
            read = this.input.read(rgb);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (read < byteCount) {
            this.status = 1;
        } else {
            // The table always has 256 entries, so any 8-bit pixel index is in range. Slots past
            // `colorCount` stay 0 and therefore draw as transparent.
            table = new int[256];
            int i = 0;
            int j = 0;
            while (i < colorCount) {
                int r = rgb[j++] & 0xff;
                int g = rgb[j++] & 0xff;
                int b = rgb[j++] & 0xff;
                // Entries are opaque ARGB, so r=0x12, g=0x34, b=0x56 gives 0xFF123456, which is
                // never 0.
                table[i++] = r << 16 | 0xff000000 | g << 8 | b;
            }
        }

        return table;
    }

    /**
     * Little-endian: bytes 0x40 then 0x01 give 0x0140 = 320.
     */
    public final int readShort() {
        return this.readByte() | this.readByte() << 8;
    }

    /**
     * Releases the current frame, the previous frame and every stored texture. Each step has its
     * own try block, so a failure in one still lets the others run.
     */
    @Override
    public final void update() {
        if (this.disposed) {
            return;
        }
        this.disposed = true;

        try {
            Pixmap frame = this.currentFrame;
            if (frame != null) {
                frame.dispose();
                this.currentFrame = null;
            }
        } catch (Exception e) {
        }

        try {
            Pixmap frame = this.previousFrame;
            if (frame != null) {
                frame.dispose();
                this.previousFrame = null;
            }
        } catch (Exception e) {
        }

        try {
            for (FrameEntry entry : (Vector<FrameEntry>) this.frames) {
                entry.texture.dispose();
            }
        } catch (Exception e) {
        }

        this.frames.clear();
    }
}
