/*
 * Maps the shared clock to a frame index. The per-instance offset, which randomizeOffset sets
 * within one frame length, shifts when each instance changes frame.
 */
package app.ui;

public final class FrameCycle {
    public int offset;
    public int frameCount;
    public int frameLength;

    public FrameCycle(final int count, final int length) {
        this.offset = 0;
        this.frameCount = count;
        this.frameLength = length;
    }

    public int getOffset() {
        return this.offset;
    }

    public FrameCycle setOffset(final int offset) {
        this.offset = offset;
        return this;
    }

    public FrameCycle randomizeOffset() {
        this.offset = RandomUtil.nextInt(this.frameLength);
        return this;
    }

    /**
     * Example: with offset 10, frameLength 100 and 4 frames, at time 395 this gives (405 / 100) %
     * 4 = 0.
     */
    public int currentFrame() {
        return (int) ((TimeState.currentTime + this.offset) / this.frameLength % this.frameCount);
    }
}
