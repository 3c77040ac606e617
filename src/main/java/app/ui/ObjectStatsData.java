/*
 * Reads one object's stat bonus packet and merges it into that unit's pending move in the current
 * battle. read() fills a fresh StatBlock from the buffer: attack is always present, and six
 * further stats are present only when their bit in a flag byte is set. handle() then finds the
 * first queued MoveAction for the same unit and either hands it this block or adds the values into
 * the block it already has.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Iterator;

public final class ObjectStatsData extends NetworkTask {

    public int objectId;
    public StatBlock stats;

    public ObjectStatsData(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override
    public final void read() {
        objectId = buffer.getInt();
        StatBlock stats0 = new StatBlock();
        StatBlock _stats = stats0;
        stats = stats0;
        _stats.attack = buffer.getInt();
        // Bits 1, 2, 4, 8, 16 and 32 gate defense, speed, hp, mp, luck and evasion, in that order.
        // For flag 5 the packet holds id, attack, the flag byte, defense and hp, 17 bytes in all.
        // Stats whose bit is clear keep whatever a new StatBlock starts with.
        byte flag = buffer.get();
        if ((flag & 1) != 0) {
            stats.defense = buffer.getInt();
        }
        if ((flag & 2) != 0) {
            stats.speed = buffer.getInt();
        }
        if ((flag & 4) != 0) {
            stats.hp = buffer.getInt();
        }
        if ((flag & 8) != 0) {
            stats.mp = buffer.getInt();
        }
        if ((flag & 16) != 0) {
            stats.luck = buffer.getInt();
        }
        if ((flag & 32) != 0) {
            stats.evasion = buffer.getInt();
        }
    }

    @Override
    public final void handle() {
        // Nothing happens unless the id belongs to a unit in some team and a battle with a ruleset
        // other than NONE is running.
        UnitCard card = getGameState().findPokemonInTeams(objectId, ConstantsKeys.ALL_TEAMS);
        if (card == null) {
            return;
        }
        if (GameClient.world == null || GameClient.world.ruleset == BattleKind.NONE) {
            return;
        }
        BattleState battle = GameClient.world;
        int objectId0 = objectId;
        StatBlock statBlock = stats;
        Iterator<LayerEntry> iterator = battle.queuedEvents.iterator();
        while (iterator.hasNext()) {
            LayerEntry entry = iterator.next();
            if (entry instanceof MoveAction) {
                MoveAction moveAction = (MoveAction) entry;
                // An action without a unit counts as id 0 here.
                int unit = moveAction.unit == null ? 0 : moveAction.unit.id;
                if (unit == objectId0) {
                    StatBlock stats1 = moveAction.bonuses;
                    if (stats1 == null) {
                        // The packet's own block is stored, not a copy, so later merges into this
                        // action add into that same object.
                        moveAction.bonuses = statBlock;
                    } else {
                        stats1.attack += statBlock.attack;
                        stats1.defense += statBlock.defense;
                        stats1.speed += statBlock.speed;
                        stats1.hp += statBlock.hp;
                        stats1.mp += statBlock.mp;
                        stats1.luck += statBlock.luck;
                        stats1.evasion += statBlock.evasion;
                    }
                    // Only the first matching action gets the bonus; later actions for the same
                    // unit are left alone.
                    return;
                }
            }
        }
    }
}
