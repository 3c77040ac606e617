package app.ui;

/**
 * The EVENT team, registered when the server announces it.
 */
public final class EventTeam extends ObjectRegistry2 {
    public EventTeam() {
        super(ConstantsKeys.EVENT);
    }
}
