/*
 * Holds one request as immutable fields. Only toString reads them. Any of battler, unit or kind
 * may be null, and toString copes with a null battler and a null unit.
 */
package app.ui;

/**
 * What a partner asked for one of its battle slots, as BattleState keeps it per slot until the
 * turn runs: the partner, the slot, the kind of request and its value (a move or item id). Its
 * text names the partner, the creature in the slot and the request.
 */
public final class SlotRequest {
    public final Unit battler;
    public final byte slot;
    public final DialogKind kind;
    public final Unit3 unit;
    public final short value;

    public SlotRequest(Unit battler, byte slot, DialogKind kind, Unit3 unit, short value) {
        this.battler = battler;
        this.slot = slot;
        this.kind = kind;
        this.unit = unit;
        this.value = value;
    }

    @Override
    public final String toString() {
        // A slot that holds no creature is shown by its number.
        final String target = this.unit != null ? this.unit.getName(true) : "#" + (this.slot + 1);
        // With a null battler and an empty slot 2, the text starts "#3 - ", followed by the kind,
        // a space and the value. A null kind prints as "null".
        return (this.battler != null ? this.battler.getName() + ": " : "") + target + " - " + this.kind + " " + this.value;
    }
}
