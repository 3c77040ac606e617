/*
 * Binds a state key's texture to a unit. It reuses the unit that already holds that texture
 * object, or else takes units round-robin, and then applies the key's filter and wrap on every
 * call.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;

/**
 * Hands out the texture units in turn. A texture that still holds a unit keeps it, so drawing with
 * the same few textures binds nothing new.
 */
public final class TextureUnitBinder implements ResourceProvider {
    /** The number of texture units that every GL 2 device has. */
    public final Texture[] units = new Texture[8];
    public int next;

    @Override
    public final int bind(StateKey key) {
        Texture texture = key.texture;
        int unit = -1;
        for (int i = 0; i < this.units.length; i++) {
            // Textures are matched by identity, not by equals.
            if (this.units[i] == texture) {
                unit = i;
                break;
            }
        }
        if (unit < 0) {
            // Once all 8 units are filled and next is back at 0, a ninth texture replaces unit 0
            // and next becomes 1.
            unit = this.next;
            this.next = (this.next + 1) % this.units.length;
            this.units[unit] = texture;
        }
        // The unit is made active before binding, so the texture lands on the returned unit.
        ClientContext.gl.glActiveTexture(GL20.GL_TEXTURE0 + unit);
        texture.bind();
        // Null settings leave the texture's own filter and wrap as they are.
        texture.unsafeSetFilter(key.colorA, key.colorB);
        texture.unsafeSetWrap(key.depthA, key.depthB);
        return unit;
    }
}
