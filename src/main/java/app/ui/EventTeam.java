/*
 * Creates the Team keyed by ConstantsKeys.EVENT, with no behaviour of its own.
 */
package app.ui;

/**
 * The EVENT team, registered when the server announces it.
 */
public final class EventTeam extends Team {
    public EventTeam() {
        super(ConstantsKeys.EVENT);
    }
}
