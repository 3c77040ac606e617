/*
 * Redraws a battle unit and, when the change is shown, its panel. The queue is used only to find
 * the target's panel; the stat and stage count are held for other code to read.
 */
package app.ui;

/**
 * Shows one stat of a unit changing by some stages, after its message: the unit and its panel are
 * drawn anew. The stages themselves come with the battle's unit records.
 */
public final class TierEffect extends Action {
    public final ActionQueue queue;
    public final Unit3 source, target;
    public final Group stat;
    public final byte tier;
    public final boolean shown;

    public TierEffect(ActionQueue queue, Unit3 source, Unit3 target, Group stat, byte tier, boolean shown) {
        this.queue = queue;
        this.source = source;
        this.target = target;
        this.stat = stat;
        this.tier = tier;
        this.shown = shown;
    }

    @Override
    public void apply() {
        this.target.refresh();
        BattleUnitPanel panel = this.queue.getPanel(this.target);
        // The target is refreshed every time, but its panel only when the effect is shown and the
        // queue has a panel for that unit.
        if (this.shown && panel != null) {
            panel.refresh();
        }
    }
}
