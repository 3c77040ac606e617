/*
 * Reads one byte from the network buffer in read and stores it as GameClient.settings.serverMode
 * in handle, so read must run first.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ByteSettingChunk extends NetworkTask {

    public byte value;

    public ByteSettingChunk(CompressedConnection e, ByteBuffer b) {
        super(e, b);
    }

    @Override
    public final void read() {
        this.value = this.buffer.get();
    }

    @Override
    public final void handle() {
        GameClient.settings.serverMode = this.value;
    }

}
