/*
 * Sends packet id 0, whose whole payload is one int, Revision.revisionNumber, written with putInt
 * as four bytes.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The first packet on a new connection, sent in the clear: the client's revision, so the server
 * can turn away an outdated client before it offers keys.
 */
public final class HelloPacket extends Packet {
    public HelloPacket() {
        super(0);
    }

    @Override
    public final void writePayload(ByteBuffer buf) {
        buf.putInt(Revision.revisionNumber);
    }
}
