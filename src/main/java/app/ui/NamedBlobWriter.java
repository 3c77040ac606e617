package app.ui;

import java.nio.ByteBuffer;

public final class NamedBlobWriter extends BufferWriter
{

    public NamedBlobWriter()
    {
        super(1);
    }

    @Override
    public final
    void write(ChatConnection client, ByteBuffer buffer)
    {
        // buffer layout: [i32 id | u8 name length | name bytes]

        buffer.putInt(client.server.playerId);

        byte[] name = client.server.authKey;

        // Readers must take one unsigned length byte, then that many name bytes.
        buffer.put((byte) name.length);
        buffer.put(name);
    }

}
