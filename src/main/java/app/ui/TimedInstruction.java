/*
 * Holds the fields of one timed instruction as read from the server, in one of two shapes chosen
 * by mode: a pair of shorts or a single int. Whichever constructor is used fills the other shape
 * with zeros, so a reader must check mode to know which fields carry data.
 */
package app.ui;

/**
 * Instruction 76 of a move's effects, as InstructionParser reads it from the server: mode 0 carries
 * two shorts, any other mode one int. Nothing in the client acts on it yet: it carries what was read.
 */
public final class TimedInstruction extends FlaggedEntity {
    public final byte timerFlags, mode;
    public final short first, second;
    public final int value;

    /**
     * Mode 0 shape: first and second are set, and value stays 0.
     */
    public TimedInstruction(byte timerFlags, byte mode, short first, short second) {
        this.timerFlags = timerFlags;
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.value = 0;
    }

    /**
     * Any other mode: value is set, and first and second are both 0.
     */
    public TimedInstruction(byte timerFlags, byte mode, int value) {
        this.timerFlags = timerFlags;
        this.mode = mode;
        this.first = this.second = 0;
        this.value = value;
    }

    @Override
    public final byte getTileType() {
        return 76;
    }
}
