package app.ui;

import java.nio.ByteBuffer;

public class StringTable {
    public String[] strings;

    public StringTable() {
        this.strings = new String[0];
    }
    
    /**
     * Layout: an int count, then count int offsets, then zero-terminated strings at absolute
     * positions. Offset 0 yields an empty string.
     */
    public StringTable(ByteBuffer buffer) {
        int count = buffer.getInt();
        int len = count;
        int[] textOffsets = new int[count];
        strings = new String[count];
        for (int i = 0; i < len; i++) {
            textOffsets[i] = buffer.getInt();
        }
        char c;
        StringBuilder builder;
        for (int j = 0; j < len; j++) {
            if (textOffsets[j] == 0) {
                strings[j] = "";
            } else {
                builder = new StringBuilder();
	            buffer.position(textOffsets[j]);
	            while ((c = (char) buffer.get()) != 0) builder.append(c);
                strings[j] = builder.toString().trim();
            }
        }
    }
}
