/*
 * Turns a byte kind into one battle context action. isBlockedTile answers from a fixed table per
 * kind, and getTileType is constant. sendAction switches on the same kind. Most kinds only show a
 * text formatted with the target's name. Others queue animation or effect tasks on the
 * ActionQueue, or ask a question whose callback runs one of the static helpers below. Those
 * helpers change units, slots and panels through queue.battle, the battle screen or
 * GameClient.world.
 */
package app.ui;

import java.util.Arrays;

public final class ContextOption extends FlaggedEntity implements ActionSender2 {

    /**
     * Fixed at construction; it selects the branch in both isBlockedTile and sendAction, so the
     * two switches must stay in step when a kind is added.
     */
    public final byte kind;

    public ContextOption(byte kind) {
        this.kind = kind;
    }

    @Override
    public final byte getTileType() {
        // Constant 85 for every kind; only isBlockedTile and sendAction depend on kind.
        return 85;
    }

    @Override
    public final boolean isBlockedTile() {
        // Returns false only for kinds 3, 7, 10, 16, 30, 35, 37, 40, 41, 48, 49 and 50. Every
        // other value, including unlisted ones such as 14, 15, 27, 54 or any negative byte, ends
        // in true.
        byte kind;
        return switch (kind = this.kind) {
            case 0, 1 -> {
                yield true;
            }
            case 2 -> {
                yield true;
            }
            case 3 -> {
                yield false;
            }
            case 4, 5, 6 -> {
                yield true;
            }
            case 7 -> {
                yield false;
            }
            case 8 -> {
                yield true;
            }
            case 9 -> {
                yield true;
            }
            case 10 -> {
                yield false;
            }
            case 11 -> {
                yield true;
            }
            case 12, 13 -> {
                yield true;
            }
            case 16 -> {
                yield false;
            }
            case 17, 18, 19, 20, 21, 22, 23, 24, 25, 26 -> {
                yield true;
            }
            case 28 -> {
                yield true;
            }
            case 29 -> {
                yield true;
            }
            case 30 -> {
                yield false;
            }
            case 31 -> {
                yield true;
            }
            case 32, 33, 34 -> {
                yield true;
            }
            case 35 -> {
                yield false;
            }
            // The nested switch continues the same table for kinds 36 to 53. Any kind matched by
            // neither switch falls to the inner default and yields true.
            default -> {
                yield switch (kind) {
                case 36 -> {
                    yield true;
                }
                case 37 -> {
                    yield false;
                }
                case 38 -> {
                    yield true;
                }
                case 39 -> {
                    yield true;
                }
                case 40 -> {
                    yield false;
                }
                case 41 -> {
                    yield false;
                }
                case 42, 43 -> {
                    yield true;
                }
                case 44 -> {
                    yield true;
                }
                case 45, 46, 47 -> {
                    yield true;
                }
                case 48 -> {
                    yield false;
                }
                case 49 -> {
                    yield false;
                }
                case 50 -> {
                    yield false;
                }
                case 51 -> {
                    yield true;
                }
                case 52 -> {
                    yield true;
                }
                case 53 -> {
                    yield true;
                }
                default -> {
                    yield true;
                }
            };
            }
        };
    }

    @Override
    public final void sendAction(Unit3 source, Unit3 target, boolean unused, boolean unused2,
            short unused3, boolean unused4, ActionQueue queue, EntityFlags unused7) {
        String message;
        label1: {
            String name;
            int textId;
            switch (kind) {
                case 0: {
                    // Kind 0 uses pushMessage rather than showMessage, with the source's name and
                    // text 100037, then queues a scene on the target alone.
                    queue.pushMessage(Strings4.formatText(200378,
                            new String[] {source.getName(), Strings4.getText(100037)}));
                    ActionTask actionTask = new ActionTask((byte) 0, new Scene(target));
                    queue.tasks.add(actionTask);
                    return;
                }
                case 1: {
                    // On a self-target the player gets a confirm prompt (text 6062) and no task is
                    // queued. On another target it is a yes/no prompt (text 200377) plus a scene
                    // from source to target. Both callbacks apply effect 1021 to the target.
                    if (source == target) {
                        String buffer = Strings4.formatText(6062,
                                new String[] {source.getName(), Strings4.getText(100037)});
                        Runnable runnable = () -> target.applyEffect((short) 1021);
                        queue.askConfirm(buffer, "", runnable);
                        return;
                    }
                    String buffer = Strings4.formatText(200377,
                            new String[] {source.getName(), target.getName(), Strings4.getText(100037)});
                    queue.askYesNo(buffer, "", () -> target.applyEffect((short) 1021));
                    // The scene task is added right away, separately from the yes/no callback, so
                    // queuing it does not depend on the answer.
                    ActionTask actionTask = new ActionTask((byte) 0,
                            new Scene(source).withTarget(target));
                    queue.tasks.add(actionTask);
                    return;
                }
                case 2:
                    name = target.getName();
                    textId = 200379;
                    break;
                case 3:
                    message = Strings4.getText(200385);
                    break label1;
                case 4:
                    name = target.getName();
                    textId = 200386;
                    break;
                case 5:
                    name = target.getName();
                    textId = 200382;
                    break;
                case 6:
                    name = target.getName();
                    textId = 200383;
                    break;
                case 7:
                    message = Strings4.getText(200387);
                    break label1;
                case 8: {
                    // Kind 8 builds its prompt like the cross-target branch of kind 1 but uses
                    // text 100033 and effect 1019, and it queues no scene.
                    String buffer = Strings4.formatText(200377,
                            new String[] {source.getName(), target.getName(), Strings4.getText(100033)});
                    Runnable runnable = () -> target.applyEffect((short) 1019);
                    queue.askConfirm(buffer, "", runnable);
                    return;
                }
                case 9:
                    name = target.getName();
                    textId = 200514;
                    break;
                case 10:
                    message = Strings4.getText(200381);
                    break label1;
                case 11: {
                    Category2 category = Category2.MESSAGES;
                    // The count of switch action 896 for the target goes into Strings4.format. The
                    // GHOST label matches the value markGhost assigns if the player answers yes.
                    int siblingCount = queue.battle.countSwitchAction(896, target);
                    String buffer = Strings4.format((byte) 2, category, 14, siblingCount,
                            new String[] {target.getName(), RangeKind.GHOST.getLabel()});
                    queue.askYesNo(buffer, "", () -> markGhost(target, queue));
                    // The GhostScene task is queued at once, outside the yes/no callback.
                    ActionTask actionTask2 = new ActionTask((byte) 0, new GhostScene(target));
                    queue.tasks.add(actionTask2);
                    return;
                }
                case 12:
                    name = target.getName();
                    textId = 200521;
                    break;
                case 13:
                    name = target.getName();
                    textId = 200523;
                    break;
                case 16:
                    name = target.getName();
                    textId = 200389;
                    break;
                case 17:
                    name = target.getName();
                    textId = 200390;
                    break;
                case 18:
                    name = target.getName();
                    textId = 200391;
                    break;
                case 19:
                    name = target.getName();
                    textId = 200392;
                    break;
                case 20:
                    name = target.getName();
                    textId = 200393;
                    break;
                case 21:
                    message = Strings4.formatText(200395, new String[] {source.getName(), target.getName()});
                    break label1;
                case 22:
                    name = target.getName();
                    textId = 200396;
                    break;
                case 23:
                    name = target.getName();
                    textId = 200397;
                    break;
                case 24:
                    name = target.getName();
                    textId = 200398;
                    break;
                case 25:
                    name = target.getName();
                    textId = 200399;
                    break;
                case 26: {
                    // Kind 26 shows no text. It queues only a unit event that carries both sides
                    // and slots and id 1025.
                    UnitEventTask eventTask = new UnitEventTask(source.side, source.slot,
                            target.side, target.slot, (short) 1025, false);
                    queue.tasks.add(eventTask);
                    return;
                }
                case 28: {
                    // The scene is queued before the message and the confirm prompt. Confirming
                    // runs selectFreeUnits, which acts on the side opposite the target.
                    ActionTask actionTask = new ActionTask((byte) 0, new Scene(target).withTarget(target));
                    queue.tasks.add(actionTask);
                    Category2 category = Category2.MESSAGES;
                    int siblingCount = queue.battle.countSwitchAction(736, target);
                    queue.showMessage(Strings4.format((byte) 2, category, 14, siblingCount,
                            new String[] {target.getName()}));
                    String buffer = Strings4.getText(200366);
                    Runnable runnable = () -> selectFreeUnits(target, queue);
                    queue.askConfirm(buffer, "", runnable);
                    return;
                }
                case 29: {
                    // Kind 29 marks only the target as selected and wraps it in a one-element
                    // vines effect. Kind 30 clears the same flag and only shows a text.
                    target.selected = true;
                    queue.showMessage(Strings4.formatText1(200358, target.getName()));
                    ActionTask actionTask = new ActionTask((byte) 0,
                            new EntanglingVinesEffect(source, false, new Unit3[] {target}));
                    queue.tasks.add(actionTask);
                    return;
                }
                case 30:
                    target.selected = false;
                    message = Strings4.getText(200357);
                    break label1;
                case 31:
                    name = target.getName();
                    textId = 200356;
                    break;
                case 32:
                    name = target.getName();
                    textId = 200403;
                    break;
                case 33:
                    name = target.getName();
                    textId = 200404;
                    break;
                case 34:
                    name = target.getName();
                    textId = 200403;
                    break;
                case 35:
                    message = Strings4.getText(200405);
                    break label1;
                case 36:
                    message = Strings4.formatText(200406, new String[] {source.getName(), target.getName()});
                    break label1;
                case 37: {
                    queue.showMessage(Strings4.getText(200407));
                    BattleState context;
                    // Reads the global GameClient.world, not queue.battle. With no world, only the
                    // message is shown. Empty and dead slots on the target's side are not ticked.
                    if ((context = GameClient.world) != null) {
                        Unit3[] arr = context.slots[target.side];
                        for (int i = 0; i < arr.length; i++) {
                            Unit3 slot;
                            if ((slot = arr[i]) != null && !slot.state.isDead()) {
                                slot.tick();
                            }
                        }
                    }
                    return;
                }
                case 38:
                    name = target.getName();
                    textId = 200408;
                    break;
                case 39:
                    name = target.getName();
                    textId = 200409;
                    break;
                case 40:
                    message = Strings4.getText(200410);
                    break label1;
                case 41: {
                    ActionTask actionTask = new ActionTask((byte) 0,
                            AnimationSceneTable.instance.create(target, (short) 366));
                    queue.tasks.add(actionTask);
                    queue.askYesNo(Strings4.getText(200411), "", () -> enableMode(queue));
                    return;
                }
                case 42:
                    name = target.getName();
                    textId = 200437;
                    break;
                case 43: {
                    ActionTask actionTask = new ActionTask((byte) 0, new Scene(target).withTarget(target));
                    queue.tasks.add(actionTask);
                    // The target's name is formatted into text 16807029. Confirming runs
                    // resetUnit, which removes the target from the battle.
                    String buffer = Strings4.formatText1(16807029, target.getName());
                    Runnable runnable = () -> resetUnit(queue, target);
                    queue.askConfirm(buffer, "", runnable);
                    return;
                }
                case 44: {
                    String buffer = Strings4.getText(200512);
                    // The stat reset in refreshPairedSlots runs only after the player confirms.
                    Runnable runnable = () -> refreshPairedSlots(target, queue);
                    queue.askConfirm(buffer, "", runnable);
                    return;
                }
                case 48: {
                    String buffer = Strings4.getText(200412);
                    // Kind 48 is the counterpart of kind 41: confirming runs disableMode, which
                    // sets level 0 instead of 4.
                    Runnable runnable = () -> disableMode(queue);
                    queue.askConfirm(buffer, "", runnable);
                    return;
                }
                case 49:
                    message = Strings4.getText(200413);
                    break label1;
                case 50:
                    message = Strings4.getText(200414);
                    break label1;
                case 51:
                    name = target.getName();
                    textId = 200438;
                    break;
                case 52:
                    name = target.getName();
                    textId = 200404;
                    break;
                case 53:
                    name = target.getName();
                    textId = 200439;
                    break;
                // Kinds without a case, such as 14, 15, 27 and 45 to 47, do nothing and show no
                // text.
                default:
                    return;
            }
            // Worked case: kind 2 sets name to the target's name and textId to 200379, so this
            // becomes formatText1(200379, name). Kinds 32 and 34 share 200403, and kinds 33 and 52
            // share 200404.
            message = Strings4.formatText1(textId, name);
        }
        // Reached only through a break; every branch that returns has already queued its own
        // output.
        queue.showMessage(message);
    }

    /**
     * The unit is removed from the battle slots first. Then the BattleTarget selected by the
     * unit's id is emptied; that lookup's result is dereferenced directly, so such a target must
     * exist. Last, the panel at the unit's side and slot is hidden and unbound.
     */
    public static void resetUnit(ActionQueue queue, Unit3 unit) {
        queue.battle.removeSlot(unit);
        BattleTarget target = queue.battle.findSelectedBy(unit.getId());
        target.unit = null;
        target.presence = 0;
        target.clear();
        BattleUnitPanel panel = queue.getPanel(unit.side, unit.slot);
        panel.setVisible(false);
        panel.setUnit(null, false, (short) 0);
    }

    /**
     * Both range kinds, first and second, become GHOST. The name is refreshed afterwards so
     * the panel label reflects the change.
     */
    public static void markGhost(Unit3 unit, ActionQueue queue) {
        RangeKind kind = RangeKind.GHOST;
        unit.firstRange = kind;
        unit.secondRange = kind;
        // The panel is found through the queue, not the battle screen as in refreshPairedSlots.
        BattleUnitPanel node = queue.findPanel(unit);
        node.refreshName();
    }

    /**
     * Does nothing while there is no battle screen. The side comes from GameClient.world, not from the
     * unit. It sets value 0, where enableMode sets 4, and notifies the screen before each slot.
     */
    public static void disableMode(ActionQueue queue) {
        BattleScreen screen2;
        if ((screen2 = GameClient.clientHolder.battleScreen) != null) {
            byte sideId = GameClient.world.getSideId();
            Unit player = queue.battle.getBattler(sideId);
            player.info.level = 0;
            screen2.onUnitAttacked(sideId, (short) 366);
            queue.battle.notifyEachSlot(queue, sideId);
        }
    }

    /**
     * Mirror of disableMode. With a battle screen present, it sets the level of the battler on
     * GameClient.world's side to 4, reports id 366 through onUnitMoved, and then notifies each
     * slot on that side.
     */
    public static void enableMode(ActionQueue queue) {
        BattleScreen screen2;
        if ((screen2 = GameClient.clientHolder.battleScreen) != null) {
            byte sideId = GameClient.world.getSideId();
            Unit player = queue.battle.getBattler(sideId);
            player.info.level = 4;
            screen2.onUnitMoved(sideId, (short) 366);
            queue.battle.notifyEachSlot(queue, sideId);
        }
    }

    // Clears negative values on the unit's side and positive values on the opposing side.
    public static void refreshPairedSlots(Unit3 unit, ActionQueue queue) {
        BattleScreen screen2;
        // Without a battle screen, no stage changes and no scene task is queued.
        if ((screen2 = GameClient.clientHolder.battleScreen) == null) {
            return;
        }
        byte sideId = unit.side;
        Unit3[] units = queue.battle.slots[sideId];
        for (int j = 0; j < units.length; j++) {
            Unit3 arrayValue;
            if ((arrayValue = units[j]) != null) {
                byte[] formBuffer;
                // Only negative stages are cleared on the unit's own side. For example, {-2, 1, 0}
                // becomes {0, 1, 0}.
                for (int i = 0; i < (formBuffer = arrayValue.statStages).length; i++) {
                    if (formBuffer[i] < 0) {
                        formBuffer[i] = 0;
                    }
                }
                BattleUnitPanel node7 = screen2.window.findPanel(arrayValue);
                // Each changed unit's panel name is refreshed, so the label shows the new stages.
                node7.refreshName();
            }
        }
        BattleState state = queue.battle;
        // The opposite side gets the reverse rule: only positive stages drop to 0. For example,
        // {-2, 1, 0} becomes {-2, 0, 0}.
        byte side2 = BattleState.invert(sideId);
        Unit3[] opponents = state.slots[side2];
        for (int j = 0; j < opponents.length; j++) {
            Unit3 arrayValue;
            if ((arrayValue = opponents[j]) != null) {
                byte[] formBuffer;
                for (int i = 0; i < (formBuffer = arrayValue.statStages).length; i++) {
                    if (formBuffer[i] > 0) {
                        formBuffer[i] = 0;
                    }
                }
                BattleUnitPanel node6 = screen2.window.findPanel(arrayValue);
                node6.refreshName();
            }
        }
        // A single scene on the unit is queued after both sides have been processed.
        ActionTask task = new ActionTask((byte) 0, new Scene(unit));
        queue.tasks.add(task);
    }

    public static void selectFreeUnits(Unit3 unit, ActionQueue queue) {
        byte inverted = BattleState.invert(unit.side);
        // Takes the slots of the side opposite the unit and keeps those that pass isAvailable. If
        // none pass, the array is empty and the effect is still queued with no targets.
        Unit3[] units = Arrays.stream(queue.battle.slots[inverted]).filter(ContextOption::isAvailable).toArray(Unit3[]::new);
        for (int i = 0; i < units.length; i++) {
            units[i].selected = true;
        }
        // One vines effect from the unit covers every selected opponent, unlike kind 29, which
        // wraps a single target.
        ActionTask task = new ActionTask((byte) 0, new EntanglingVinesEffect(unit, false, units));
        queue.tasks.add(task);
    }

    /**
     * Serves as the stream filter in selectFreeUnits: empty slots and dead units are excluded.
     */
    public static boolean isAvailable(Unit3 unit) {
        return unit != null && !unit.state.isDead();
    }

}
