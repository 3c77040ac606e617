/*
 * A shared holder for the 3D map's draw queue, particles, camera, viewport and light, with a way
 * to post events to the render loop. stop drops the per-map parts.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

/**
 * The 3D map as the entities' renderers reach it (GameClient.scene, also screenEffects): the
 * queue drawn over the map, its particles and camera (graphics), the mobile viewport, and the
 * events posted to it, which run on the render loop. The 3D map screen sets the queue, particles
 * and camera while it runs; they are null otherwise.
 */
public final class WorldScene {
    public RenderQueue overlayQueue;
    public MapParticles particles;
    public OrbitCamera camera;
    /**
     * graphics is this same object, so code that reaches it as graphics sees the same fields.
     */
    public final WorldScene graphics = this;
    public final ViewportParams viewport = new ViewportParams();
    /** The colour of the world's light on lit quads; no file sets another, so it stays white. */
    public final Color light = new Color(Color.WHITE);
    /** Set when a flash of the screen is posted, cleared once it shows. */
    public boolean flashPending;

    public MapParticles getParticles() {
        return this.particles;
    }

    public OrbitCamera getCamera() {
        return this.camera;
    }

    public void post(Runnable event) {
        // Every event goes to ClientContext.renderer, so it runs there and not on the caller's
        // thread.
        ClientContext.renderer.post(event);
    }

    /** The map stops: its queue, particles and camera are dropped until a map screen runs again. */
    public void stop() {
        // After stop, getParticles and getCamera return null until a screen sets them again.
        this.overlayQueue = null;
        this.particles = null;
        this.camera = null;
        this.flashPending = false;
    }
}
