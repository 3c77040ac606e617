/*
 * Cuts one entry out of a shared buffer as its own little-endian view and moves the shared
 * position past it. Entries must therefore be made in the order they lie in the data.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * One (typeId, size) entry of a SectionReader: its bytes are the next size bytes of the shared data
 * buffer, whose position moves past them, so the entries of a list lie one after another.
 */
public final class ArchiveEntry {
    public final ArchiveFile source;
    public final int typeId;
    public final int size;
    public final ByteBuffer data;

    public ArchiveEntry(ArchiveFile source, int typeId, int size, ByteBuffer dataBuffer) {
        this.source = source;
        this.typeId = typeId;
        this.size = size;
        // duplicate lets the view be bounded without touching the shared buffer's limit, and slice
        // then starts the entry at index 0.
        ByteBuffer view = dataBuffer.duplicate();
        view.limit(view.position() + size);
        // slice comes back big-endian, so the order is set here.
        this.data = view.slice().order(ByteOrder.LITTLE_ENDIAN);
        dataBuffer.position(dataBuffer.position() + size);
    }
}
