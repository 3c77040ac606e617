/*
 * A map sprite entry whose constructor hands the buffer to PacketBase. It reads no bytes itself.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A sprite of a map's event data (ColliderRegistry.sprites), as BinaryLevelLoader and
 * DataTableSet read it. No such data ships and no file reads a field of it, so in the project's
 * own layout it takes no bytes.
 */
public final class ShapeEntry extends PacketBase {
    public ShapeEntry(byte version, ByteBuffer buffer, short flags) {
        super(buffer);
    }
}
