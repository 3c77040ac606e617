/*
 * A network task that reads a kind byte and, for CHUNKED, a list of length-prefixed byte chunks.
 * When ready, it records the kind in the game state and stops the renderer for RESET.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class TileDataReader extends NetworkTask
{
    public byte[][] chunks;
    public ChunkKind kind;
    
    public TileDataReader(final CompressedConnection compressedConnection, final ByteBuffer byteBuffer) {
        super(compressedConnection, byteBuffer);
    }
    
    @Override
    public final void read() {
        final byte value = this.buffer.get();
        final ChunkKind[] values = ChunkKind.VALUES;
        final int length = values.length;
        int i = 0;
        ChunkKind kind;
        // unknown codes fall back to UNKNOWN
        while (true) {
            if (i >= length) {
                kind = ChunkKind.UNKNOWN;
                break;
            }
            // The first kind whose code equals the byte wins.
            kind = values[i];
            if (kind.code == value) {
                break;
            }
            ++i;
        }
        this.kind = kind;
        if (this.kind == ChunkKind.CHUNKED) {
            // Counts below 0 or above the remaining byte count are rejected before allocation, so
            // a corrupt header cannot size a huge array.
            final int count = this.buffer.getInt();
            if (count < 0 || count > this.buffer.remaining()) {
                throw new BufferUnderflowException();
            }
            this.chunks = new byte[count][];
            int j = 0;
            while (j < this.chunks.length) {
                // Each size is checked the same way; e.g. code, count 2, size 3 with three bytes,
                // then size 0, gives chunks of 3 and 0 bytes.
                final int size = this.buffer.getInt();
                if (size < 0 || size > this.buffer.remaining()) {
                    throw new BufferUnderflowException();
                }
                this.chunks[j] = readBytes(size);
                ++j;
            }
        }
    }
    
    @Override
    public final void handle() {
    }
    
    @Override
    public final void onReady() {
        // RESET stops the client loop. lastResult records every kind.
        if (this.kind == ChunkKind.RESET) {
            ClientContext.renderer.running = false;
        }
        if ((this.getGameState().lastResult = this.kind) == ChunkKind.CHUNKED) {
            final byte[][] chunks = this.chunks;
            for (final Object o : this.getGameState().seenNames) {
                CastGuard.requireNull(o);
                final int length = chunks.length;
                final int i = 0;
                if (length <= 0) {
                    continue;
                }
                final byte[] chunk = chunks[i];
                throw null;
            }
        }
    }
}
