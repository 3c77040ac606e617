/*
 * Builds battle states for scenes. createDefaultScene makes a standard battle with one
 * TroopDescriptor on each of two sides. createScene needs a registered player, an idle game
 * handle, no current world and an open HUD. It builds a custom battle from two WearableItem troops
 * that share the player's name and stats, and sets each side's first slot with the given Flag.
 * Both methods queue one initial move, and createScene also appends a ResetAction(0) unless an
 * equal event is already queued.
 */
package app.ui;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public abstract class SceneFactory {

    public static BattleState createDefaultScene() {
        // Side bytes 0 and 1 match the ActionTarget side indices below. Each side's Unit3 row
        // wraps slot 0 of its troop at position 0 of that side.
        final Unit[] troops = { new TroopDescriptor((byte)0, (byte)6), new TroopDescriptor((byte)1, (byte)6) };
        final BattleState manager = new BattleState(BattleKind.STANDARD, BattlePhase.START, 0, (byte)0, (byte)0, BattleTerrain.GRASS, BattleType.NORMAL, (byte)(-1), (short)0, null, false, (byte)(-1), (byte)(-1), (byte)0, Key.EMPTY, ConditionKind.EMPTY, null, Group.EMPTY, (byte)0, (byte)0, false, troops, new Unit3[][] { { new Unit3(troops[0].getSlots()[0], ActionTarget.of((byte)0, (byte)0)) }, { new Unit3(troops[1].getSlots()[0], ActionTarget.of((byte)1, (byte)0)) } }, true);
        manager.queueMove((byte)(-1), null, null, 0, 0, null, (byte)0);
        return manager;
    }

    public static BattleState createScene(final Flag spirit) {
        // A missing registry or player returns null without showing any message.
        if (GameClient.registry == null) {
            return null;
        }
        if (GameClient.registry.player == null) {
            return null;
        }
        // Every other failed condition shows message 6002 before returning null.
        if (GameClient.gameHandle == null || GameClient.gameHandle.isBusy() || GameClient.world != null || GameHud.instance == null) {
            Dialogs.instance.show(-1, Strings4.get(6002));
            return null;
        }
        final ItemStats ds = GameClient.registry.player.stats;
        final Unit[] troops = { new WearableItem((byte)0, 0, GameClient.gameHandle.playerState.name, ds, null, (short)(-1), (byte)0, (byte)6), new WearableItem((byte)1, 1, GameClient.gameHandle.playerState.name, ds, null, (short)(-1), (byte)0, (byte)6) };
        // The two slots are set up the same way except for the first argument, which is -1 for one
        // and -2 for the other.
        troops[0].getSlots()[0].init(-1, (short)6, (byte)50, "", (byte)0, (byte)0, (byte)0, (short)0, (short)1, (short)1, spirit, (byte)0, (byte)3);
        troops[1].getSlots()[0].init(-2, (short)6, (byte)50, "", (byte)0, (byte)0, (byte)0, (short)0, (short)1, (short)1, spirit, (byte)0, (byte)3);
        // Unlike the default scene, this one uses BattleKind.CUSTOM and passes -128 instead of 0
        // as the argument after Group.EMPTY.
        final BattleState manager = new BattleState(BattleKind.CUSTOM, BattlePhase.START, 0, (byte)0, (byte)0, BattleTerrain.GRASS, BattleType.NORMAL, (byte)(-1), (short)0, null, false, (byte)(-1), (byte)(-1), (byte)0, Key.EMPTY, ConditionKind.EMPTY, null, Group.EMPTY, (byte)(-128), (byte)0, false, troops, new Unit3[][] { { new Unit3(troops[0].getSlots()[0], ActionTarget.of((byte)0, (byte)0)) }, { new Unit3(troops[1].getSlots()[0], ActionTarget.of((byte)1, (byte)0)) } }, true);
        manager.queueMove((byte)(-1), null, null, 0, 0, null, (byte)0);
        final ResetAction transition = new ResetAction(0);
        try {
            final Iterator it = manager.queuedEvents.iterator();
            while (it.hasNext()) {
                // Duplicates are found by equality, so an equal ResetAction already in the queue
                // means nothing is added.
                if (transition.equals(it.next())) {
                    return manager;
                }
            }
        }
        catch (ConcurrentModificationException ex) {}
        manager.queuedEvents.add(transition);
        return manager;
    }
}
