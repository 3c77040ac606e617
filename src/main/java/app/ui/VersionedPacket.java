package app.ui;

import java.nio.ByteBuffer;

/**
 * Packet read in two steps: first its version, then a short flag value
 * and a table of payload records.
 */
public final class VersionedPacket extends Module {

    public ActorList payload;
    public int rawFlags;

    @Override
    public void readHeader(ByteBuffer bytebuffer, int... args) {
        // The offset must be read first, because readBody passes it to RecordTable.
        this.dataOffset = bytebuffer.getInt();
    }

    @Override
    public void readBody(ByteBuffer bytebuffer) {
        // Body layout: one skipped int, a short flag value, one skipped short, then the records.
        // rawFlags is the short sign-extended to int.
        bytebuffer.getInt();
        this.rawFlags = bytebuffer.getShort();
        bytebuffer.getShort();
        this.payload = (new RecordTable(
            bytebuffer, SubEntry::new, dataOffset
        )).entries;
    }
}
