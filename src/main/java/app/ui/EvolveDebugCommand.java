/*
 * Handles the /evodebug command by forcing the unit in party slot 0 to evolve. It posts a system
 * message and stops if that slot is empty or the unit has no evolutions.
 */
package app.ui;

import java.util.List;

public final class EvolveDebugCommand extends Command {
    public EvolveDebugCommand() {
        super("/evodebug");
    }

    @Override
    public void execute(final String[] tokens) {
        final UnitCard activePartyMember;
        if ((activePartyMember = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY).getBySlot((short)0)) == null) {
            GameClient.gameHandle.sendSystemMessage("No monster available", MessageType.NORMAL);
            return;
        }
        final List evolutions = activePartyMember.stats.evolutions;
        if (evolutions.size() < 1) {
            GameClient.gameHandle.sendSystemMessage("Can't evolve", MessageType.NORMAL);
            return;
        }
        // The level is overwritten, not raised, so a unit above the first evolution's required
        // level drops to that level.
        activePartyMember.level = ((Evolution) evolutions.get(0)).requiredLevel;
        GameClient.clientHolder.startEvolution(activePartyMember, true);
    }
    
    @Override
    public int getOrder() {
        return 8;
    }
}
