/*
 * Holds a record's id and value; getKey returns the value, not the id, so name lookups key on what
 * the record holds.
 */
package app.ui;

/**
 * One record of a list the server sends, such as the creatures of one kind: its id and the value
 * it holds, which is also the key its name is looked up under.
 */
public final class RecordEntry {
    public final int id;
    public final short value;

    public RecordEntry(int id, short value) {
        this.id = id;
        this.value = value;
    }

    public final short getKey() {
        return this.value;
    }
}
