/*
 * Response packet. read always takes a status byte, and reads two strings and an int only when the
 * status is zero. For any other status the names stay null and value stays 0. handle passes the
 * message to the game state.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ResponseMessage extends NetworkTask {

    public String nameA;

    public String nameB;

    public byte status;

    public int value;

    public ResponseMessage(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override
    public final void handle() {
        this.getGameState().handleResponse(this);
    }

    @Override
    public final void read() {
        byte value = this.buffer.get();
        this.status = value;
        if (this.status == 0) {
            this.nameA = this.readString();
            this.nameB = this.readString();
            this.value = this.buffer.getInt();
        }
    }
}
