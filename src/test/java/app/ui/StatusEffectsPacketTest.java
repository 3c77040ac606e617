package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.Test;

class StatusEffectsPacketTest {
    private static BattleState battle(Unit[] sides, Unit3[][] slots) {
        return new BattleState(BattleKind.STANDARD, BattlePhase.START, 0, (byte) 0, (byte) 1, BattleTerrain.GRASS, BattleType.NORMAL, (byte) -1, (short) 0, null, true, (byte) -1, (byte) -1, (byte) 0, Key.EMPTY, ConditionKind.EMPTY, ModifierFormat.SINGLE, Group.EMPTY, (byte) 0, (byte) 1, false, sides, slots, false);
    }

    @Test
    void theCreatureAtTheSentPlaceTakesItsStatusOnceTheBattleTakesTheEvent() {
        Log holder = GameClient.clientHolder;
        GameClient.clientHolder = new Log();
        Unit[] sides = { new TroopDescriptor((byte) 0, (byte) 1), new TroopDescriptor((byte) 1, (byte) 1) };
        Unit3[][] slots = new Unit3[2][1];
        for (byte side = 0; side < 2; side++) {
            BattleTarget target = sides[side].getSlots()[0];
            target.init(side + 1, (short) 25, (byte) 30, "", (byte) 0, (byte) 0, (byte) 0, (short) 50, (short) 50, (short) 50, Flag.NONE, (byte) 0, (byte) 0);
            slots[side][0] = new Unit3(target, ActionTarget.of(side, 0));
        }
        GameClient.world = battle(sides, slots);
        ActionQueue queue = new ActionQueue(Dialogs.instance, battle(new Unit[0], new Unit3[0][]));

        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putShort((short) 2).put((byte) 1).put((byte) 1).put((byte) 0x10).put((byte) 8).flip();
        StatusEffectsPacket packet = new StatusEffectsPacket(null, buffer);
        packet.read();
        packet.handle();
        assertEquals(0, slots[1][0].getStatusFlags());

        ((LayerEntry) GameClient.world.queuedEvents.poll()).apply(queue);
        assertTrue(slots[1][0].isPoisoned());
        assertEquals(0, slots[0][0].getStatusFlags());
        GameClient.world = null;
        GameClient.clientHolder = holder;
    }
}
