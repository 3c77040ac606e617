/*
 * Runs one attack entry against the battle held by the given action queue. It finds the attacker
 * by id and records its move type. It then either posts a single summary message or walks every
 * filter to resolve each receiver and apply that filter's items. Animation, refresh and optional
 * timing actions are queued on the shared pending list. The order in which actions land on that
 * list is the order they are later played.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class AttackEffect extends LayerEntry {
    public int objectId;
    public short typeId;
    public Collection filters;

    public AttackEffect(int objectId, short typeId, ArrayList filters) {
        this.objectId = objectId;
        this.typeId = typeId;
        this.filters = filters;
    }

    @Override
    public final void apply(final ActionQueue newBattler) {
        // Start time for the debug-only ElapsedTimeReporter queued at the end.
        long instanceLimit = System.currentTimeMillis();

        final BattleState newBattle = newBattler.battle;

        final Unit3 targetUnit = newBattle.findSlotById(objectId);

        if (targetUnit == null) {
            newBattler.sendMessage(Strings.builder("Error has occured, could not find\n attacker with object id: ").append(objectId).toString());
            return;
        }


        // A negative typeId leaves the unit's previous lastType in place.
        if (typeId >= 0)
            targetUnit.lastType = typeId;

        // Queued before any message or effect, so the splash plays first.
        newBattler.pending.add(new SplashTimer(targetUnit));

        boolean silent = false;

        // any filter with flag 16384 reduces the output to a single message
        for (Iterator it0 = filters.iterator(); it0.hasNext(); ) {
            final EntityFlags s = (EntityFlags) it0.next();

            if (s.hasFlag((short) 16384)) {
                silent = true;
                break;
            }
        }

        if (silent) {
            newBattler.sendMessage(Strings4.formatWith(310367, new byte[]{2}, new String[]{targetUnit
													  .getName()}));
        } else {
            newBattler.sendMessage(Strings4
								  .formatWith(310268, new byte[]{2, 3},
										  new String[]{targetUnit.getName(), Strings4
																.lookup(MoveRegistry
																	.getInstance()
																	.getMove(typeId)
																	.nameKey)}));

            // Each filter names one receiver and carries its own items. With two filters, the
            // attacker's items are applied to two receivers in filter order.
            for (Iterator it1 = filters.iterator(); it1.hasNext(); ) {
                final EntityFlags targets = (EntityFlags) it1.next();

                final Unit3 receiver;

                // id 0 targets the attacker itself
                receiver = targets.id == 0 ? targetUnit : newBattle.findSlotById(targets.id);

                if (receiver == null) {
                    newBattler.sendMessage(Strings.builder("Error has occured, could not find\n target with object id: ").append(targets.id).toString());
                    // Aborting here drops the trailing message, animations and refresh, but
                    // actions already added to pending for earlier filters stay queued.
                    return;
                }

                boolean suppressStatus = false;

                // any filter with flag 8192 suppresses the status action
                for (Iterator it2 = filters.iterator(); it2.hasNext(); ) {
                    if (((EntityFlags) it2.next()).hasFlag((short) 8192)) {
                        suppressStatus = true;
                        break;
                    }
                }

                if (!suppressStatus) {

                    // This status action is built for the attacker (targetUnit), not for the
                    // receiver.
                    final ByteSetterAction status =
                            new ByteSetterAction(newBattler, targetUnit,
                                    (byte) 0);
                    newBattler.pending.add(status);
                }

                for (FlaggedEntity s : targets.items) {
                    newBattler
			.applyEffect(targetUnit, receiver, s, false, false,
				     this.typeId, false, targets);
                }
            }
        }

        // The trailing empty message is added on both branches, after every receiver has been
        // processed.
        newBattler.addMessage("");

		UnitFlash anim1 =
			new UnitFlash(targetUnit);
		newBattler.pending.add(anim1);

		ContestRefresh refresher1 =
			new ContestRefresh((ContestScreen) newBattler);
		// The cast requires the action queue to also be a ContestScreen, or this throws
		// ClassCastException.
		newBattler.pending.add(refresher1);

        if (Director.debugEnabled) {
            ElapsedTimeReporter reporter1 =
                    new ElapsedTimeReporter(this, instanceLimit);
            newBattler.pending.add(reporter1);
        }
    }
}
