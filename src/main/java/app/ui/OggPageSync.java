/*
 * Holds a growable byte buffer and pulls verified Ogg pages out of it. prepareBuffer compacts and
 * enlarges the storage and returns filled, which is the count of unread bytes now starting at
 * index zero. readPage reads from readPos and checks the OggS capture pattern. It sums the segment
 * table into bodySize and checks the page CRC with the shared page calculator. On any mismatch it
 * moves ahead to the next 'O' byte. headerSize and bodySize carry a half-parsed page from one call
 * to the next.
 */
package app.ui;

public final class OggPageSync {
    public int headerSize;
    public Crc32Mpeg page = new Crc32Mpeg();
    public byte[] checksum = new byte[4];
    public byte[] buffer;
    public int capacity;
    public int filled;
    public int readPos;
    public int bodySize;
    public int ended;

    /**
     * Slides the unread range down to index 0, then makes sure at least 512 bytes are free; when
     * fewer are free it allocates 512 + filled + 4096 bytes, so filled 1000 gives a 5608-byte
     * array, always larger than the old capacity.
     */
    public final int prepareBuffer() {
        int i = 512;

        if (readPos != 0) {
            filled -= readPos;
            if (filled > 0) {
                System.arraycopy(buffer, readPos, buffer, 0, filled);
            }

            readPos = 0;
        }

        if (i > capacity - filled) {
            i = i + filled + 4096;

            byte oldBuffer[] = buffer;

            if (oldBuffer != null) {
                byte newBuffer[] = new byte[i];
                System.arraycopy(oldBuffer, 0, newBuffer, 0, oldBuffer.length);

                buffer = newBuffer;
            } else {
                buffer = new byte[i];
            }

            capacity = i;
        }

        return filled;
    }

    /**
     * Returns 1 after consuming one complete verified page, 0 when more bytes are needed, and -1
     * after skipping bytes to regain sync; -1 is reported once per gap, because while ended stays
     * 1 later skips loop again instead of returning. A non-null crc32Mpeg is pointed at the
     * accepted page's header and body inside buffer, which stay valid only until prepareBuffer
     * moves them.
     */
    public final int readPage(Crc32Mpeg crc32Mpeg) {
        do {
            int start = readPos;
            int available = filled - start;
            int result;

            parse: {
                // A nonzero headerSize comes from an earlier call whose body was incomplete, so
                // header parsing is skipped and only the length check repeats.
                if (headerSize == 0) {
                    if (available < 27) {
                        result = 0;
                        break parse;
                    }

                    byte[] buffer = this.buffer;
                    // Without the capture pattern, the scan starts one byte on and looks for the
                    // next 'O'; if there is none, every buffered byte is discarded, and result
                    // holds the negative skip length.
                    if (buffer[start] != 'O' || buffer[start + 1] != 'g' || buffer[start + 2] != 'g'
                            || buffer[start + 3] != 'S') {
                        headerSize = 0;
                        bodySize = 0;
                        int end = 0;

                        for (int i = 0; i < available - 1; i++) {
                            if (this.buffer[start + 1 + i] == 'O') {
                                end = start + 1 + i;
                                break;
                            }
                        }

                        if (end == 0) {
                            end = filled;
                        }

                        readPos = end;
                        result = -(end - start);
                        break parse;
                    }

                    int segmentCountPos = start + 26;
                    // The header is 27 fixed bytes plus one lacing byte per segment, so three
                    // segments of 255, 255 and 10 give a header of 30 and a body of 520.
                    int header = (buffer[segmentCountPos] & 255) + 27;
                    if (available < header) {
                        result = 0;
                        break parse;
                    }

                    for (int i = 0; i < (this.buffer[segmentCountPos] & 255); i++) {
                        bodySize += this.buffer[start + 27 + i] & 255;
                    }

                    headerSize = header;
                }

                // Returns early so that the cached sizes survive until more data arrives.
                if (bodySize + headerSize > available) {
                    return 0;
                }

                // Zero the stored CRC, recompute it over the page and compare with the saved value.
                synchronized (checksum) {
                    System.arraycopy(this.buffer, start + 22, checksum, 0, 4);
                    this.buffer[start + 22] = 0;
                    this.buffer[start + 23] = 0;
                    this.buffer[start + 24] = 0;
                    this.buffer[start + 25] = 0;
                    page.buffer = this.buffer;
                    page.offset = start;
                    page.headerLength = headerSize;
                    page.extraBuffer = this.buffer;
                    page.extraOffset = start + headerSize;
                    page.extraLength = bodySize;
                    page.computeAndWriteCrc();
                    if (checksum[0] != this.buffer[start + 22] || checksum[1] != this.buffer[start + 23]
                            || checksum[2] != this.buffer[start + 24] || checksum[3] != this.buffer[start + 25]) {
                        // Puts the original CRC bytes back before resyncing, so the rejected bytes
                        // are left unchanged.
                        System.arraycopy(checksum, 0, this.buffer, start + 22, 4);
                        headerSize = 0;
                        bodySize = 0;
                        int end = 0;

                        for (int i = 0; i < available - 1; i++) {
                            if (this.buffer[start + 1 + i] == 'O') {
                                end = start + 1 + i;
                                break;
                            }
                        }

                        if (end == 0) {
                            end = filled;
                        }

                        readPos = end;
                        result = -(end - start);
                        break parse;
                    }
                }

                int pos0 = readPos;

                if (crc32Mpeg != null) {
                    crc32Mpeg.buffer = this.buffer;
                    crc32Mpeg.offset = pos0;
                    crc32Mpeg.headerLength = headerSize;
                    crc32Mpeg.extraBuffer = this.buffer;
                    crc32Mpeg.extraOffset = pos0 + headerSize;
                    crc32Mpeg.extraLength = bodySize;
                }

                // A success clears ended, so the next loss of sync is reported as -1 again.
                ended = 0;
                result = headerSize + bodySize;
                readPos = pos0 + result;
                headerSize = 0;
                bodySize = 0;
            }

            if (result > 0) {
                return 1;
            }

            if (result == 0) {
                return 0;
            }
        } while (ended != 0);

        ended = 1;
        return -1;
    }
}
