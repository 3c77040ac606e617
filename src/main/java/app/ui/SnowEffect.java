/*
 * Draws 48 flakes, starting from random positions, each time the overlay renders. Positions and
 * alpha advance in fixed steps based on elapsed time, and the fading flag sets which way alpha
 * moves. init must run before render, since render reads the flake arrays.
 */
package app.ui;

import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * Snow: flakes that drift down and sideways across the view, fading in and out with the weather.
 */
public final class SnowEffect extends OverlayBase {
    public long lastStep = TimeState.getTimestamp();
    public int alpha = 0;
    /** Each flake's place in the view, in pixels from its top left corner. */
    public int[] flakeX;
    public int[] flakeY;

    public SnowEffect(Weather type, boolean startVisible) {
        super(type, startVisible);
    }

    @Override
    public final void init() {
        // startVisible shows the snow at full alpha at once instead of fading it in.
        this.alpha = this.startVisible ? 255 : 0;
        this.flakeX = new int[48];
        this.flakeY = new int[48];
        for (int i = 0; i < this.flakeX.length; i++) {
            // Starting positions fall between 0 and 1023. Because drawing wraps them by the view's
            // size, any value works.
            this.flakeX[i] = RandomUtil.nextInt(1024);
            this.flakeY[i] = RandomUtil.nextInt(1024);
        }
    }

    @Override
    public final void render(Renderer batch) {
        long now = TimeState.currentTime;
        // Every 40 ms the flakes fall a pixel, every other one drifting a pixel sideways, and the
        // alpha moves 20 towards shown or faded.
        if (this.lastStep + 40L < now) {
            // Only one step is taken per render, however much time has passed, so long frames slow
            // the snow down.
            this.lastStep = now;
            for (int i = 0; i < this.flakeX.length; i++) {
                this.flakeY[i]++;
                this.flakeX[i] += i % 2 == 0 ? 1 : -1;
            }
            if (this.fading) {
                // Fading from 255 takes 13 steps, going 255, 235, ..., 15, 0, which is at least
                // 520 ms.
                this.alpha = Math.max(0, this.alpha - 20);
            } else {
                this.alpha = Math.min(255, this.alpha + 20);
            }
        }
        // Steps still run while the snow is hidden, so a later fade-in continues from the flakes'
        // current positions.
        if (this.alpha < 1) {
            return;
        }
        BoundingBox view = GameClient.clientHolder.world.getBounds();
        // The minimum of 1 keeps floorMod from dividing by zero when the view has no size.
        int width = Math.max(1, (int) view.getWidth());
        int height = Math.max(1, (int) view.getHeight());
        Frame flake = SpriteSheetLoader.getInstance().iconFrames[0].getRegion();
        // Scales only the alpha of the base colour. For example, alpha 128 draws at about 0.5
        // opacity.
        batch.setColor(BlendMode.BASE.cpy().mul(1.0F, 1.0F, 1.0F, this.alpha / 255.0F));
        for (int i = 0; i < this.flakeX.length; i++) {
            // Flakes wrap around the view, so they keep falling wherever the camera goes.
            batch.drawImage(flake, view.min.x + Math.floorMod(this.flakeX[i], width), view.min.y + Math.floorMod(this.flakeY[i], height));
        }
        // Resets the batch colour so later draws are not tinted.
        batch.setColor(BlendMode.DEFAULT);
    }
}
