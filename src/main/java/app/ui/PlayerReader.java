/*
 * A connection state that reads one terms-of-service message: read takes a kind byte and then a
 * string from the buffer, handle hands them to the session, and onReady moves the connection on.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The terms of service that the login server asks the player to accept before the login goes on:
 * their kind (1 or more when there are terms to show) and the address of the page. The login list
 * shows that page at stage 8; the connection then takes the terms again, the login reply or the
 * area data (state 3).
 */
public final class PlayerReader extends ReadyState {
    public byte kind;
    public String url;

    public PlayerReader(GameConnection connection, ByteBuffer buffer) {
        super(buffer, connection, 8);
    }

    @Override
    public final void read() {
        this.kind = this.buffer.get();
        this.url = this.readString();
    }

    @Override
    public final void onReady() {
        ((GameConnection) this.connection).state = 3;
    }

    @Override
    public final void handle() {
        // Copies the fields that read parsed, so the session only gets the terms once read has
        // filled them in.
        NetworkSession session = ((GameConnection) this.connection).session;
        session.kind = this.kind;
        session.url = this.url;
        session.stage = 8;
    }
}
