/*
 * Reads and writes float properties of a ModelGroup by numeric id. Id 10 goes to a ColorTint
 * entry, and ids 11 to 13 go to one shared GlowEffect entry. Both methods find an entry with
 * hasMask and then findEntry under the same key. write creates a missing entry before storing into
 * it, so later reads see it. readInto never creates anything and falls back to fixed defaults.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;

// Property ids: 10 color, 11 glow tint, 12 pulse speed, 13 glow radius
public final class ColorPropertyAccessor implements PropertyAccessor {
    /**
     * target must be a ModelGroup or the cast throws. values needs at least four elements for ids
     * 10 and 11 and one element for 12 and 13, because the indices are read without a length
     * check.
     */
    @Override
    public final void write(Object target, int property, float[] values) {
        ModelGroup group = (ModelGroup)target;
        switch (property) {
            case 10: {
                long key;
                ColorTint state;
                // A missing ColorTint is added before the lookup below, so findEntry finds it.
                if (!group.hasMask(key = ColorTint.key)) {
                    Color clear = Color.CLEAR;
                    state = new ColorTint(key, clear);
                    group.add(state);
                }

                state = (ColorTint)group.findEntry(key);
                state.color.set(values[0], values[1], values[2], values[3]);
                break;
            }
            case 11: {
                GlowEffect glow;
                long key;
                // A missing GlowEffect is built with a clear tint and pulse speed 0.8, then added
                // and written to; otherwise the existing one is fetched. This case passes 1.0 as
                // the third constructor argument, where ids 12 and 13 pass 0.0.
                if (!group.hasMask(key = GlowEffect.GLOW_TYPE)) {
                    Color clear = Color.CLEAR;
                    glow = new GlowEffect(key, clear, 1.0F);
                    glow.pulseSpeed = 0.8F;
                    group.add(glow);
                } else {
                    glow = (GlowEffect)group.findEntry(key);
                }

                glow.tint.set(values[0], values[1], values[2], values[3]);
                break;
            }
            case 12: {
                GlowEffect glow;
                long key;
                if (!group.hasMask(key = GlowEffect.GLOW_TYPE)) {
                    Color clear = Color.CLEAR;
                    glow = new GlowEffect(key, clear, 0.0F);
                    glow.pulseSpeed = 0.8F;
                    group.add(glow);
                } else {
                    glow = (GlowEffect)group.findEntry(key);
                }

                glow.pulseSpeed = values[0];
                break;
            }
            case 13: {
                long key;
                GlowEffect glow;
                if (!group.hasMask(key = GlowEffect.GLOW_TYPE)) {
                    Color clear = Color.CLEAR;
                    glow = new GlowEffect(key, clear, 0.0F);
                    glow.pulseSpeed = 0.8F;
                    group.add(glow);
                } else {
                    glow = (GlowEffect)group.findEntry(key);
                }

                glow.radius = values[0];
                break;
            }
            // An unknown id throws AssertionError only when assertions are enabled for this class;
            // otherwise write changes nothing.
            default:
                if (!$assertionsDisabled) {
                    throw new AssertionError();
                }
        }

    }

    /**
     * Copies the property's current value into values and returns how many floats it wrote: 4 for
     * ids 10 and 11, 1 for 12 and 13, and 0 for an unknown id with assertions off. Nothing is
     * added to the group, so a missing entry yields defaults.
     */
    @Override
    public final int readInto(Object target, int property, float[] values) {
        ModelGroup group = (ModelGroup)target;
        int count;
        switch (property) {
            case 10: {
                // A group without a ColorTint reports the components of Color.CLEAR, which is only
                // read here.
                Color color = Color.CLEAR;
                long key;
                if (group.hasMask(key = ColorTint.key)) {
                    ColorTint state = (ColorTint)group.findEntry(key);
                    color = state.color;
                }

                values[0] = color.r;
                values[1] = color.g;
                values[2] = color.b;
                values[3] = color.a;
                count = 4;
                break;
            }
            case 11: {
                Color tint = Color.CLEAR;
                long key;
                if (group.hasMask(key = GlowEffect.GLOW_TYPE)) {
                    GlowEffect glow = (GlowEffect)group.findEntry(key);
                    tint = glow.tint;
                }

                values[0] = tint.r;
                values[1] = tint.g;
                values[2] = tint.b;
                values[3] = tint.a;
                count = 4;
                break;
            }
            case 12: {
                // Without a GlowEffect the reported pulse speed is 1.0, while a glow created by
                // write starts at 0.8.
                float pulseSpeed = 1.0F;
                long key;
                if (group.hasMask(key = GlowEffect.GLOW_TYPE)) {
                    GlowEffect glow = (GlowEffect)group.findEntry(key);
                    pulseSpeed = glow.pulseSpeed;
                }

                values[0] = pulseSpeed;
                count = 1;
                break;
            }
            case 13: {
                float radius = 0.0F;
                long key;
                if (group.hasMask(key = GlowEffect.GLOW_TYPE)) {
                    GlowEffect glow = (GlowEffect)group.findEntry(key);
                    radius = glow.radius;
                }

                values[0] = radius;
                count = 1;
                break;
            }
            default:
                if (!$assertionsDisabled) {
                    throw new AssertionError();
                }
                count = 0;
        }

        return count;
    }

    private static final boolean $assertionsDisabled = !ColorPropertyAccessor.class.desiredAssertionStatus();
}
