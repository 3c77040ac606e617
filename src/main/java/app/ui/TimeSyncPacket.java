/*
 * Sends a single int. The constructor passes 147 to Message, and write puts the value as four
 * bytes at the buffer's position.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Packet carrying a single int value
 */
public final class TimeSyncPacket extends Message {

        public int value;

        public TimeSyncPacket(int value) {
                super(147);
                this.value = value;
        }

        @Override
        public void write(CompressedConnection connection, ByteBuffer buffer) {
                buffer.putInt(value);
        }
}
