/*
 * Takes a buffer like the other records but reads nothing, so the buffer's position stays where it
 * was for whatever is read next.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A sound of a map's event data (ColliderRegistry.sounds), as BinaryLevelLoader and DataTableSet
 * read it. No such data ships and no file reads a field of it, so in the project's own layout it
 * takes no bytes.
 */
public final class SoundRecord extends Marker4 {
    public SoundRecord(ByteBuffer buffer) {
    }
}
