/*
 * Draws a world-sized tiled texture that scrolls left with time and fades in or out, plus three
 * emitters that now and then spawn sprites falling from the top edge. init must run before render,
 * because it sets the starting alpha and creates the emitters. Each render moves alpha toward 50
 * or 0, depending on fading, and skips all drawing while alpha is 0. Otherwise it draws the
 * texture first, spawns new particles if their timer allows, and draws every emitter last.
 */
package app.ui;

import com.badlogic.gdx.math.collision.BoundingBox;

import com.badlogic.gdx.graphics.Texture;

public final class ScrollingBackdrop extends OverlayBase {

    public long lastPulse = TimeState.getTimestamp();
    public long lastMeteor = TimeState.getTimestamp();
    public PlaceholderScreen[] sparks;
    public int alpha = 0;

    public ScrollingBackdrop(final Weather context, final boolean autoDispose) {
        super(context, autoDispose);
    }

    @Override
    public final void init() {
        // A visible start begins at the 50 cap; otherwise the backdrop fades in from 0.
        alpha = startVisible ? 50 : 0;
        sparks = new PlaceholderScreen[3];
        for (int i = 0; i < sparks.length; i++) sparks[i] = new PlaceholderScreen();
    }

    @Override
    public final void render(final Renderer batch) {
        // Alpha moves by 10 at most once per 30 ms and stays within 0..50, so a full fade takes
        // five steps, at least about 150 ms.
        if ((lastPulse + 30L) < TimeState.currentTime) {
            lastPulse = TimeState.currentTime;
            if (fading) {
                if (alpha > 0) alpha -= 10;
            } else {
                if (alpha < 50) alpha += 10;
            }
        }
        if (alpha < 1) return;

        final BoundingBox map = GameClient.clientHolder.world.getBounds();
        // The offset advances one pixel each 60 ms and wraps at 64; for example, at time 6000 it
        // is 100 % 64 = 36.
        final int offset = (int) (TimeState.currentTime / 60L % 64L);
        // Snaps min x to the 64 grid, starts one tile further left and subtracts the offset, so
        // shifted tiles still cover the edge. For min.x 130 and offset 36, the start is 128 - 64 -
        // 36 = 28.
        final int startX = (int) map.min.x / 64 * 64 - 64 - offset;
        final int startY = (int) map.min.y / 64 * 64 - 64;

        final Texture texture = SpriteSheetLoader.getInstance().frontSprite.getTexture();
        batch.setColor(BlendMode.tint.cpy()
                       .mul(1f, 1f, 1f, alpha / 255f));
        texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        // Repeat wrap lets the drawn region be larger than the texture. The extra 512 covers the
        // ground lost by starting one tile plus the offset before the bounds.
        batch.draw(texture, startX, startY, 0, 0, (int) map.getWidth() + 512, (int) map.getHeight() + 512);
        batch.setColor(BlendMode.DEFAULT);

        // particles
        if ((lastMeteor + 2500L) < TimeState.currentTime) {
            for (int i = 0; i < sparks.length; i++) {
                int r = RandomUtil.nextInt(100);
                if (r < 25) {
                    lastMeteor = TimeState.currentTime;
                    PlaceholderScreen particle = sparks[i];
                    final Sprite[] frames = new Sprite[1];
                    frames[0] = new Sprite(
                            SpriteSheetLoader.getInstance().iconFrames[2]);

                    BoundingBox map2 = GameClient.clientHolder.world.getBounds();
                    int x = RandomUtil.range(0, (int) map2.getWidth());
                    int y = (int) map2.getHeight();
                    int minSpeed = RandomUtil.range(0, 4) * 250;
                    int maxSpeed = RandomUtil.range(1, 3) * 500;
                    SinePathMover life2 = new SinePathMover(frames, minSpeed,
                            maxSpeed, new Vector2(x, y), new Vector2(x, 0));
                    // The path runs from the top edge straight down to y 0 in steps of 5 units. A
                    // height of 500 gives 100 steps, so stepX is 0 and stepY is -5.
                    int distance = (int) Math.floor(Math.abs(life2.position.distance(life2.target) / 5f));
                    life2.stepX = (life2.target.x - life2.position.x) / distance;
                    life2.stepY = (life2.target.y - life2.position.y) / distance;
                    particle.particles.add(life2);
                }
            }
        }
        // Existing particles are drawn each frame, whether or not a new one spawned.
        for (int i = 0; i < sparks.length; i++) {
            sparks[i].draw(batch);
        }
    }
}
