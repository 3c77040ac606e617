/*
 * A singleton factory. For ids other than 2, create ignores kind and passes moveType as the facing
 * of an anonymous MovementPattern with no actions, so its nextStep always returns null.
 */
package app.ui;

/**
 * Makes an NPC's movement pattern from the pattern id the server sends. Pattern 2 walks in all
 * four directions; no table of the other ids ships, so every other id stands still facing its
 * move type.
 */
public final class MovementPatterns {
    public static final MovementPatterns instance = new MovementPatterns();

    public static MovementPatterns getInstance() {
        return instance;
    }

    public MovementPattern create(byte kind, byte patternId, byte moveType) {
        if (patternId == 2) {
            return new WalkAllDirections();
        }
        return new MovementPattern(patternId, moveType) {
        };
    }
}
