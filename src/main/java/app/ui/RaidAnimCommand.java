/*
 * The console command "raidanimtest" takes a team id and a slot id. It acts only when both a
 * battle world and a battle screen exist: it clamps the two ids, clears the battle window and its
 * queue, and pushes a plain Scene for the unit in that slot.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

public final class RaidAnimCommand extends Command {
    public RaidAnimCommand() {
        super("raidanimtest");
    }

    @Override
    public final void execute(String[] argv) {
        // argv[0] holds the command name, so the two arguments need a length of at least 3.
        if (argv.length < 3) {
            Command.reply(">raidanimtest [team_id] [slot_id]");
            return;
        }

        if (GameClient.world != null && GameClient.clientHolder.battleScreen != null) {
            byte teamId;
            byte slotId;
            try {
                teamId = Byte.parseByte(argv[1]);
                slotId = Byte.parseByte(argv[2]);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // Team is forced into 0..1 and slot into 0..count-1; for example, slot 9 on a team
            // with 4 slots becomes 3.
            teamId = (byte) MathUtils.clamp(teamId, 0, 1);
            slotId = (byte) MathUtils.clamp(slotId, 0, GameClient.world.getSlotCount(teamId) - 1);
            GameClient.clientHolder.battleScreen.window.clear();
            GameClient.clientHolder.battleScreen.window.queue.clear();
            Unit3 sourceUnit = GameClient.world.getSlot(teamId, slotId);
            ActionQueue actionQueue = GameClient.clientHolder.battleScreen.window;
            ActionQueue sameQueue = GameClient.clientHolder.battleScreen.window;
            new Vector3(sourceUnit.body.position);
            short unitKind = sourceUnit.getSpeciesId();
            actionQueue.push(new Scene(sourceUnit));
        } else {
            Command.reply("Must be in battle");
        }
    }
}
