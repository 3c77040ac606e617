/*
 * Reads one 8-byte status record from a buffer, keeping a kind and two shorts, plus two flag bytes
 * for kinds 2 and 5.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StatusRecord {
    public byte kind;
    public short primaryStat;
    public short secondaryStat;
    public byte flagA;
    public byte flagB;

    public StatusRecord(byte kind, ByteBuffer buffer) {
        buffer.position();
        this.kind = kind;
        // kinds 2 and 5 carry two extra flag bytes in the same 8-byte record
        if (kind == 2 || kind == 5) {
            this.primaryStat = buffer.getShort();
            this.secondaryStat = buffer.getShort();
            // Bytes 4 and 7 of the record are skipped, so the flags come from offsets 5 and 6.
            buffer.get();
            this.flagA = buffer.get();
            this.flagB = buffer.get();
            buffer.get();
        } else {
            this.primaryStat = buffer.getShort();
            this.secondaryStat = buffer.getShort();
            // Other kinds skip the last four bytes, so every kind consumes exactly 8 bytes.
            buffer.getShort();
            buffer.getShort();
        }

    }

    public final short getLevel() {
        // For kind 2 the level comes from secondaryStat. At 210 or above it is secondaryStat −
        // 210. From 2 to 209 the shifts give (s − 2) / 4, so 50 gives 12. Below 2 it is 0. Other
        // kinds return primaryStat.
        return this.kind == 2 ? (this.secondaryStat < 210 ? (this.secondaryStat < 2 ? 0 : (short) (this.secondaryStat - 2 + (this.secondaryStat - 2 >> 1 >> 30) << 14 >> 16)) : (short) (this.secondaryStat - 210)) : this.primaryStat;
    }

    public final short getSecondaryStat() {
        return this.secondaryStat;
    }
}
