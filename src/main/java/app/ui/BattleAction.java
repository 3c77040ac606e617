/*
 * Carries the numbers of one battle action with its owning context, and gives subclasses empty
 * hooks for movement, events, results and ending.
 */
package app.ui;

import java.util.ArrayList;

public class BattleAction {
    public final Context owner;
    public boolean sameOwner;
    public int baseSpeed;
    public short power;
    public int speedBonus;
    public short critRate;
    public int stageBonus;
    public short accuracy;
    public String label;
    public short speedStage;
    public int actionOrder;
    public boolean cancelled;
    /** How wide the element is, from actionOrder on. */
    public int width;

    public BattleAction(final Context owner) {
        this.owner = owner;
    }

    public void onMove(final int n, final int n2) {
    }

    public void onEvent(final int n, final int n2, final ArrayList list) {
    }

    public void onResult(final StateTablePair result) {
    }

    public void onEnd() {
    }

    public BattleAction withOffset(final int n, final int n2) {
        return this;
    }

    /**
     * Stores the answer in sameOwner as well as returning it: true for the same object or a
     * non-null action with the same owner, false for null.
     */
    public boolean checkOwner(final BattleAction battleAction) {
        return this.sameOwner = (this == battleAction || (battleAction != null && this.owner == battleAction.owner));
    }

    /**
     * Sum of the three speed parts, for example 50 + 10 + -2 = 58.
     */
    public final int getTotalSpeed() {
        return this.baseSpeed + this.speedBonus + this.speedStage;
    }
}
