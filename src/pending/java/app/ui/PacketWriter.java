package app.ui;

import java.nio.ByteBuffer;

public final class PacketWriter extends Layer{
    public final int value;
    public PacketWriter(int value) {
        super(34);
        this.value = value;
    }

    @Override
    public final void encode(Connection connection, ByteBuffer b) {
        b.putInt(value);
        b.putLong(Checksum.of(this.value));
    }
}
