/*
 * Applies a wrap setting to an atlas page: an 'x' in params[1] makes wrapS Repeat and a 'y' makes
 * wrapT Repeat, so "xy" sets both and other letters change neither.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;

public final class RepeatModeApplier implements AtlasFieldSetter {
    public final String[] params;

    public RepeatModeApplier(String[] params) {
        this.params = params;
    }

    @Override
    public final void apply(Object target) {
        AtlasPage source = (AtlasPage) target;
        if (params[1].indexOf('x') != -1) {
            source.wrapS = TextureWrap.Repeat;
        }
        if (params[1].indexOf('y') != -1) {
            source.wrapT = TextureWrap.Repeat;
        }
    }
}
