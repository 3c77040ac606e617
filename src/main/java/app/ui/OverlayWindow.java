/*
 * Window entity that builds a lift controller from the wide action layout, adds the controller's
 * view as a sprite and repositions the controller on every update. On dispose it clears the
 * player's overlay when a registry and a player exist.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class OverlayWindow extends EntityList2 {
    public static final float[] DEFAULT_SIZES = new float[]{30.0F, 82.0F, 0.0F, -10.0F};
    public static final byte[] DEFAULT_FLAGS = new byte[]{0, 0};
    public LiftController layout;

    public OverlayWindow(TileGridLayout grid) {
        super(grid);
        float[] sizes;
        (sizes = DEFAULT_SIZES)[0] = 30.0F;
        sizes[1] = 81.0F;
        AbilityFactory factory = AbilityFactory.getInstance();
        factory.getClass();
        ActionDef action = AbilityFactory.createPcWideLayout();
        LiftController controller = new LiftController(this, action, 0, sizes, DEFAULT_FLAGS, 0, false);
        this.layout = controller;
        controller.animate = false;
        this.addSprite(controller.view);
    }

    @Override
    public final void update(float delta) {
        super.update(delta);
        // The base update runs first, then the controller repositions its view.
        this.layout.updatePosition();
    }

    @Override
    public final void dispose() {
        super.dispose();
        EntityRegistry registry;
        // With no registry, dispose stops after the base cleanup. The overlay is reset to null at
        // Vector3.Zero only when a player is present.
        if ((registry = GameClient.registry) == null) {
            return;
        }

        Entity player;
        if ((player = registry.player) != null) {
            MoveController effects;
            (effects = player.effects).getClass();
            effects.setOverlay(null, false, Vector3.Zero);
        }

    }
}
