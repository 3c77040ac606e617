/*
 * A tween listener that starts one or two particle controllers on any tween event; the event type
 * and tween are not read.
 */
package app.ui;

import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerExt;

public final class DualParticleStarter implements TweenListener {
    public final ParticleControllerExt primary;
    public final ParticleControllerExt secondary;

    public DualParticleStarter(ParticleControllerExt primary, ParticleControllerExt secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void onEvent(int type, Tween tween) {
        this.primary.start();
        // The secondary controller is optional and skipped when null, while primary is started
        // unconditionally and so must be set.
        if (this.secondary != null) {
            this.secondary.start();
        }

    }
}
