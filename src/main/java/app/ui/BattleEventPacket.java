/*
 * Decodes one server message of battle events and passes them to the current battle. read walks
 * three nested counts, each one signed byte: events, then targets per event, then instructions per
 * target, the last decoded by the inherited readInstruction. handle runs afterwards and hands the
 * events over in the order they were read.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The events of a battle's turn, as the server sends them: each is a creature's move (an
 * AttackEffect: the user's id, the move's id, and for each target its id, its flags and the
 * instructions that act on it). Once handled, the battle queues them, and its screen applies them
 * one by one.
 */
public final class BattleEventPacket extends InstructionParser {
    public final ArrayList<LayerEntry> events = new ArrayList<>();

    public BattleEventPacket(CompressedConnection connection, ByteBuffer buffer) {
        super(buffer, connection);
    }

    @Override
    public final void read() {
        // A count byte above 127 reads as negative, so the loop body never runs and no entries are
        // read for it.
        for (byte event = buffer.get(); event > 0; event--) {
            int userId = buffer.getInt();
            short moveId = buffer.getShort();
            ArrayList<EntityFlags> targets = new ArrayList<>();
            for (byte target = buffer.get(); target > 0; target--) {
                EntityFlags flags = new EntityFlags(buffer.getInt(), buffer.getShort());
                for (byte instruction = buffer.get(); instruction > 0; instruction--) {
                    flags.items.add(readInstruction());
                }
                targets.add(flags);
            }
            events.add(new AttackEffect(userId, moveId, targets));
        }
    }

    @Override
    public final void handle() {
        BattleState battle = GameClient.world;
        // With no battle in GameClient.world the decoded events are dropped.
        if (battle != null) {
            events.forEach(battle::queueEvent);
        }
    }
}
