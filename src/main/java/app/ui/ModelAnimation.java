/*
 * Holds an animation's name, duration and list of keyframe tracks for its nodes; all are public
 * and filled in by whoever reads the animation.
 */
package app.ui;

/**
 * One animation of a model: its name, its length in seconds (duration) and its per-node keyframes (nodeAnimations).
 */
public final class ModelAnimation {

    /**
     * The field is not final, so the list may be replaced as well as filled.
     */
    public ActorList nodeAnimations;

    public String name;

    public float duration;

    /** Standard constructor. */
    public ModelAnimation() {
        // Only the entry list is created; name stays null and duration stays 0.
        this.nodeAnimations = new ActorList();
    }
}
