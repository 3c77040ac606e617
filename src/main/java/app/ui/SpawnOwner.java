/*
 * Holds one reference, target, set in the constructor; it is public and not final, so it can be
 * replaced afterwards.
 */
package app.ui;

/**
 * What asks to enter the spawn preview with a team: ServerCheckTask lets it in only while the
 * session holds a creature in target's lineup.
 */
public class SpawnOwner {

    public ConstantsKeys target;

    public SpawnOwner(ConstantsKeys target) {
        this.target = target;
    }
}
