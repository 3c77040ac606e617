/*
 * Packet with id 2 whose payload writer writes no bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EmptyPacket3 extends Packet {
    public EmptyPacket3() {
        super(2);
    }

    @Override
    public void writePayload(ByteBuffer buffer) {
    }
}
