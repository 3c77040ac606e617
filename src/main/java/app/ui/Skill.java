/*
 * A plain holder whose three constructors match the three rule shapes. Each constructor leaves the
 * fields its shape lacks at zero or false, so a reader has to branch on type before trusting a
 * field. Only type is final.
 */
package app.ui;

/**
 * One rule of a ladder slot (BattleSetupPacket reads them), by its type: type 0 carries three
 * values, type 1 a value, a range of two bytes, two switches and a second value, and any other
 * type two values.
 */
public final class Skill {
    public final byte type;
    public short first;
    public short second;
    public short third;
    public byte low;
    public byte high;
    public boolean flagA;
    public boolean flagB;

    public Skill(byte type, short first, short second, short third) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * In this argument list, second comes last, after the two switches.
     */
    public Skill(byte type, short first, byte low, byte high, boolean flagA, boolean flagB, short second) {
        this.type = type;
        this.first = first;
        this.low = low;
        this.high = high;
        this.flagA = flagA;
        this.flagB = flagB;
        this.second = second;
    }

    public Skill(byte type, short first, short second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
