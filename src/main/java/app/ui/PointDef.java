/*
 * Parses one lane point from a buffer that is positioned at the point's record, and leaves the
 * buffer at the start of the next record.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import java.nio.ByteBuffer;

/**
 * A point of a 3D map's lane layout, where lanes start, end and meet: its position, and for each
 * of its four sides the lane attached there (-1 for none) and the direction it leaves in (0 for
 * none). Each point takes 112 bytes of the file; the rest of them is not kept.
 */
public final class PointDef {
    public final int pointId;
    public final Vector3 position;
    public final byte[] laneRefs = new byte[4];
    public final byte[] directions = new byte[4];

    public PointDef(int pointId, ByteBuffer buffer) {
        int start = buffer.position();
        this.pointId = pointId;
        this.position = new Vector3(buffer.getFloat(), buffer.getFloat(), buffer.getFloat());
        buffer.get(this.laneRefs);
        buffer.get(this.directions);
        // Only 20 bytes are read (three floats, four lane refs and four directions); jumping to
        // start + 112 skips the other 92, so the next point begins on its own record.
        buffer.position(start + 112);
    }
}
