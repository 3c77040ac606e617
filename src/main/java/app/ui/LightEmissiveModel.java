/*
 * Animated model that tints other models. Each constructor builds a glow tint from the base color
 * and a grey halo tint scaled by intensity, and adds both to every model listed in targetIds.
 * update flickers both tints over a random cycle when pulsing. It also adds or removes the halo
 * when the resolved mode changes. The copy constructor shares targetIds and baseColor but makes
 * its own tints.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class LightEmissiveModel extends ActionDef {
	// per-instance light state
	public float intensity = 1.0f;
	/**
	 * 0 means follow the clock; any other value is used as it is, and 2 strips the halo.
	 */
	public int mode;
	/**
	 * Starts at 0, which no resolved mode equals, so the first update with targets always applies
	 * the halo state.
	 */
	public int lastMode;

	// light color
	public Color baseColor;

	// appearance
	public ColorTint glowLight;
	public ColorTint haloLight;
	/**
	 * Seconds into the current flicker cycle.
	 */
	public float flashTimer;
	/**
	 * Cycle length in milliseconds. It starts at 0, so the first update ends a cycle at once and
	 * draws a new period.
	 */
	public int flashPeriod;
	public boolean pulsing;

	/**
	 * Static scratch vector, shared by every instance and overwritten on each applyTransform call.
	 */
	public static final Vector3 scratchVector = new Vector3();
	public int[] targetIds;

	public LightEmissiveModel(LightEmissiveModel groundTile) {
		super(groundTile);
		targetIds = groundTile.targetIds;
		pulsing = groundTile.pulsing;
		intensity = groundTile.intensity;
		baseColor = groundTile.baseColor;
		// cpy keeps the shared baseColor from being scaled in place; intensity 1 gives 20% of the
		// base color.
		glowLight = new ColorTint(ColorTint.glowType, baseColor.cpy().mul(intensity * 0.2f));
		// Halo grey is 0.6 + 0.21 × intensity with alpha 0.1, so intensity 1 gives 0.81.
		haloLight = new ColorTint(ColorTint.haloType, new Color(0.6f + intensity * 0.21f, 0.6f + intensity * 0.21f, 0.6f + intensity * 0.21f, 0.1f));
		if (targetIds != null) {
			for (int n : targetIds) {
				models.get(n).add(glowLight);
				models.get(n).add(haloLight);
			}
		}
	}

	public LightEmissiveModel(SceneModel mesh, Color baseColor, boolean pulsing, float intensity, int... targetIds) {
		super(mesh, "LightEmissiveModel", 64.0f, null);
		setActive(true);
		if (!mesh.parts.isEmpty()) {
			playAnimation(0, true);
		}
		this.baseColor = baseColor;
		this.pulsing = pulsing;
		this.intensity = intensity;
		this.glowLight = new ColorTint(ColorTint.glowType, baseColor.cpy().mul(intensity * 0.2f));
		this.haloLight = new ColorTint(ColorTint.haloType, new Color(0.6f + intensity * 0.21f, 0.6f + intensity * 0.21f, 0.6f + intensity * 0.21f, 0.1f));
		this.targetIds = targetIds;
		for (int n : targetIds) {
			models.get(n).add(glowLight);
			models.get(n).add(haloLight);
		}
	}

	@Override
	public final void update(float time, float delta) {
		super.update(time, delta);
		if (this.targetIds == null) {
			return;
		}
		// restart the flicker cycle every flashPeriod ms
		this.flashTimer += delta;
		// flashPeriod is in milliseconds and flashTimer in seconds, hence the division by 1000.
		if (this.flashTimer >= (float) this.flashPeriod / 1000.0f) {
			this.flashTimer = 0.0f;
			this.flashPeriod = RandomUtil.range(2000, 5000);
		}
		// mode 0 follows the clock: 2 from 6 to 17 o'clock, else 4
		int n2;
		if ((n2 = this.mode) == 0) {
			int n4;
			n2 = (n4 = SeasonClock.INSTANCE.getHourOfDay()) >= 6 && n4 < 17 ? 2 : 4;
		}
		// The halo is only touched when the resolved mode differs from lastMode, which is updated
		// to it here.
		if (n2 != this.lastMode) {
			int n6;
			if ((n6 = this.mode) == 0) {
				int n7;
				n6 = (n7 = SeasonClock.INSTANCE.getHourOfDay()) >= 6 && n7 < 17 ? 2 : 4;
			}
			this.lastMode = n6;
			if (n6 == 2) {
				for (int n8 : this.targetIds) {
					models.get(n8).removeMask(ColorTint.haloType);
				}
			} else {
				for (int n9 : this.targetIds) {
					models.get(n9).add(this.haloLight);
				}
			}
		}
		if (this.pulsing) {
			float b;
			// Folds the cycle fraction into a triangle that peaks at 0.5: a fraction of 0.3 stays
			// 0.3, and 0.8 becomes 0.2.
			if ((b = this.flashTimer * 1000.0f / (float) this.flashPeriod) > 0.5f) {
				b = 1.0f - b;
			}
			// Intensity 5 at b 0.5 gives 0.5 × 0.5, or 25% of each base channel.
			float c = this.intensity / 10.0f;
			this.glowLight.color.set(this.baseColor.r * b * c, this.baseColor.g * b * c, this.baseColor.b * b * c, 1.0f);
			// Halo grey swings between 0.55 and 0.675 as b moves between 0 and 0.5.
			this.haloLight.color.set(0.55f + 0.25f * b, 0.55f + 0.25f * b, 0.55f + 0.25f * b, 0.1f);
		}
	}

	@Override
	public void applyTransform(Vector3 vec3) {
		Matrix4 matrix = transform;
		// Offsets the position by +0.15 in y and -0.05 in z, changing only the translation of
		// transform.
		matrix.setTranslation(scratchVector.set(vec3.x, vec3.y, vec3.z).add(0.0f, 0.15f, -0.05f));
	}

	@Override
	public final ActionDef duplicate() {
		// The copy constructor also adds the clone's own new tints to every target model.
		LightEmissiveModel renderer = new LightEmissiveModel(this);
		renderer.cloned = true;
		return renderer;
	}
}
