/*
 * Supplies default passes for the NPC renderers: drawLayer and drawBody each do their one shared
 * step and return true.
 */
package app.ui;

/**
 * The base of the NPC renderers, which hand drawing back to it while their NPC shows an effect in
 * its slot: it draws only what every entity has, its shadow in 2D and the hand marker beneath it
 * in 3D.
 */
public abstract class EntityRenderer extends RenderableBase {
    public EntityRenderer(Entity entity) {
        super(entity);
    }

    @Override
    public boolean drawLayer(Renderer renderer, int frame, boolean mirrored) {
        // Both passes ignore the frame, and drawLayer also ignores mirroring; only drawBody passes
        // its flip on.
        drawShadow(255, renderer);
        return true;
    }

    @Override
    public boolean drawBody(OrbitCamera pass, RenderQueue queue, BitSortedList rig, int frame, boolean flip) {
        drawHeldItem(pass, queue, rig, flip, false);
        return true;
    }
}
