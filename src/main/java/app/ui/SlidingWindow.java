package app.ui;

/**
 * Buffers the payloads of incoming blocks together with their segment sizes,
 * and hands out entries assembled from consecutive segments. A segment of
 * size 255 continues the entry; a smaller segment ends it.
 */
public final class SlidingWindow {
    /** Segment buffer. */
    public byte[] buffer;
    /**
     * Bytes from bufferStart up to bufferEnd are buffered payload not yet handed out.
     */
    public int bufferCapacity;
    public int bufferStart;
    public int bufferEnd;

    /** Info about segments. */
    public int[] flags;
    /**
     * Each flag keeps a segment size in its low 8 bits. 256 marks the first segment of a block
     * with header bit 0x2, 512 ends the stream, and 1024 alone is a gap marker.
     */
    public int flagsCapacity;
    public int flagCount;
    /**
     * A timestamp for the segment that ends an entry, and -1 for every other segment.
     */
    public long[] positions;

    /**
     * Reading
     */

    public int windowStart;

    /**
     * Index of the next flag to read. Flags below windowStart form complete entries or gap
     * markers.
     */
    public int readPos;
    public long totalRead;


    /**
     * Slicing
     */

    /** Value that the checked header field of each block must equal. */
    public int expectedIndex;
    /** Index expected for the next block. */
    public int lastIndex;

    public SlidingWindow() {
        this.allocateBuffers();
    }

    public final void allocateBuffers() {
        this.bufferCapacity = 16384;
        this.buffer = new byte[16384];

        this.flagsCapacity = 1024;
        this.flags = new int[1024];

        this.positions = new long[1024];
    }

    /**
     * Returns 0 when no complete entry is buffered, -1 after consuming a gap marker, and 1 when
     * entryOut has been filled. entryOut points into the internal buffer, so the next decodeBlock
     * may move those bytes.
     */
    public final int readEntry(ByteStream entryOut) {
        int readPos = this.readPos;

        // Not enough data to read yet
        if (this.windowStart <= readPos) {
            return 0;
        }

        // Gap marker
        int flags = this.flags[readPos];
        if ((flags & 0x400) != 0) {
            this.readPos = readPos + 1;
            this.totalRead = this.totalRead + 1L;
            return -1;
        }

        // Read until segment size < 255
        int segmentSize = flags & 0xFF;
        ByteStream entry = entryOut;

        // Combine segments into one entry
        entry.bytes = this.buffer;
        entry.position = this.bufferStart;
        // The capacity and mark fields receive the 512 and 256 flag bits as they stand, either
        // that value or 0.
        entry.capacity = flags & 512;
        entry.mark = flags & 256;

        int totalSize = segmentSize;
        // Example: segment sizes 255, 255 and 10 make one entry of 520 bytes. The loop stays below
        // windowStart because windowStart only moves past a segment smaller than 255.
        while (segmentSize == 0xFF) {
            // Read next segment
            flags = this.flags[++readPos];
            segmentSize = flags & 0xFF;
            if ((flags & 512) != 0) {
                entry.capacity = 512;
            }
            totalSize += segmentSize;
        }

        // Store metadata
        long readIndex = this.totalRead;
        entry.endTick = readIndex;
        // Only the final segment carries a position.
        entry.startTick = this.positions[readPos];
        entry.limit = totalSize;
        this.bufferStart += totalSize;
        this.readPos = readPos + 1;
        this.totalRead = readIndex + 1L;
        return 1;
    }

    /**
     * Attempt to decode a block of data into segments.
     *
     * @param header - data block to decode
     * @return - -1 if the block is rejected, otherwise 0
     */
    public final int decodeBlock(Crc32Mpeg header) {
        byte[] bytes = header.buffer;
        int blob = header.offset;
        byte[] sizeBlob = header.extraBuffer;
        int sizeBlobPos = header.extraOffset;
        int sizeBlobSize = header.extraLength;

        int segmentIndex = 0;

        // Header version; only zero is accepted
        int version = bytes[blob + 4] & 0xFF;

        // Parse header flags
        int isFirstSlice = bytes[blob + 5] & 0x1;
        int shouldCarry = bytes[blob + 5] & 0x2;
        int isEnd = bytes[blob + 5] & 0x4;

        // Parse timestamp
        long timestamp =
                (((long)(bytes[blob + 13] & 0xFF) << 8 | (long)(bytes[blob + 12] & 0xFF)) << 8
                | (long)(bytes[blob + 11] & 0xFF)) << 8 | (long)(bytes[blob + 10] & 0xFF);
        // The timestamp is a little-endian 64-bit value in bytes 6 to 13. The running index uses
        // bytes 18 to 21.
        timestamp = (timestamp << 8 | (long)(bytes[blob + 9] & 0xFF)) << 8 | (long)(bytes[blob + 8] & 0xFF);
        timestamp = (timestamp << 8 | (long)(bytes[blob + 7] & 0xFF)) << 8 | (long)(bytes[blob + 6] & 0xFF);

        // Parse CRC
        int crc = header.readStoredCrc();

        // Running index of the block
        int offset =
                (bytes[blob + 18] & 0xFF)
                | (bytes[blob + 19] & 0xFF) << 8
                | (bytes[blob + 20] & 0xFF) << 16
                | (bytes[blob + 21] & 0xFF) << 24;

        // The segment table follows at byte 27, with one size byte per segment.
        int segmentCount = bytes[blob + 26] & 0xFF;

        int readPos = this.readPos;

        // Compact buffer
        int bufferStart = this.bufferStart;
        // Compaction runs before any check, so even a rejected block moves the buffered bytes and
        // flags down to index 0.
        if (bufferStart != 0) {
            int size = this.bufferEnd - bufferStart;

            this.bufferEnd = size;

            if (size != 0) {
                System.arraycopy(this.buffer, bufferStart, this.buffer, 0, size);
            }

            this.bufferStart = 0;
        }

        // Discard consumed segments
        if (readPos != 0) {
            int reuseCount = this.flagCount - readPos;

            if (reuseCount != 0) {
                System.arraycopy(this.flags, readPos, this.flags, 0, reuseCount);
                System.arraycopy(this.positions, readPos, this.positions, 0, this.flagCount - readPos);
            }

            this.flagCount -= readPos;
            this.windowStart -= readPos;
            this.readPos = 0;
        }

        // Validate slice index.
        if (crc != this.expectedIndex) {
            return -1;
        }

        // Invalid block.
        if (version > 0) {
            return -1;
        }

        // The segment table must lie within the header and its sizes within the payload.
        if (blob + 27 + segmentCount > bytes.length || sizeBlobSize < 0) {
            // Rejects a segment table that runs past the array, and a negative payload length.
            return -1;
        }

        int segmentTotal = 0;
        for (int i = 0; i < segmentCount; i++) {
            segmentTotal += bytes[blob + 27 + i] & 0xFF;
        }

        if (segmentTotal > sizeBlobSize) {
            return -1;
        }

        /**
         * Adjust capacity.
         */

        int capacityRequired = segmentCount + 1;

        // Make room for this block's segments
        if (this.flagsCapacity <= this.flagCount + capacityRequired) {
            int capacity = this.flagsCapacity;

            // One slot is reserved beyond segmentCount for a gap marker. Example: capacity 1024
            // with 900 used and 200 segments grows to 201 + 32 + 1024 = 1257.
            this.flagsCapacity = capacityRequired + 32 + capacity;
            int[] newFlags = new int[this.flagsCapacity];
            System.arraycopy(this.flags, 0, newFlags, 0, this.flags.length);
            this.flags = newFlags;

            long[] newPositions = new long[this.flagsCapacity];
            System.arraycopy(this.positions, 0, newPositions, 0, this.positions.length);
            this.positions = newPositions;
        }

        /**
         * Roll back segments of an entry that was not completed.
         */

        if (offset != this.lastIndex) {
            // Drop the bytes of the unfinished entry
            for (int i = this.windowStart; i < this.flagCount; i++) {
                // Flags from windowStart onward belong to an entry that was never finished. Their
                // bytes sit at the end of the buffer, so subtracting their sizes drops them.
                this.bufferEnd -= this.flags[i] & 0xFF;
            }

            this.flagCount = this.windowStart;

            if (this.lastIndex != -1) {
                // Mark a gap
                this.flags[this.flagCount++] = 1024;
                // Moving windowStart past the marker lets readEntry report the gap.
                this.windowStart++;
            }

            if (isFirstSlice != 0) {
                // Skip the segments that continue an entry from a missing block
                shouldCarry = 0;

                // Skips leading segments up to and including the first one below 255, along with
                // their payload bytes, since their entry began in a block that was missed.
                while (segmentIndex < segmentCount) {
                    int segmentLen = bytes[blob + 27 + segmentIndex] & 0xFF;

                    sizeBlobPos += segmentLen;
                    sizeBlobSize -= segmentLen;
                    segmentIndex++;

                    if (segmentLen < 255) {
                        break;
                    }
                }
            }
        }

        /**
         * Prepare data for reading.
         */

        // Copy payload to buffer.
        if (sizeBlobSize != 0) {
            int endIndex = this.bufferEnd;

            // Example: capacity 16384 with 16000 used and a 500-byte payload grows to 500 + 1024 +
            // 16384 = 17908.
            if (this.bufferCapacity <= endIndex + sizeBlobSize) {
                int size = this.bufferCapacity;

                this.bufferCapacity = sizeBlobSize + 1024 + size;
                byte[] newBuffer = new byte[this.bufferCapacity];
                System.arraycopy(this.buffer, 0, newBuffer, 0, this.buffer.length);
                this.buffer = newBuffer;
            }

            System.arraycopy(sizeBlob, sizeBlobPos, this.buffer, endIndex, sizeBlobSize);
            this.bufferEnd = endIndex + sizeBlobSize;
        }

        // Update segments.
        int lastSegment = -1;

        // Segments of size 255 leave windowStart unchanged, so a trailing partial entry stays
        // unreadable until a later block ends it.
        while (segmentIndex < segmentCount) {
            int segmentSize = bytes[blob + 27 + segmentIndex] & 0xFF;

            // Create segment
            int cursor = this.flagCount;
            this.flags[cursor] = segmentSize;

            // Only the segment that ends an entry gets a position.
            this.positions[cursor] = -1L;
            if (shouldCarry != 0) {
                // Only the first segment added from this block gets the 256 bit.
                this.flags[cursor] = segmentSize | 256;
                shouldCarry = 0;
            }

            if (segmentSize < 255) {
                lastSegment = cursor;
            }

            this.flagCount = cursor + 1;
            segmentIndex++;

            if (segmentSize < 255) {
                this.windowStart = cursor + 1;
            }
        }

        // Install timestamp.
        if (lastSegment != -1) {
            // Only the last entry completed in this block gets the timestamp. Earlier entries in
            // it keep -1.
            this.positions[lastSegment] = timestamp;
        }

        // Flag the last segment as the end of the stream.
        if (isEnd != 0) {
            int cursor = this.flagCount;

            if (cursor > 0) {
                this.flags[cursor - 1] = this.flags[cursor - 1] | 512;
            }
        }

        // The next block must carry this running index, otherwise its unfinished entry is rolled
        // back and a gap is marked.
        this.lastIndex = offset + 1;
        return 0;
    }
}
