/*
 * A Team fixed to the DAYCARE key, with nothing else of its own.
 */
package app.ui;

/**
 * The DAYCARE team, registered when the server announces it.
 */
public final class DaycareTeam extends Team {
    public DaycareTeam() {
        super(ConstantsKeys.DAYCARE);
    }
}
