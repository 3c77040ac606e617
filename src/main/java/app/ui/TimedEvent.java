/*
 * Plain holder for a scheduled event: id, priority, delay, target actor, kind and flags, all set
 * by the constructor and kept in public mutable fields.
 */
package app.ui;

public final class TimedEvent {
    public int id;
    public short priority;
    public short delay;
    public Actor target;
    public byte kind;
    public byte flags;

    public TimedEvent(int id, short priority, short delay, Actor target, byte kind, byte flags) {
        this.id = id;
        this.priority = priority;
        this.delay = delay;
        this.target = target;
        this.kind = kind;
        this.flags = flags;
    }

    /**
     * Only priority, delay and kind have getters; id, target and flags are read as fields.
     */
    public short getPriority() {
        return this.priority;
    }

    public short getDelay() {
        return this.delay;
    }

    public byte getKind() {
        return this.kind;
    }
}
