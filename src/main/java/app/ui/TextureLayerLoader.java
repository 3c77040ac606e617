/*
 * On a tween event, replaces the scene director's background with a repeating texture built from
 * three archive entries for slot. The layer is at 3*slot, the palette at 3*slot+1 and the sprite
 * source at 3*slot+2. Scroll and offset are reset to zero and tint alpha to 1.
 */
package app.ui;

import app.ui.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public final class TextureLayerLoader implements TweenListener
{
	public final Scene scene;
	public final int slot;

	public TextureLayerLoader(final Scene scene0, final int slot0)
	{
		super();
		this.scene = scene0;
		this.slot = slot0;
	}

	@Override
	public void onEvent(final int priority, final Tween transition)
	{
		final Director pt = this.scene.audioHub;
		final int slot = this.slot;
		pt.scroll.x = 0.0f;
		pt.scroll.y = 0.0f;
		// The old texture is disposed first, because the field is overwritten below and the
		// previous texture would otherwise not be freed.
		if (pt.backgroundTexture != null)
		{
			pt.backgroundTexture.dispose();
		}
		final CreatureSpriteRegistry assets = pt.assets;
		final ProfileKey spriteSource = new ProfileKey(assets.archive.getEntry(3 * slot + 2));
		final PaletteBank paletteProvider = new PaletteBank(assets.archive.getEntry(3 * slot + 1), false);
		final LayerBank source = new LayerBank(assets.archive.getEntry(3 * slot), false);
		// Width is fixed at 256, raised to minSize for formats 2 and 3 if minSize is larger.
		source.width = 256;
		if ((source.format == 2 || source.format == 3) && source.width < source.minSize)
		{
			source.width = source.minSize;
		}
		// Height depends on slot: 192 for the listed slots, 256 for 23 and 25, and 200 otherwise,
		// each raised to minSize for formats 2 and 3. For example, slot 8 reads entries 24, 25 and
		// 26 and gets height 192.
		switch (slot)
		{
		case 8:
		case 9:
		case 11:
		case 29:
		case 30:
		case 31:
		case 32:
		case 34:
		{
			source.height = 192;
			if ((source.format == 2 || source.format == 3) && source.height < source.minSize)
			{
				source.height = source.minSize;
				break;
			}
			break;
		}
		case 25:
		case 23:
		{
			source.height = 256;
			if ((source.format == 2 || source.format == 3) && source.height < source.minSize)
			{
				source.height = source.minSize;
				break;
			}
			break;
		}
		default:
		{
			source.height = 200;
			if ((source.format == 2 || source.format == 3) && source.height < source.minSize)
			{
				source.height = source.minSize;
			}
			break;
		}
		}
		final Pixmap pixmap;
		final Texture texture;
		// The pixmap is disposed once the texture has been built from it. Repeat wrap lets the
		// background tile as it scrolls.
		pt.backgroundTexture = (texture = new Texture(pixmap = source.render(spriteSource, paletteProvider)));
		pixmap.dispose();
		texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
		pt.offset.x = 0.0f;
		pt.offset.y = 0.0f;
		pt.tint.a = 1.0f;
	}
}
