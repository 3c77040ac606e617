/*
 * A team fixed to the PARTY key, with no other state.
 */
package app.ui;

/**
 * The PARTY team, registered when the server announces it.
 */
public final class PartyTeam extends Team {
    public PartyTeam() {
        super(ConstantsKeys.PARTY);
    }
}
