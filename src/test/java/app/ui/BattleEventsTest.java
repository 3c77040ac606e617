/*
 * Drives battle events through an ActionQueue without a window. A status packet only queues an
 * event, which takes effect once applied. A stat change queues its message ahead of its stage
 * change. A command that waits for an idle queue runs only after the message before it has
 * expired. The client holder is swapped for a fresh one before each test, and afterward it is
 * restored and the world cleared.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BattleEventsTest {
    private ClientHolder holder;

    @BeforeEach
    void openClient() {
        this.holder = GameClient.clientHolder;
        GameClient.clientHolder = new ClientHolder();
    }

    @AfterEach
    void closeClient() {
        GameClient.world = null;
        GameClient.clientHolder = this.holder;
    }

    private static BattleState battle(Unit[] sides, Unit3[][] slots) {
        // Builds a battle of the given sides and slots; every other argument is a fixed default
        // shared by all the tests.
        return new BattleState(BattleKind.STANDARD, BattlePhase.START, 0, (byte) 0, (byte) 1, BattleTerrain.GRASS, BattleType.NORMAL, (byte) -1, (short) 0, null, true, (byte) -1, (byte) -1, (byte) 0, Key.EMPTY, ConditionKind.EMPTY, ModifierFormat.SINGLE, Group.EMPTY, (byte) 0, (byte) 1, false, sides, slots, false);
    }

    /** One creature on each of two sides, in slot 0, with ids 1 and 2. */
    private static Unit3[][] creatures(Unit[] sides) {
        Unit3[][] slots = new Unit3[2][1];
        for (byte side = 0; side < 2; side++) {
            BattleTarget target = sides[side].getSlots()[0];
            // Creature ids are side + 1, so side 0 holds creature 1 and side 1 holds creature 2.
            target.init(side + 1, (short) 25, (byte) 30, "", (byte) 0, (byte) 0, (byte) 0, (short) 50, (short) 50, (short) 50, Flag.NONE, (byte) 0, (byte) 0);
            slots[side][0] = new Unit3(target, ActionTarget.of(side, 0));
        }
        return slots;
    }

    /** The battle's queue, without panels, so that no window is needed. */
    private static ActionQueue queue(BattleState battle) {
        // The queue is built against an empty battle and only then pointed at the real one, so its
        // constructor sees no units.
        ActionQueue queue = new ActionQueue(Dialogs.instance, battle(new Unit[0], new Unit3[0][]));
        queue.battle = battle;
        return queue;
    }

    @Test
    void theCreatureAtTheSentPlaceTakesItsStatusOnceTheBattleTakesTheEvent() {
        Unit[] sides = { new TroopDescriptor((byte) 0, (byte) 1), new TroopDescriptor((byte) 1, (byte) 1) };
        Unit3[][] slots = creatures(sides);
        GameClient.world = battle(sides, slots);
        ActionQueue queue = queue(GameClient.world);

        ByteBuffer buffer = ByteBuffer.allocate(16);
        buffer.putShort((short) 2).put((byte) 1).put((byte) 1).put((byte) 0x10).put((byte) 8).flip();
        StatusEffectsPacket packet = new StatusEffectsPacket(null, buffer);
        packet.read();
        packet.handle();
        // Handling the packet only queues an event, so the target's flags are still 0.
        assertEquals(0, slots[1][0].getStatusFlags());

        GameClient.world.queuedEvents.poll().apply(queue);
        assertTrue(slots[1][0].isPoisoned());
        assertEquals(0, slots[0][0].getStatusFlags());
    }

    @Test
    void aStatChangeShowsItsMessageBeforeTheStageChange() {
        Unit[] sides = { new TroopDescriptor((byte) 0, (byte) 1), new TroopDescriptor((byte) 1, (byte) 1) };
        Unit3[][] slots = creatures(sides);
        ActionQueue queue = queue(battle(sides, slots));

        new UnitMoveAction(Group.ATTACK, (byte) 1, (byte) 2, false).sendAction(slots[0][0], slots[1][0], false, false, (short) 0, false, queue, null);

        // The stat change adds two entries, with the stage change (a TierEffect) second; one
        // update then shows the message that is first in line.
        assertEquals(2, queue.queue.size());
        assertTrue(queue.queue.get(1) instanceof TierEffect);
        queue.update(0.0F);
        assertEquals(1, queue.shown.size());
    }

    @Test
    void aCommandThatWaitsForAnIdleQueueRunsOnceItComesFirst() {
        Unit[] sides = { new TroopDescriptor((byte) 0, (byte) 1), new TroopDescriptor((byte) 1, (byte) 1) };
        Unit3[][] slots = creatures(sides);
        ActionQueue queue = queue(battle(sides, slots));
        queue.showMessage("first");
        queue.add(new SetStateCommand(queue, slots[0][0], (byte) 3));

        // At time 0 the message is still showing, so the command behind it has not run. After
        // MESSAGE_SECONDS the message ends, the command sets state 3 and the queue is left idle.
        queue.update(0.0F);
        assertEquals(0, slots[0][0].contest.stateId);
        queue.update(ActionQueue.MESSAGE_SECONDS);
        assertEquals(3, slots[0][0].contest.stateId);
        assertTrue(queue.isIdle());
    }
}
