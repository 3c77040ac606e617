/*
 * Computes six RGB values per rendered object and uploads them as a vec3 uniform array. The values
 * start from a tint colour, or from zero, then gain directional and point light contributions
 * through TransformMatrix.addScaledOffset, and are clamped to 0..1 before upload. Objects with no
 * lights get eighteen ones, which is six white entries.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Color;

import java.util.Arrays;

public final class ColorUniformSetter extends AbstractGlobalFilter
{
    /**
     * Eighteen ones fill six vec3 entries with white.
     */
    public static final float[] ONES = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    /**
     * Scratch vector for the object's translation. Being static, it is shared by every instance
     * and overwritten on each set call.
     */
    public static final Vector3 ORIGIN = new Vector3();

    public final int startIndex;
    public final int lightOffset;
    /**
     * Reused on each call. The tint loop writes indices 0 to 17, so its values array must hold at
     * least 18 floats.
     */
    public final TransformMatrix accumulator = new TransformMatrix();

    public ColorUniformSetter()
    {
        this.startIndex = 2;
        this.lightOffset = 5;
    }

    @Override
    public void set(RenderContext context, int index, Renderable pair, BitSortedList volatileAttributes)
    {
        if (pair.lights == null)
            context.program.glUniform3fv(context.loc(index), 6, ONES, 0);
        else
        {
            // Point light falloff and direction are measured from this world position.
            pair.transform.getTranslation(ORIGIN);
            long mask;
            if (volatileAttributes.hasMask(mask = ColorTint.TYPE))
            {
                // Base color
                Color color = ((ColorTint) volatileAttributes.findEntry(mask)).color;
                float r = color.r;
                float g = color.g;
                float b = color.b;
                float[] data = this.accumulator.values;
                // Copies the tint into all six RGB triples, e.g. r = 0.5 lands at indices 0, 3, 6,
                // 9, 12 and 15.
                for (int i = 0; i < 18; i += 3)
                {
                    data[i] = r;
                    data[i + 1] = g;
                    data[i + 2] = b;
                }
            }
            else
                Arrays.fill(this.accumulator.values, 0f);

            if (volatileAttributes.hasMask(mask = DirectionalLightsAttribute.TYPE_DIRECTIONAL_LIGHTS))
            {

                // Directional lights
                var lights = ((DirectionalLightsAttribute) volatileAttributes.findEntry(mask)).lights;
                // Starts at startIndex, which the constructor sets to 2, so the first two
                // directional lights in the list are not added.
                for (int i = this.startIndex; i < lights.size; i++)
                {
                    Color color = ((PairKey) lights.get(i)).first;
                    Vector3 direction = ((PairKey) lights.get(i)).offset;
                    this.accumulator.addScaledOffset(color.r, color.g, color.b, direction.x, direction.y, direction.z);
                }
            }

            if (volatileAttributes.hasMask(mask = PointLightsAttribute.TYPE_POINT_LIGHTS))
            {
                // Point lights
                var lights = ((PointLightsAttribute) volatileAttributes.findEntry(mask)).lights;
                // Starts at lightOffset, which is 5, so the first five point lights are not added.
                for (int i = this.lightOffset; i < lights.size; i++)
                {
                    Color color = ((StyleKey) lights.get(i)).color;
                    Vector3 position = ((StyleKey) lights.get(i)).extras;
                    float intensity = ((StyleKey) lights.get(i)).scale;
                    // Falloff is intensity over distance plus one: intensity 4 at distance 3 gives
                    // a factor of 1, and at distance 0 the factor is the full intensity, with no
                    // division by zero.
                    float factor = intensity / (ORIGIN.dst(position) + 1.0f);
                    // The direction passed is object position minus light position.
                    this.accumulator.addScaledOffset(color.r * factor, color.g * factor, color.b * factor,
                            ORIGIN.x - position.x, ORIGIN.y - position.y, ORIGIN.z - position.z);
                }
            }

            float[] data = this.accumulator.values;
            // Clamps each value in place, e.g. 1.3 becomes 1 and -0.2 becomes 0.
            for (int i = 0; i < data.length; i++)
            {
                float value = data[i];
                if (value < 0f)
                    value = 0f;
                else if (value > 1f)
                    value = 1f;
                data[i] = value;
            }

            // Uploads values.length / 3 vec3 entries, which is six for an 18-float array.
            context.program.glUniform3fv(context.loc(index), this.accumulator.values.length / 3,
                    this.accumulator.values, 0);
        }
    }
}
