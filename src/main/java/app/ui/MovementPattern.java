/*
 * The base class for how an NPC wanders, and subclasses override any of its four hooks. By default
 * there is no delay, no movement while the game is paused, a uniformly random action, and an
 * inclusive rectangular range check.
 */
package app.ui;

/**
 * How an NPC wanders: the actions it may take, the delay between two steps and the range around
 * its spawn tile that it keeps to. {@link Npc} asks for the next step and checks its target.
 */
public abstract class MovementPattern {
    public final byte id;
    /** The direction the NPC faces before its first step. */
    public final byte facing;
    /**
     * Not final, because setSequence replaces the whole array and nextStep reads whichever array
     * is current.
     */
    public MapAction[] nodes;

    public MovementPattern(final byte id, final byte facing, final MapAction... nodes) {
        this.id = id;
        this.facing = facing;
        this.nodes = nodes;
    }

    public final void setSequence(final MapAction[] nodes) {
        this.nodes = nodes;
    }

    /** Milliseconds between two steps. */
    public int getDelay() {
        return 0;
    }

    /** Whether the NPC keeps moving while the game is paused. */
    public boolean runsWhilePaused() {
        return false;
    }

    /** One of the pattern's actions, picked at random; null when it has none. */
    public MapAction nextStep(final int step, final int rangeX, final int rangeY) {
        // step, rangeX and rangeY are ignored here. An empty array returns null before
        // RandomUtil.nextInt is reached.
        return this.nodes.length == 0 ? null : this.nodes[RandomUtil.nextInt(this.nodes.length)];
    }

    /** Whether x, y lies within rangeX, rangeY tiles of the spawn tile. */
    public boolean isWithinRange(final short x, final short y, final short spawnX, final short spawnY, final int rangeX, final int rangeY) {
        // The box is inclusive: with rangeX 2 and spawn x 10, x values 8 to 12 pass. The
        // subtraction is done in int, so the short operands cannot overflow.
        return Math.abs(x - spawnX) <= rangeX && Math.abs(y - spawnY) <= rangeY;
    }
}
