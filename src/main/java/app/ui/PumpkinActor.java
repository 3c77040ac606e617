/*
 * Animates a pumpkin model each frame. It bobs up to 0.75 units above its base with smooth easing
 * and flips direction at the end of every phase. It also pulses its emissive and diffuse tints
 * with a triangle wave whose period is drawn again after each cycle. The constructor creates the
 * tint layers on the model's groups, and update rewrites their colors. A spinning pumpkin starts
 * with its base y mirrored and its bob reversed, and it is set upside down and turned about Y
 * every frame.
 */
package app.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public final class PumpkinActor extends ActionDef {
	public static final Vector3 tmpVector = new Vector3();
	public boolean spinning;
	public Vector3 baseRotation;
	public boolean bobbing;
	public float phaseDuration;
	public float phaseTime;
	public ColorTint glowLayer;

	public boolean reversed;
	public ColorTint pulseLayer;
	public int pulseDuration;
	public float animTime;
	public int lastState;

	@Override
	public final void update(final float time, final float alpha) {
		if (this.spinning) {
			this.transform.setToRotation(Vector3.X, -180.0F);
			this.transform.rotate(Vector3.Y, 180.0F);
		}

		final Vector3 position = tmpVector;
		position.set(this.baseRotation);
		if (this.bobbing) {
			// Progress is the fraction of the phase that has passed. For example, 0.5 s into a 2 s
			// phase gives 0.25, and smooth(0.25) = 0.15625 lifts the pumpkin 0.117. When reversed,
			// the same moment gives 0.75, so the pumpkin descends.
			float progress = this.phaseTime / this.phaseDuration;
			if (this.reversed) {
				progress = 1.0F - progress;
			}

			position.y = Interpolation.smooth.apply(progress) * 0.75F + position.y;
		}

		this.transform.setTranslation(position);
		// The timers advance only after the translation is applied, so each frame shows the pose
		// for the time before this frame's delta.
		final float delta = ClientContext.graphics.deltaTime;
		this.animTime = this.animTime + delta;
		this.phaseTime = this.phaseTime + delta;
		// Resetting to zero drops any time past the phase end. Flipping reversed turns the rise
		// into a fall, which gives a continuous up-and-down bob.
		if (this.phaseTime > this.phaseDuration) {
			this.phaseTime = 0.0F;
			this.reversed = !this.reversed;
		}

		// pulseDuration is in milliseconds while animTime is in seconds, hence the division by
		// 1000. Later periods come from range(1000, 2500), a shorter span than the constructor's
		// first period.
		if (this.animTime >= (float)this.pulseDuration / 1000.0F) {
			this.animTime = 0.0F;
			this.pulseDuration = RandomUtil.range(1000, 2500);
		}

		// lastState starts at 0 and state is always 4, so this branch runs only on the first
		// update.
		final int state = 4;
		if (state != this.lastState) {
			this.lastState = state;
			((ModelGroup)this.groups.get(1)).add(this.glowLayer);
		}

		// triangle wave over the pulse period
		float pulse = this.animTime * 1000.0F / (float)this.pulseDuration;
		// Mirroring past the midpoint keeps pulse between 0 and 0.5. For example, a fraction of
		// 0.7 becomes 0.3.
		if (pulse > 0.5F) {
			pulse = 1.0F - pulse;
		}

		final Color white = Color.WHITE;
		// The emissive tint goes from black to white × 0.25 at the peak, because pulse reaches at
		// most 0.5 and is halved again.
		this.pulseLayer.color.set(white.r * pulse * 0.5F, white.g * pulse * 0.5F, white.b * pulse * 0.5F, 1.0F);
		final Color glow = this.glowLayer.color;
		// Brightness moves between 0.55 and 0.675 (0.5 × 0.25 + 0.55) as pulse goes from 0 to 0.5.
		final float brightness = pulse * 0.25F + 0.55F;
		glow.set(brightness, brightness, brightness, 0.1F);
	}

	@Override
	public final void onFinished() {
	}

	public PumpkinActor(final SceneModel model, final TileSet world, final float scale,
	                    final float phaseDuration, final Vector3 base, final boolean spinning) {
		super(model, "PumpkinObject", scale, (Object)null);
		this.setActive(true);
		this.bobbing = true;
		this.baseRotation = base;
		this.spinning = spinning;
		((SceneNode)this.instances.get(0)).localTransform.scale(scale, scale, scale);
		if (spinning) {
			this.baseRotation = new Vector3(base.x, -base.y, base.z);
			this.reversed = true;
		}

		this.setupAll();
		float strength = 1.0F;
		if (spinning) {
			// A spinning pumpkin uses a quarter of the tint strength, so it glows more dimly.
			strength = 0.25F;
			final ModelGroup group = (ModelGroup)this.groups.get(0);
			// This overlay tint stays on group 0, but the field is reassigned below. After that,
			// update recolors only the diffuse layer created later.
			this.glowLayer = new ColorTint(ColorTint.overlayType, new Color(0.45250002F, 0.45250002F, 0.45250002F, 0.1F));
			group.add(this.glowLayer);
		}

		final ModelGroup pulseGroup = (ModelGroup)this.groups.get(1);
		// The emissive orange is scaled by strength × 0.2, which is 0.2 normally and 0.05 when
		// spinning.
		this.pulseLayer = new ColorTint(ColorTint.emissiveType, Color.ORANGE.cpy().mul(strength * 0.2F));
		pulseGroup.add(this.pulseLayer);
		final ModelGroup glowGroup = (ModelGroup)this.groups.get(1);
		// The diffuse grey is 0.81 when strength is 1 and 0.6525 when strength is 0.25.
		final float grey = strength * 0.21F + 0.6F;
		this.glowLayer = new ColorTint(ColorTint.diffuseType, new Color(grey, grey, grey, 0.1F));
		glowGroup.add(this.glowLayer);
		// The first pulse period is drawn from range(3000, 5000) milliseconds.
		this.pulseDuration = RandomUtil.range(3000, 5000);
		this.phaseDuration = phaseDuration;
	}

	static {
		new Vector3();
	}
}
