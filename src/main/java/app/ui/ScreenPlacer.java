/*
 * Holds a drop's place, frame and start time, which is taken from TimeState at construction.
 * layout picks a new random place, and the owner's fading flag decides whether the drop is marked
 * for refresh.
 */
package app.ui;

/**
 * One rain drop of a {@link RainParticleSystem}: it falls from its start towards centerX, then
 * plays its splash frames (tick) and is laid out again.
 */
public final class ScreenPlacer {
    public final RainParticleSystem owner;
    public int centerX;
    public int posX, posY;
    public int tick;
    public long startTime;
    public boolean needsRefresh;

    public ScreenPlacer(RainParticleSystem owner) {
        this.owner = owner;
        this.startTime = TimeState.getTimestamp();
    }

    /**
     * Places the drop at a random point of the scene and starts it up to 15 steps above it. Without
     * onLastPixel it starts 5 steps higher. Once the weather fades out, a drop stops here.
     */
    public final void layout(boolean onLastPixel) {
        // Restarts the splash frames for the new fall.
        tick = 0;
        BoundsTracker cfg = GameClient.clientHolder.sceneHolder.getScene();
        // The cast binds before the division, so offset.x is truncated first and then halved in
        // whole numbers: 7.9 gives 3.
        centerX = RandomUtil.range((int) cfg.center.x, (int) (cfg.extent.x * 2)) - (int) cfg.offset.x / 2;
        int baseY = RandomUtil.range((int) cfg.center.y, (int) (cfg.extent.y * 2)) - (int) cfg.offset.y / 2;
        // Each step moves the drop 16 left and 32 down, so it starts r steps up and right.
        int r = RandomUtil.nextInt(15) + (onLastPixel ? 0 : 5);
        // With r = 3 the drop starts at centerX + 48 and baseY - 96, three steps back along its
        // path.
        posX = centerX + r * 16;
        posY = baseY - r * 32;
        if (owner.fading) {
            needsRefresh = true;
        }
    }
}
