/*
 * A one-shot task that marks a creature as this client's or not and then updates its position; the
 * battle and mode it keeps are not read by execute.
 */
package app.ui;

/**
 * A battle task that shows a creature that was just sent out: it belongs to this client when its
 * side is this client's, and it is drawn at its place.
 */
public final class BattleEventTask extends Action {
    public final BattleState battle;
    public final Unit3 unit;
    public final boolean ally;
    public final GameMode mode;

    public BattleEventTask(BattleState battle, Unit3 unit, boolean ally, GameMode mode) {
        this.battle = battle;
        this.unit = unit;
        this.ally = ally;
        this.mode = mode;
    }

    @Override
    public final void execute() {
        this.unit.setLocal(this.ally);
        this.unit.updatePosition();
    }
}
