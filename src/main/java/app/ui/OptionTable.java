/*
 * Holds a fixed label array under a byte id. defaultIndex is 0 unless set after construction.
 */
package app.ui;

/**
 * A list of options under a byte id (OptionTableSetup fills them into TableStore): its labels, and the
 * one chosen when nothing else is. Built from string ids, each label is that string's text.
 */
public final class OptionTable {

    public final byte id;
    public final String[] strings;
    public int defaultIndex;

    public OptionTable(byte id, String[] strings) {
        this.id = id;
        this.strings = strings;
    }

    /**
     * Each string is looked up once, here, and later text changes are not seen.
     */
    public OptionTable(byte id, int[] stringIds) {
        this.id = id;
        this.strings = new String[stringIds.length];
        for (int i = 0; i < stringIds.length; i++) {
            this.strings[i] = Strings4.get(stringIds[i]);
        }
    }
}
