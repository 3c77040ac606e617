/*
 * Incoming packet that reads two ints and 32 bytes into a ByteBlock, then stores it in the static
 * GameClient.supportUser field.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class AreaDataPacket extends ReadyState
{
    public ByteBlock areaData;
    
    public AreaDataPacket(final GameConnection gameConnection, final ByteBuffer byteBuffer) {
        super(byteBuffer, gameConnection, 8);
    }
    
    @Override
    public final void read() {
        final int firstValue = buffer.getInt();
        final int secondValue = buffer.getInt();
        // The two ints are read first and the 32 bytes after them, so this order must match the
        // sender's layout.
        this.areaData = new ByteBlock(readBytes(32), firstValue, secondValue);
    }
    
    @Override
    public final void handle() {
        GameClient.supportUser = this.areaData;
    }
}
