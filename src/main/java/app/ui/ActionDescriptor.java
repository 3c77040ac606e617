package app.ui;

/**
 * Description of an action with timing, repeat, level and slot values.
 */
public final class ActionDescriptor {

    /** Kind of this descriptor: 1 for the full form, 2 for the parameter form. */
    public byte kind;

    /** Delay value (kind 1). */
    public short delay;

    /** Parameter value (kind 2). */
    public short param;

    /** Repeat value (kind 1). */
    public byte repeat;

    /** Level value (kind 1). */
    public byte level;

    /** Slot value (kind 1). */
    public byte slot;

    /** Whether this descriptor loops (kind 1). */
    public boolean loop;

    /** Whether this descriptor is reversed (kind 1). */
    public boolean reverse;

    /**
     * Constructs a kind 1 descriptor.
     *
     * @param kind    must be 1
     * @param delay   delay value
     * @param repeat  repeat value
     * @param level   level value
     * @param slot    slot value
     * @param loop    whether it loops
     * @param reverse whether it is reversed
     */
    public ActionDescriptor(byte kind, short delay, byte repeat, byte level, byte slot, boolean loop, boolean reverse) {
        // Each constructor accepts only its own kind. A kind 1 descriptor leaves param at 0.
        if (kind != 1) {
            throw new RuntimeException("");
        }
        this.kind = kind;
        this.delay = delay;
        this.repeat = repeat;
        this.level = level;
        this.slot = slot;
        this.loop = loop;
        this.reverse = reverse;
    }

    /**
     * Constructs a kind 2 descriptor.
     *
     * @param kind  must be 2
     * @param param parameter value
     */
    public ActionDescriptor(byte kind, short param) {
        // A kind 2 descriptor leaves delay, repeat, level and slot at 0 and both flags false. The
        // getters then return those defaults.
        if (kind != 2) {
            throw new RuntimeException("");
        }
        this.kind = kind;
        this.param = param;
    }

    /**
     * Returns the descriptor delay.
     *
     * @return the delay.
     */
    public final short getDelay() {
        return this.delay;
    }

    /**
     * Returns the level.
     *
     * @return the level.
     */
    public final byte getLevel() {
        return this.level;
    }

    /**
     * Returns whether this descriptor is reversed.
     *
     * @return true, if reversed.
     */
    public final boolean isReverse() {
        return this.reverse;
    }

    /**
     * Returns whether this descriptor loops.
     *
     * @return true, if looping.
     */
    public final boolean isLoop() {
        return this.loop;
    }

    /**
     * Returns the slot.
     *
     * @return the slot
     */
    public final byte getSlot() {
        return this.slot;
    }
}
