/*
 * Animates rain drop sprites over a weather overlay. init picks the step delay and drop count from
 * the weather type and lays out each drop. render steps every drop not flagged for refresh at most
 * once per delay, then draws it with the frame for its current tick.
 */
package app.ui;

public final class RainParticleSystem extends OverlayBase {

    public ScreenPlacer[] particles;
    public int fallOffset;

    public RainParticleSystem(Weather weather, boolean visible) {
        super(weather, visible);
    }

    @Override
    public final void init() {
        super.init();
        int count;
        if (type == Weather.HEAVY_RAIN_WITH_THUNDER) {
            // Thunderstorms step drops every 20 time units instead of 35 and use 40 base drops
            // instead of 30; the array holds 1.4 times the base, 56 or 42.
            fallOffset = 20;
            count = 40;
        } else {
            fallOffset = 35;
            count = 30;
        }
        particles = new ScreenPlacer[(int) (count * 1.4)];
        for (int i = 0; i < particles.length; i++) {
            particles[i] = new ScreenPlacer(this);
            particles[i].layout(startVisible);
        }
    }

    @Override
    public final void render(Renderer context) {
        super.render(context);
        for (var particle : particles) {
            if (particle.needsRefresh) continue;
            RainParticleSystem owner = particle.owner;
            long now;
            // A drop steps only once more than fallOffset has passed since its last step, and
            // startTime is reset so the next step waits again.
            if (particle.startTime + owner.fallOffset < (now = TimeState.currentTime)) {
                particle.startTime = now;
                // While right of centerX the drop moves 16 left and 32 down per step; once at or
                // left of it, it steps through frames instead.
                if (particle.posX > particle.centerX) {
                    particle.posX -= 16;
                    particle.posY += 32;
                } else {
                    Weather current = owner.type;
                    // The two rain types step tick 0, 1, 4, 5, skipping 2 and 3; other weather
                    // steps 0 to 3. The last tick calls layout(false) instead of advancing.
                    if (current == Weather.RAINY_WEATHER || current == Weather.RAIN_WITH_THUNDER) {
                        if (particle.tick == 0) {
                            particle.tick = 1;
                        } else if (particle.tick == 1) {
                            particle.tick = 4;
                        } else if (particle.tick == 4) {
                            particle.tick = 5;
                        } else if (particle.tick == 5) {
                            particle.layout(false);
                        }
                    } else {
                        switch (particle.tick) {
                            case 0, 1, 2 -> particle.tick++;
                            case 3 -> particle.layout(false);
                        }
                    }
                }

            }

            var appearance = SpriteSheetLoader.getInstance();
            TextureRegionAsset frame;
            if (particle.tick >= 0 && particle.tick < appearance.backFrames.length) {
                frame = appearance.backFrames[particle.tick];
            } else {
                frame = null;
            }

            context.drawImage(frame.getRegion(), particle.posX, particle.posY);
        }
    }

}
