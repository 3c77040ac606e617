/*
 * Holds the kind and id as public fields set by the constructor, and subclasses expose them, along
 * with a name, through the abstract getters.
 */
package app.ui;

/**
 * Stores a kind and an id; subclasses supply the getters and the display name.
 */
public abstract class TrainerRecord {
    public byte kind;
    public short id;

    public TrainerRecord(byte kind, short id) {
        this.kind = kind;
        this.id = id;
    }

    public abstract byte getKind();

    public abstract short getId();

    public abstract String getName();
}
