/*
 * Turns an effect and frame pair into a scene flash step. Each call makes a new step and the class
 * keeps no state.
 */
package app.ui;

/**
 * The effect sheets that a scene shows frames of: a region is one frame (idx) of one effect's
 * sheet (rect), and showing it is a scene step.
 */
public final class Atlas {
    /** The step that shows frame idx of effect rect, held until the next step. */
    public ActorBuilder regionAt(int rect, int idx) {
        return Scene.flash(-1, rect, idx, 0, 0, 0F);
    }
}
