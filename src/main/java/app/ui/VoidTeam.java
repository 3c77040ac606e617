/*
 * A Team whose only change is to pass ConstantsKeys.VOID to the Team constructor.
 */
package app.ui;

/**
 * The VOID team: the slots that hold a monster shown outside any team, such as the breeding
 * window's parents (ItemSlotWidget). The session keeps it from its start.
 */
public final class VoidTeam extends Team {
    public VoidTeam() {
        super(ConstantsKeys.VOID);
    }
}
