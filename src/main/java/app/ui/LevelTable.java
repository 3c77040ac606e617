/*
 * Reads one tier's layout from the pack at "/a/1/3/1": two four-byte type tables, then offset and
 * size records gathered into parallel arrays whose indexes line up record by record. The first
 * type table drives both resolveCode and getStatusText.
 */
package app.ui;

import com.badlogic.gdx.utils.ByteArray;
import java.nio.ByteBuffer;

public final class LevelTable {

    public byte[] secondTypeBytes = new byte[4];

    public RomBase owner;

    public byte[] offsets;

    public byte[] typeBytes = new byte[4];

    public byte[] sizes;

    public int tier;

    public LevelTable(RomBase source, int level) {

        // Tiers outside 1 to 6 become 1, so the pack entry read is always one of 63 to 68.
        if (level < 1 || level > 6) {

            level = 1;
        }

        owner = source;
        tier = level;

        // both type tables and the size/offset records are read in sequence from one entry
        ByteBuffer buffer = new PackFile(source.getManager().getEntry("/a/1/3/1")).getEntry(level + 62).getBuffer();

        buffer.get(typeBytes);

        buffer.get(secondTypeBytes);

        ByteArray sizeList = new ByteArray();

        ByteArray offsetList = new ByteArray();

        // Each record is four bytes: a marker that must be 1, an offset, a size and one skipped
        // byte. The loop ends at the first marker other than 1, which is consumed, or when fewer
        // than four bytes remain.
        while (buffer.remaining() > 3 && buffer.get() == 1) {

            offsetList.add(buffer.get());
            sizeList.add(buffer.get());
            buffer.get();
        }

        sizes = sizeList.toArray();
        offsets = offsetList.toArray();
    }

    public final byte typeAt(int index) {
        // Any index outside 0 to 3 reads slot 3; secondTypeAt does the same.
        if (index < 0 || index >= typeBytes.length) {
            index = 3;
        }
        return typeBytes[index];
    }

    public final byte secondTypeAt(int index) {
        if (index < 0 || index >= secondTypeBytes.length) {
            index = 3;
        }
        return secondTypeBytes[index];
    }

    public final int resolveCode(int index, byte flag) {
        // Type 1 gives 3, type 2 gives 4 and type 4 gives 5. Types 0 and 5 give 2 when flag is 0,
        // else 1, and any other type gives 0.
        switch (typeAt(index)) {
            case 0:
            case 5:
                return flag == 0 ? 2 : 1;
            case 1:
                return 3;
            case 2:
                return 4;
            case 4:
                return 5;
            default:
                return 0;
        }
    }

    public final String getStatusText(byte code, String fallback) {
        byte[] types;
        // Types 0 and 5 return the caller's fallback, other types format message 198 with the
        // type, and an out-of-range code gives an empty string.
        if (code >= 0 && code < (types = typeBytes).length) {
            byte type;
            if ((type = types[code]) == 0 || type == 5) {
                return fallback;
            }

            return Strings4.format((byte) 2, Category2.MESSAGES, 198, type, new String[0]);
        }
        return "";
    }
}
