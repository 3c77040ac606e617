/*
 * Applies a battle outcome to the queue's battle state. The affected side and its opposite each
 * get an order applied with one of the two effect arrays. The HUD may then be refreshed, a
 * bonus-points message posted and the leftovers added as loot. A delayed trigger is queued last.
 * The opposite side is 1 when side is 0, and 0 for any other side value.
 */
package app.ui;

import java.text.NumberFormat;

public final class BattleOutcomeAction extends LayerEntry {
    public final byte side;
    public final int unitCount;
    public final Variant[] allyEffects;
    public final Variant[] enemyEffects;
    public final int bonusPoints;
    public final Variant[] leftovers;

    public BattleOutcomeAction(byte sideIdToAffect, Variant[] allyEffs, Variant[] enemyEffs
            , int unitNumber, int bPoints, Variant[] loots) {
        side = sideIdToAffect;
        allyEffects = allyEffs;
        enemyEffects = enemyEffs;
        unitCount = unitNumber;
        bonusPoints = bPoints;
        leftovers = loots;
    }

    @Override
    public final void apply(ActionQueue state) {
        BattleState battle = state.battle;
        byte oldSide = battle.getSideId();
        // Side 0 gives 1, while side 1 (or any non-zero byte such as 2) gives 0.
        byte newSide = side, oppositeSide = (byte) (newSide == (byte) 0 ? 1 : 0);
        Unit
                sideA = battle.getBattler(newSide), sideB = battle.getBattler(oppositeSide)
                ;
        // With no battler on the affected side nothing is applied or posted, and no trigger is
        // queued.
        if (sideA == null) return;
        String typeName = sideA.getKind();
        byte idCount = sideA.maxCount();
        boolean changed = false;
        // While not every battler is defeated, both sides get orders; after that, only the side
        // equal to the battle's current side id does. Both calls use the affected battler's kind
        // and maxCount, with the ally effects going to the opposite battler.
        if (!battle.isAllDefeated() || oppositeSide == oldSide) {
            changed |= sideB.applyOrder(state, false, typeName,
                    idCount, allyEffects, unitCount);
        }

        if (!battle.isAllDefeated() || side == oldSide) {
            changed |= sideA.applyOrder(state, true, typeName,
                    idCount, enemyEffects, unitCount);
        }
        // The HUD refresh shows the opposite battler's default slot and speed. It only happens
        // when the affected side is the current side and either an order reported a change or
        // bonus points are positive.
        if ((changed || bonusPoints > 0) && side == oldSide
                && (battle.closed || side == oldSide)) {
            GameClient.hud.refresh(sideB.getDefaultSlot(), sideB.getSpeed());
        }

        // Print the bonus points message
        if (bonusPoints > 0) {
            // The points are formatted with the default-locale NumberFormat, so 1500 shows as
            // "1,500" in an English locale.
            state.post(Strings4.format((byte) 2, Category2.MESSAGES, 15, 59,
                    new String[]{typeName, NumberFormat.getInstance().format(bonusPoints)}));
        }

        // Hand out the leftovers to the local side
        if (side == oldSide) for (Variant ent : leftovers)
            if (ent != null) state.addLoot(ent);

        state.pending.add(new DelayedTrigger());
    }
}
