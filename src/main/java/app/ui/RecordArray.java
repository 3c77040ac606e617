package app.ui;

import java.nio.ByteBuffer;

/**
 * Array of records read one after another from a buffer.
 */
public final class RecordArray {
    public RecordItem[] records;

    /**
     * Builds count records in order from the same buffer; count 0 gives an empty array.
     */
    public RecordArray(ByteBuffer buf, int count) {
        records = new RecordItem[count];
        for (int i = 0; i < count; i++) {
            records[i] = new RecordItem(buf);
        }
    }
}
