package app.ui;

/**
 * Renderable representation of a 3D model that spins once placed in the game world.
 */
public final class SpinningModelRenderable extends RenderNode {
    public Unit2 scene;
    /**
     * Actual loaded 3D model.
     */
    public ActionDef modelInstance;
    /**
     * Time to wait before showing the model.
     */
    public int delayMs;
    /**
     * Time this renderable was mounted at.
     */
    public final long startTime = TimeState.getTimestamp();
    /**
     * Current rotation of the model.
     */
    public float rotation;

    public SpinningModelRenderable(Unit2 scene, ActionDef model) {
        this.scene = scene;
        this.modelInstance = model;
        this.delayMs = (100);
        model.setAnimation(0, false);
    }

    @Override
    public final void render(RenderQueue queue, BitSortedList state, OrbitCamera pass, float x, float y, float z) {
        // Nothing is drawn until delayMs (100) has passed since startTime.
        if(TimeState.currentTime - this.startTime < delayMs) {
            return;
        }

        // Coordinates are scaled by a quarter, e.g. posX 8 gives 2.0. The height axis takes the
        // weight, and the depth axis takes posY.
        modelInstance.transform.setTranslation(scene.getPosX() * 1/4f, scene.getWeight() * 1/4f, scene.getPosY() * 1/4f);
        modelInstance.transform.setOffset(0.125F, 0.1F, 0.2F);
        modelInstance.transform.setScale(0.75F, 0.75F, 0.75F);
        // Rotation grows by frameDelta on every drawn frame, so it does not advance during the
        // delay.
        modelInstance.setRotation(rotation += ClientContext.graphics.deltaTime);
        queue.submit(modelInstance, state);
    }

    @Override
    public final boolean isVisible() {
        // Visibility uses its own 500 threshold, independent of delayMs.
        return TimeState.currentTime - this.startTime > 500L;
    }
}
