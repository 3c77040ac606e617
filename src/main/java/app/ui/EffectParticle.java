package app.ui;

import com.badlogic.gdx.graphics.g2d.Sprite;

/** One particle of an emitter: a sprite that takes its region and origin from the emitter's sprites. */
public final class EffectParticle extends Sprite {
}
