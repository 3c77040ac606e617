/*
 * Holds spawn settings for a particle layer. reset picks a random type, zeroes the count and
 * places a base point from the scene bounds, with the spawn point offset diagonally from it by a
 * random step.
 */
package app.ui;

public final class Spawner {
	public final ParticleLayer world;
    public int spawnType, spawnCount;
    public int baseX, baseY;
    public int spawnX, spawnY;
    public long lastSpawnTime;
    public boolean ready;

    public Spawner(ParticleLayer world) {
		this.world = world;
        spawnType = 2;
        spawnCount = 0;
        this.lastSpawnTime = TimeState.getTimestamp();
        this.ready = false;
    }
    
    public final void reset(boolean onLastPixel) {
        spawnType = RandomUtil.nextInt(3);
        spawnCount = 0;
        BoundsTracker cfg = GameClient.clientHolder.sceneHolder.getScene();
        baseX = RandomUtil.range((int)cfg.center.x, (int)(cfg.extent.x * 2)) - (int)cfg.offset.x / 2;
        baseY = RandomUtil.range((int)cfg.center.y, (int)(cfg.extent.y * 2)) - (int)cfg.offset.y / 2;
	    // Passing false adds 5 to r. With r=10, spawnX is baseX+210 and spawnY is baseY-640.
	    int r = RandomUtil.nextInt(15) + (onLastPixel ? 0 : 5);
	    spawnX = baseX + r * 21;
		spawnY = baseY - r * 64;
        // ready is only ever set true here: once the weather fades out, a spawner stops at its reset.
        if (world.fading) {
	        this.ready = true;
        }
    }
}
