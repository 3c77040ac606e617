/*
 * Picks which of several frame states to show from the static ticks counter, which all instances
 * share, by cycling through per-frame durations that add up to totalDuration. One constructor
 * takes an explicit duration per frame. The other gives every frame the same interval, given in
 * seconds and converted to whole thousandths. getBody, getSpeed and getRadius each re-run
 * currentFrame and return a field of the chosen frame, so their values change as ticks advances.
 * getColor and getShape each create one object on first call and return that same object
 * afterwards.
 */
package app.ui;

public final class AnimatedTile implements Entity2 {
    /**
     * Static and shared by every tile. currentFrame reads it as elapsed time in the same units as
     * frameDurations.
     */
    public static long ticks = 0L;
    public static final long startMillis = System.currentTimeMillis();
    public static int instanceCount = 0;

    public int tileId;

    public int totalDuration;
    public ObjectState[] frames;
    public int[] frameDurations;
    public ObjectCopier propertiesCache;
    public EntityShape collisionCache;

    /**
     * Pairs state i with duration i, and totalDuration is their sum; for example, durations 100
     * and 200 give a cycle of 300.
     */
    public AnimatedTile(IntList durations, ActorList states) {
        this.frames = new ObjectState[states.size];
        this.frameDurations = durations.toArray();
        this.totalDuration = 0;

        for (int index = 0; index < durations.size; ++index) {
            this.frames[index] = (ObjectState) states.get(index);
            this.totalDuration += durations.get(index);
        }

    }

    public AnimatedTile(float interval, ActorList states) {
        int frameCount = states.size;
        this.frames = new ObjectState[frameCount];
        int frameDuration;
        // The interval is scaled by 1000 and truncated to int, and every frame gets that value;
        // for example, 0.25 with 4 states gives 250 per frame and a total of 1000.
        this.totalDuration = frameCount * (frameDuration = (int)(interval * 1000.0F));
        this.frameDurations = new int[frameCount];

        for (int index = 0; index < states.size; ++index) {
            this.frames[index] = (ObjectState) states.get(index);
            this.frameDurations[index] = frameDuration;
        }

    }

    public final ObjectState currentFrame() {
        ObjectState[] frames = this.frames;
        // Reduces the global tick count to a position inside one cycle; a totalDuration of 0 makes
        // this modulo throw ArithmeticException.
        int elapsed = (int) (ticks % (long) this.totalDuration);
        int[] durations;
        int frameCount = (durations = this.frameDurations).length;

        for (int index = 0; index < frameCount; ++index) {
            int duration;
            // The <= test means a position equal to a frame's duration still selects that frame.
            // With durations 100 and 200, position 100 gives frame 0, while 150 first subtracts
            // 100 and then selects frame 1 at 50.
            if (elapsed <= (duration = durations[index])) {
                return frames[index];
            }

            elapsed -= duration;
        }

        // Reached only when the durations walked by the loop add up to less than the elapsed
        // position.
        throw new GameRuntimeException("Could not determine current animation frame in AnimatedTiledMapTile.  This should never happen.");
    }

    @Override
    public final int getId() {
        return this.tileId;
    }

    @Override
    public final Frame getBody() {
        return this.currentFrame().kind;
    }

    @Override
    public final float getSpeed() {
        return this.currentFrame().radius;
    }

    @Override
    public final float getRadius() {
        return this.currentFrame().height;
    }

    @Override
    public final ObjectCopier getColor() {
        if (this.propertiesCache == null) {
            this.propertiesCache = new ObjectCopier();
        }

        return this.propertiesCache;
    }

    @Override
    public final EntityShape getShape() {
        if (this.collisionCache == null) {
            this.collisionCache = new EntityShape();
        }

        return this.collisionCache;
    }
}
