/*
 * Reads one lane anchor from the buffer's current position: an int curve mode, then the centre's X
 * and Z floats. That is 12 bytes in the buffer's own byte order, and the position moves past them.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * How a lane of a 3D map is laid: straight (curve mode 0) or on an arc around a centre on the
 * ground plane (modes 1 and 2).
 */
public final class AnchorRecord {
    public final int curveMode;
    public final float centerX;
    public final float centerZ;

    public AnchorRecord(ByteBuffer buffer) {
        this.curveMode = buffer.getInt();
        this.centerX = buffer.getFloat();
        this.centerZ = buffer.getFloat();
    }
}
