/*
 * Parses camera bound rectangles from a buffer: a leading int gives the entry count, then each
 * entry is six ints whose last four become minX, minY, maxX and maxY. Bytes left after the last
 * entry are reported on standard output with the id.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class CameraBoundaries {
    public int count;
    public CameraBounds[] cameras;

    public CameraBoundaries(short id, ByteBuffer buffer) {
        this.count = buffer.getInt();
        this.cameras = new CameraBounds[this.count];

        for(int index = 0; index < this.count; ++index) {
            this.cameras[index] = new CameraBounds();
            // the first two values of each entry are skipped
            buffer.getInt();
            buffer.getInt();
            this.cameras[index].minX = buffer.getInt();
            this.cameras[index].minY = buffer.getInt();
            this.cameras[index].maxX = buffer.getInt();
            this.cameras[index].maxY = buffer.getInt();
        }

        if(buffer.hasRemaining()) {
            System.out.println("more bytes found camera boundary file @" + id);
        }

    }
}
