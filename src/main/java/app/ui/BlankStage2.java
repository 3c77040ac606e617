/*
 * Passes 2 to the Message constructor and writes nothing to the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BlankStage2 extends Message {
    public BlankStage2() {
        super(2);
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {}
}
