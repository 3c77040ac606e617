package app.ui;

/**
 * The PARTY team, registered when the server announces it.
 */
public final class PartyTeam extends ObjectRegistry2 {
    public PartyTeam() {
        super(ConstantsKeys.PARTY);
    }
}
