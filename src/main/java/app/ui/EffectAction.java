/*
 * Holds one battle info event, made of a kind code, a battler slot and a message id, and plays it
 * into an ActionQueue when sendAction runs. The constructor used must match the kind: only kind 33
 * takes an argument array, and each constructor rejects the wrong kind with an
 * IllegalArgumentException. sendAction first decides whether the kind needs a selected target,
 * looked up by messageId. It then switches on kind to queue messages, fades or animations, or to
 * change the slot battler's attack or defense stage and tell the battle screen. Nothing happens
 * while no battle world exists.
 */
package app.ui;

import java.util.Arrays;
import java.util.Objects;

public final class EffectAction extends FlaggedEntity implements ActionSender2 {
    public final byte slot;
    public final byte kind;
    public final int messageId;
    public final Group[] arguments;

    public EffectAction(byte kind, byte slot, int messageId) {
        // Kind 33 must go through the four-argument constructor; here it is refused, and every
        // accepted kind gets null arguments.
        if (kind != 33) {
            this.slot = slot;
            this.kind = kind;
            this.messageId = messageId;
            this.arguments = null;
        } else
            throw new IllegalArgumentException(Strings2.joinWithIndex("Illegal constructor for info ", kind));
    }

    public EffectAction(byte kind, byte slot, int messageId, Group[] arguments) {
        if (kind == 33) {
            this.slot = slot;
            this.kind = kind;
            this.messageId = messageId;
            this.arguments = arguments;
        } else
            throw new IllegalArgumentException(Strings2.joinWithIndex("Illegal constructor for info ", kind));
    }

    @Override
    public final byte getTileType() {
        return -17;
    }

    @Override
    public final void sendAction(Unit3 toMove, Unit3 source, boolean flagA, boolean flagB, short waitDuration, boolean tempDefense, ActionQueue queue, EntityFlags flags) {
        BattleState world;
        if ((world = GameClient.world) == null)
            return;
        UnitState state = null;
        boolean needsTarget = false;
        // Kinds 5 and 49 to 53 work without a target. Every other kind needs the selected target
        // whose state supplies the names below, and stops silently when none matches messageId.
        switch (kind) {
            case 5, 49, 50, 51, 52, 53:
                break;
            default:
                needsTarget = true;
                break;
        }
        if (needsTarget) {
            BattleTarget target;
            if ((target = world.findSelectedBy(messageId)) == null)
                return;
            state = target.state;
        }
        // The battler's info and the screen are fetched for every kind, though in this method only
        // kinds 0, 1, 3 and 4 use them.
        final Unit unit = world.getBattler(slot);
        final BattlerInfo info = unit.info;
        final BattleScreen screen = GameClient.clientHolder.battleScreen;
        switch (kind) {
            case 16:
                queue.addMessage(Strings4.format(16807002, state.getName()));
                return;
            case 17:
                queue.addMessage(Strings4.format(16807003, state.getName()));
                return;
            case 18:
                queue.addMessage(Strings4.format(16807001, state.getName()));
                return;
            case 33:
            case 32:
                Group[] arguments;
                String argumentValue;
                // A null array ends the case with no message; kind 32 always arrives here with
                // null, since only the first constructor accepts it.
                if ((arguments = this.arguments) == null)
                    return;
                // Several arguments are joined by the format whose id is their count plus 200456,
                // so three arguments use 200459; a single argument is used as it is.
                if (arguments.length > 1)
                    argumentValue = Strings4.formatAll(arguments.length + 200456, Arrays.stream(arguments).map(Group::toString).toArray(String[]::new));
                else
                    argumentValue = arguments[0].toString();
                queue.addMessage(Strings4.formatAll(16807007, state.getName(), argumentValue));
                return;
            case 2: {
                Unit3 slotUnit;
                // Names the battler whose slot id is the target state's targetId. It then offers
                // the non-null units on the opposite side, found with BattleState.invert, as a
                // target list; an empty side queues no list.
                queue.insertMessage(Strings4.format(16807005, (slotUnit = queue.battle.findSlotById(state.targetId)).getDisplayName()));
                Unit3[] targets;
                if ((targets = Arrays.stream(queue.battle.slots[BattleState.invert(slotUnit.side)]).filter(Objects::nonNull).toArray(Unit3[]::new)).length > 0)
                    queue.addAction(new TargetListAction(slotUnit, targets));
                return;
            }
            case 5:
                queue.addMessage(Strings4.format(16807009, source.getDisplayName()));
                return;
            case 0:
                queue.addMessage(Strings4.format(16807004, state.getName()));
                // falls through to the shared message below
            case 1:
                // Kind 0 reaches this after its own message. The count passed to the lookup is of
                // side action 168 for kind 0 and of 170 for kind 1, at this slot.
                queue.addMessage(Strings4.lookup(Category2.MESSAGES, 15, queue.battle.countSideAction(kind == 0 ? 168 : 170, slot)));
                info.defenseStage = 127;
                // The shift binds before the or, so the code is 7 | 512 = 519.
                screen.onUnitMoved(slot, (short) ((byte) 7 | (byte) 2 << 8));
                return;
            case 3:
                queue.addMessage(Strings4.get(16807006));
                info.attackStage = 127;
                screen.onUnitMoved(slot, (short) -543);
                return;
            case 4:
                // Sets back to 0 the attack stage that kind 3 raises to 127, with the same screen
                // code and no message.
                info.attackStage = 0;
                screen.onUnitMoved(slot, (short) -543);
                return;
            case 34:
                queue.addMessage(Strings4.format(16807010, state.getName()));
                queue.pending.add(new ActionTask(new FadeTask(null, 1.5f, null)));
                return;
            case 49:
                queue.addMessage(Strings4.get(200492));
                queue.pending.add(new ActionTask(new FadeTask(null, 1.5f, null)));
                queue.addMessage(Strings4.get(200493));
                queue.pending.add(new ActionTask(new FadeTask(null, 1.5f, null)));
                return;
            case 50:
                queue.addMessage(Strings4.get(200494));
                return;
            case 51:
                queue.addMessage(Strings4.get(200495));
                Unit3[] units = GameClient.world.slots[slot];
                // Reuses the toMove parameter as the loop variable. Only non-null units in the
                // slot's row that are not dead are marked for redraw and refreshed.
                for (int i = 0, l = units.length; i < l; ++i)
                    if ((toMove = units[i]) != null && !toMove.state.isDead()) {
                        toMove.needsRedraw = true;
                        var animator = toMove.models;
                        toMove.setFrame();
                        toMove.refresh();
                    }
                return;
            case 52:
                queue.insertMessage(Strings4.get(200496));
                // The compound action goes to the battle screen's own window queue, not to the
                // queue passed in.
                ActionQueue actionQueue = GameClient.clientHolder.battleScreen.window;
                units = GameClient.world.slots[slot];
                actionQueue.addAction(new CompoundAction(Arrays.stream(units).filter(Objects::nonNull).toArray(Unit3[]::new)));
                return;
            case 53:
                queue.insertMessage(Strings4.get(200497));
                Unit3 t;
                // Runs only when position 1 of the slot's row holds a unit; the three scenes are
                // queued in the order 113, 115, 219.
                if ((t = GameClient.world.getSlot(slot, (byte) 1)) != null) {
                    ActionQueue q2 = GameClient.clientHolder.battleScreen.window;
                    ActionTask a1 = new ActionTask((byte) 0, AnimationSceneTable.instance.createAction(t, (short) 113));
                    q2.pending.add(a1);
                    ActionQueue q3 = GameClient.clientHolder.battleScreen.window;
                    ActionTask a2 = new ActionTask((byte) 0, AnimationSceneTable.instance.createAction(t, (short) 115));
                    q3.pending.add(a2);
                    ActionQueue q4 = GameClient.clientHolder.battleScreen.window;
                    ActionTask a3 = new ActionTask((byte) 0, AnimationSceneTable.instance.createAction(t, (short) 219));
                    q4.pending.add(a3);
                }
                return;
        }
    }

    @Override
    public final boolean isBlockedTile() {
        return kind == 5;
    }
}
