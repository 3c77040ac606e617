/*
 * Base of a rom table record: the constructor stores id, rom and buffer and then calls the
 * subclass's readBody to parse fields, while writeBody is a later pass that resolves references.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * One record of a rom's table: its id, the rom that holds it and the buffer it is read from. The
 * constructor reads the body; writeBody resolves what the read fields point at.
 */
public abstract class RecordBase implements Cloneable {
    public final short id;
    public final RomBase data;
    public final ByteBuffer buffer;
    public short flags;
    /** The group of records that stand for one place; a map shows them under one name. */
    public byte groupId;
    public short primaryId;
    public short secondaryId;
    public String name = "";

    public RecordBase(short id, RomBase data, ByteBuffer buffer) {
        this.id = id;
        this.data = data;
        this.buffer = buffer;
        // readBody runs before the subclass constructor and its field initializers, so a subclass
        // field with an initializer is reset after readBody set it; id, data and buffer are
        // already assigned here.
        readBody();
    }

    public abstract void readBody();

    public void writeBody() {
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return getName();
    }

    public Object createInstance() {
        return null;
    }

    public boolean isUsable() {
        return false;
    }

    public boolean isStackable() {
        return false;
    }

    public boolean isTradable() {
        return false;
    }

    /**
     * True if any bit of mask is set: flags 0x0005 with mask 0x0006 gives true.
     */
    public final boolean hasFlag(short mask) {
        return (this.flags & mask) != 0;
    }

    public final RecordBase copy() {
        try {
            // Object.clone copies fields shallowly, so the copy shares the rom and the buffer.
            return (RecordBase) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
