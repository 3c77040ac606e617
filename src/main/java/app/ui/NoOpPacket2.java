/*
 * A Message created with code 107 whose write adds nothing to the body.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NoOpPacket2 extends Message
{
    @Override
    public final void write(final CompressedConnection connection, final ByteBuffer body) {
    }
    
    public NoOpPacket2() {
        super(107);
    }
}
