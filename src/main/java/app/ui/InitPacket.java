/*
 * read takes one int, the revision, from the buffer; handle answers with a new HelloPacket
 * whatever the revision, and it needs the connection to be a SecureConnection, because it casts to
 * one.
 */
package app.ui;

/**
 * A hello received by a connection that is not the server side: it is answered with this side's
 * own hello.
 */
public final class InitPacket extends MessageTask {
    public int revision;

    public InitPacket(int type) {
        super(type);
    }

    @Override
    public final void read() {
        this.revision = this.buffer.getInt();
    }

    @Override
    public final void handle() {
        ((SecureConnection) this.connection).sendPacket(new HelloPacket());
    }
}
