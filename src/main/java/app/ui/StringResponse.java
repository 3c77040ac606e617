/*
 * Handles an incoming message read as one flag byte followed by a string. Handling copies both
 * values into the NetworkSession of the connection and moves that session to stage 17.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * The login server's request, after the login, for the player to give a name: the note shown
 * beside the name field and the flags that pick the form of the prompt (0 and 2 change only the
 * status text). The login list shows the prompt at stage 17.
 */
public final class StringResponse extends ReadyState {
    public byte flags;
    public String note;

    public StringResponse(GameConnection connection, ByteBuffer buffer) {
        super(buffer, connection, 20);
    }

    @Override
    public final void read() {
        // The flags are read before the note, matching their order in the message. read must run
        // before handle, or handle copies 0 and null.
        this.flags = this.buffer.get();
        this.note = this.readString();
    }

    @Override
    public final void handle() {
        NetworkSession session = ((GameConnection) this.connection).session;
        session.flags = this.flags;
        session.note = this.note;
        // The stage is set last, so code that reacts to stage 17 already finds the flags and note
        // in place.
        session.stage = 17;
    }
}
