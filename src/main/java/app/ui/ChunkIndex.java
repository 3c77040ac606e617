/*
 * Builds a chunk table from a sound slice header, a 32-bit count at byte 56 then one 32-bit offset
 * per chunk from byte 60, and decodes only the first chunk through an ImaAdpcmDecoder.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class ChunkIndex {
    public SoundFileSlice source;
    public int[] offsets;
    public int[] sizes;

    public ChunkIndex(SoundFileSlice source) {
        this.source = source;
        ByteBuffer buffer = source.sliceBuffer();
        buffer.position( 56);
        int chunkCount = buffer.getInt();
        // Counts outside 1 to 9999 leave both tables empty, so readChunk then returns null.
        if(chunkCount > 0 && chunkCount < 10000){
            offsets = new int[chunkCount];
            this.sizes = new int[chunkCount];
            buffer.position( 60);
            for (int chunk = 0; chunk < chunkCount; chunk++) {
                offsets[chunk] = buffer.getInt();
            }

            for (int chunkIndex = 0; chunkIndex < chunkCount - 1; chunkIndex++) {
                sizes[chunkIndex] = offsets[chunkIndex + 1] - offsets[chunkIndex];
            }
            // Sizes are the gaps between offsets, the last running to the slice end: offsets 100
            // and 400 with length 1000 give sizes 300 and 600.
            sizes[chunkCount - 1] = (source.getLength() - offsets[chunkCount - 1]);
        }else{
            offsets = new int[0];
            sizes = new int[0];
        }
    }

    public ImaAdpcmDecoder readChunk() {
        if ((offsets.length <= 0) || ((offsets[0]) < 0) || ((offsets[0]) >= source.sliceBuffer().limit())) {
            return null;
        }
        ByteBuffer buffer = source.sliceBuffer();
        buffer.position( offsets[0]);
        buffer.limit(Math.min(buffer.limit(), offsets[0] + sizes[0]));


        return new ImaAdpcmDecoder(buffer.slice().order(ByteOrder.LITTLE_ENDIAN));
    }
}
