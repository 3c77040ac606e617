/*
 * Reads the login reply in read(). onReady then sets the connection's state to 4 only when the
 * status is NONE. handle passes the status and detail code to the session whether or not the login
 * succeeded.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The login server's answer to the login: a status byte (a ConnectError code; NONE means logged
 * in) and a detail code shown with an error. A successful login lets the connection receive the
 * world list and tickets.
 */
public final class LoginReader extends ReadyState {
    public ConnectError status;
    public int code;

    public LoginReader(GameConnection connection, ByteBuffer buffer) {
        super(buffer, connection, 1);
    }

    @Override
    public final void read() {
        // A status byte with no ConnectError entry becomes UNKNOWN, never null.
        this.status = ConnectError.codes.getOrDefault(this.buffer.get(), ConnectError.UNKNOWN);
        this.code = this.buffer.getInt();
    }

    @Override
    public final void onReady() {
        if (this.status == ConnectError.NONE) {
            ((GameConnection) this.connection).state = 4;
        }
    }

    @Override
    public final void handle() {
        ((GameConnection) this.connection).session.setState(this.status, this.code);
    }
}
