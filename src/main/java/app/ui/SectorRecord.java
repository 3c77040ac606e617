/*
 * Building one only moves the buffer's position 36 bytes forward, reading nothing.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A sector of a 3D map's lane layout; it takes 36 bytes of the file, none of which the client
 * keeps.
 */
public final class SectorRecord {
    public SectorRecord(ByteBuffer buffer) {
        buffer.position(buffer.position() + 36);
    }
}
