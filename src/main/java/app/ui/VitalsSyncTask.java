/*
 * Holds a battle, a unit id and a map from ActionTarget to status byte. apply walks the map and
 * looks up the creature at each place. Only when that creature's id equals unitId does it set the
 * status and refresh the creature's panel.
 */
package app.ui;

import java.util.Map;

/**
 * The status effects the server sent for one creature, by the places on the field where it
 * stands: once the battle screen takes its queued events, the creature at each place takes its
 * status and its panel shows it.
 */
public final class VitalsSyncTask extends LayerEntry {
    public final BattleState battle;
    public final short unitId;
    public final Map<?, ?> effects;

    public VitalsSyncTask(BattleState battle, short unitId, Map<?, ?> effects) {
        this.battle = battle;
        this.unitId = unitId;
        this.effects = effects;
    }

    @Override
    public void apply(ActionQueue queue) {
        for (Map.Entry<?, ?> entry : this.effects.entrySet()) {
            ActionTarget place = (ActionTarget) entry.getKey();
            Unit3 unit = this.battle.getSlot(place.side, place.slot);
            // A place that is empty, or held by a creature with another id, is skipped, so its
            // status is left alone.
            if (unit != null && unit.getId() == this.unitId) {
                // Each value must be a Byte, or the cast throws ClassCastException.
                unit.setStatus((Byte) entry.getValue());
                BattleUnitPanel panel = queue.getPanel(unit);
                // A unit with no panel in this queue still keeps its new status.
                if (panel != null) {
                    panel.updateStatusIcon(unit);
                }
            }
        }
    }
}
