/*
 * Holds no data of its own: the constructor takes a version, flags, an index and a buffer, and
 * stores none of them.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A clip of a map's event data (ColliderRegistry.particles), as BinaryLevelLoader and
 * DataTableSet read it. No such data ships and no file reads a field of it, so in the project's
 * own layout it takes no bytes.
 */
public final class ClipRecord extends AnimationClip {
    public ClipRecord(byte version, short flags, short index, ByteBuffer buffer) {
    }
}
