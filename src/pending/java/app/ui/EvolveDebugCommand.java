package app.ui;

import java.util.List;

public final class EvolveDebugCommand extends Command {
    public EvolveDebugCommand() {
        super("/evodebug");
    }

    @Override
    public void execute(final String[] tokens) {
        final UnitCard activePartyMember;
        // Only party slot 0 is used; other members cannot be tested.
        if ((activePartyMember = Client.gameHandle.getTeamByType(ConstantsKeys.PARTY).getMember((short)0)) == null) {
            Client.gameHandle.sendSystemMessage("No monster available", MessageStyle.NORMAL);
            return;
        }
        final List evolutions = activePartyMember.species.evolutions;
        if (evolutions.size() < 1) {
            Client.gameHandle.sendSystemMessage("Can't evolve", MessageStyle.NORMAL);
            return;
        }
        // Sets the level to the first evolution's required level. Any later entries in the list
        // are never used.
        activePartyMember.level = ((Evolution) evolutions.get(0)).requiredLevel;
        Client.clientHolder.startEvolution(activePartyMember, true);
    }
    
    @Override
    public int getOrder() {
        return 8;
    }
}
