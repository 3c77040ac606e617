/*
 * Network task that reads a mode, a target id and a value, plus an extra key when mode is 0. It
 * then updates every TileSet resource whose record sort key equals the target id and marks each
 * one dirty.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class ObjectUpdatePacket extends NetworkTask {
    public byte mode;
    public short targetId;
    public short extra;
    public short value;

    public ObjectUpdatePacket(CompressedConnection header, ByteBuffer buf) {
        super(header, buf);
    }

    @Override
    public final void read() {
        // Wire order is mode byte, target short and value short, then the extra short only for
        // mode 0. That is 7 bytes for mode 0 and 5 for any other mode.
        this.mode = this.buffer.get();
        this.targetId = this.buffer.getShort();
        this.value = this.buffer.getShort();
        if (this.mode == 0) {
            this.extra = this.buffer.getShort();
        }

    }

    @Override
    public final void handle() {
        IntMap resources;
        (resources = GameClient.registry.resources).getClass();
        Iterator iterator = (new IntMapValues(resources)).iterator();

        // The loop does not stop at the first match, so every matching tile set is updated.
        while (iterator.hasNext()) {
            Battle battle;
            TileSet tileSet;
            if ((battle = (Battle) ((EntryArrayIterator) iterator).currentEntry()) instanceof TileSet && (tileSet = (TileSet) battle).record.sortKey == this.targetId) {
                // Mode 1 sets primaryValue. Any other mode stores value under extra in extras, so
                // for modes other than 0 and 1, extra keeps its default of 0.
                if (this.mode == 1) {
                    tileSet.primaryValue = this.value;
                    tileSet.dirty = true;
                } else {
                    short extra = this.extra;
                    short value = this.value;
                    tileSet.extras.put(extra, value);
                    tileSet.dirty = true;
                }
            }
        }

    }
}
