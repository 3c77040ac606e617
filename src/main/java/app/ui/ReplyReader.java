/*
 * Packet reader that takes one region byte and turns it into a ConsentRequest stored on the
 * connection's session.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A consent that the login server needs before play, for the region whose rules apply: opcode 6
 * asks for it (REQUIRED) and opcode 38 reports that it failed (FAILED). The login list acts on it
 * when the login ends (stages 2 and 7).
 */
public final class ReplyReader extends ReadyState {
    public byte region;

    public ReplyReader(ByteBuffer buffer, GameConnection connection, int opcode) {
        super(buffer, connection, opcode);
    }

    @Override
    public final void read() {
        // Consumes exactly one byte; read must run before handle, which uses this field.
        this.region = this.buffer.get();
    }

    /**
     * Any id other than 38 yields REQUIRED, and the new request replaces whatever session.request
     * held before.
     */
    @Override
    public final void handle() {
        ((GameConnection) this.connection).session.request =
                new ConsentRequest(this.region, this.id == 38 ? ConsentRequest.State.FAILED : ConsentRequest.State.REQUIRED);
    }
}
