/*
 * Uploads a per-renderable light color array to a shader uniform. When the renderable has no
 * lights, it sends six white RGB triples. Otherwise it seeds the buffer from the tint color or
 * black, then adds directional lights and point lights relative to the renderable's position,
 * clamps the result and uploads it.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

public final class LightColorUniform extends AbstractGlobalFilter {
	public static final float[] WHITE_VALUES = new float[]{1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F};
	/**
	 * Shared by every instance and overwritten on each lit call with the renderable's translation,
	 * which the point-light terms then use.
	 */
	public static final Vector3 LIGHT_ORIGIN = new Vector3();
	public final TransformMatrix colorBuffer = new TransformMatrix();
	public final int startIndex;
	public final int endIndex;

	/**
	 * Each argument is the first list index used, so directional or point lights before it are
	 * skipped.
	 */
	public LightColorUniform(int dirLights, int pointLights) {
		this.startIndex = dirLights;
		this.endIndex = pointLights;
	}

	@Override
	public final void set(RenderContext program, int location, Renderable combinedAttributes, final BitSortedList attributes) {
		if (combinedAttributes.lights == null) {
			program.program.glUniform3fv(program.loc(location), 6, WHITE_VALUES, 0);
		} else {
			combinedAttributes.transform.getTranslation(LIGHT_ORIGIN);
			if (attributes.hasMask(ColorTint.TINT_KEY)) {
				this.colorBuffer.setColor(((ColorTint) attributes.findEntry(ColorTint.TINT_KEY)).color);
			} else {
				this.colorBuffer.setColor(Color.BLACK);
			}

			Object list;
			if (attributes.hasMask(DirectionalLightsAttribute.TYPE_DIRECTIONAL_LIGHTS)) {
				list = ((DirectionalLightsAttribute) attributes.findEntry(DirectionalLightsAttribute.TYPE_DIRECTIONAL_LIGHTS)).lights;

				for (int i = this.startIndex; i < ((ActorList) list).size; ++i) {
					this.colorBuffer.addScaledOffset(((PairKey) ((ActorList) list).get(i)).first, ((PairKey) ((ActorList) list).get(i)).offset);
				}
			}

			if (attributes.hasMask(PointLightsAttribute.TYPE_POINT_LIGHTS)) {
				list = ((PointLightsAttribute) attributes.findEntry(PointLightsAttribute.TYPE_POINT_LIGHTS)).lights;

				for (int i = this.endIndex; i < ((ActorList) list).size; ++i) {
					this.colorBuffer.addPointLight(((StyleKey) ((ActorList) list).get(i)).color, ((StyleKey) ((ActorList) list).get(i)).extras, LIGHT_ORIGIN, ((StyleKey) ((ActorList) list).get(i)).scale);
				}
			}

			this.colorBuffer.clamp();
			// The vector count is values.length / 3; for example, 18 floats upload as 6 RGB
			// triples.
			program.program.glUniform3fv(program.loc(location), colorBuffer.values.length / 3, this.colorBuffer.values, 0);
		}

	}
}
