/*
 * Lazily created shared holder of sprite sheets and their frame regions. getInstance creates the
 * instance on first call; loadSprites, for a source reporting format 0, prepares it, reads a scale
 * and two padding values, builds the front, back, body and tile sheets, and slices back, body and
 * icon frames from them.
 */
package app.ui;

public final class SpriteSheetLoader {

	public static SpriteSheetLoader getInstance() {
		if (instance == null) {
			instance = new SpriteSheetLoader();
		}
		
		return instance;
	}
	
	public static SpriteSheetLoader instance;

	public SpriteFrame frontSprite;
	public SpriteFrame backSprite;
	public TextureRegionAsset[] backFrames;
	public SpriteFrame bodySprite;
	public SpriteFrame bodyTiles;
	public TextureRegionAsset[] bodyFrames;
	public TextureRegionAsset[] iconFrames;
	
	public SpriteSheetLoader() 
	{
		this.frontSprite = null;
		this.backSprite = null;
		this.backFrames = null;
		this.bodySprite = null;
		this.bodyTiles = null;
		this.bodyFrames = null;
		this.iconFrames = null;
	}

	/**
	 * Builds the sprite sheets and their frame regions once the source is ready.
	 */
	public final void loadSprites(BufferSource cfg) {
		// Any other format leaves every field as it was, null on a fresh instance.
		if (cfg.getFormat() != 0) return;
		
		cfg.prepare();
		int scale = cfg.values.getValue(ValueNode.SCALE); // Scale
		int spritePadding = cfg.values.getValue(ValueNode.SPRITE_PADDING); // PadW
		int subFramePadding = cfg.values.getValue(ValueNode.SUB_FRAME_PADDING); // SubPad

		frontSprite = new SpriteFrame(new FrontSpriteLoader(cfg, scale, spritePadding));
		backSprite = new SpriteFrame(new BackSpriteLoader(cfg, scale, spritePadding));
		backFrames = new TextureRegionAsset[6];
		{
			for (int i = 0; i < backFrames.length; i++) {
				// Six 16x32 regions at offsets 32 * i, so the last starts at 160.
				backFrames[i] = new TextureRegionAsset(backSprite, 0, 32 * i, 16, 32);
			}
		}
		// Only the body sheet uses the sub-frame padding; the others use the sprite padding.
		bodySprite = new SpriteFrame(new BodySpriteLoader(cfg, scale, subFramePadding));
		bodyTiles = new SpriteFrame(new BodyTileLoader(cfg, scale, spritePadding));
		bodyFrames = new TextureRegionAsset[2];
		{
			for (int i = 0; i < bodyFrames.length; i++) {
				// Two 64x64 regions are cut from bodyTiles, not bodySprite, at offsets 0 and 64.
				bodyFrames[i] = new TextureRegionAsset(bodyTiles, 0, 64 * i, 64, 64);
			}
		}
		{
			// Each icon is 8x8
			SpriteFrame icons = new SpriteFrame(new TextureEntryLoader(cfg, scale, spritePadding));
			
			// The icon sheet is reachable only through these four regions at offsets 0, 8, 16 and
			// 24.
			iconFrames = new TextureRegionAsset[4];
			for (int i = 0; i < iconFrames.length; i++) {
				iconFrames[i] = new TextureRegionAsset(icons, 0, 8 * i, 8, 8);
			}
		}
		
		
		
	}
	

}
