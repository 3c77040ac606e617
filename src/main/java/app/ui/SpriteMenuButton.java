/*
 * Menu item holding one of three image sources and an action. createNode turns it into a named
 * button, sized and offset by a platform scale.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

/**
 * Builds {@link ButtonActor}s from a texture, region or drawable and an action.
 */
 public final class SpriteMenuButton extends MenuItem {
	public final int spriteX, spriteY;
	public final int width, height;
	public SpriteFrame drawable;
	public TextureRegionAsset region;
	public Texture texture;
	public Runnable action;
	public boolean runActionFirst;
	/**
	 * Scale is 2 on sandbox or mobile and 1 elsewhere, and it multiplies offsets and sizes.
	 */
	public int scale = GameClient.isSandboxOrMobile()?2:1;

	public SpriteMenuButton(String name, TextureRegionAsset region, Runnable action) {
		// Passes -6 as spriteY and 0 for width and height, so createNode hands sizing to
		// layout.scale instead.
		this(name, region, -6, 0, 0, action);
	}

	public SpriteMenuButton(String name, SpriteFrame drawable, int x, int y, int width, int height, Runnable action, boolean ara) {
		super(name);
		this.drawable = drawable;
		this.spriteX = x;
		this.spriteY = y;
		this.action = action;
		this.runActionFirst = ara;
		this.width = width;
		this.height = height;
	}

	public SpriteMenuButton(String name, TextureRegionAsset region, int x, int y, int size, Runnable action) {
		super(name);
		this.region = region;
		this.spriteX = 0;
		this.spriteY = x;
		this.action = action;
		this.runActionFirst = false;
		this.width = y;
		this.height = size;
	}

	public SpriteMenuButton(String name, Texture texture, Runnable action) {
		super(name);
		this.runActionFirst = false;
		this.texture = texture;
		this.action = action;
		this.spriteX = 0;
		this.spriteY = 0;
		// Texture buttons default to 32x32, which becomes 64x64 at scale 2.
		this.width = 32;
		this.height = 32;
	}

	@Override public final Widget createNode(MenuManager menu, int parentId) {
		ButtonActor button = new ButtonActor(this.name);

		// Each non-null source is applied in turn, so if several fields are set, several setters
		// run.
		if (this.region != null) {
			button.layout.setRegionFrames(this.region);
		}
		if (this.drawable != null) {
			button.layout.setImages(this.drawable);
		}
		if (this.texture != null) {
			button.layout.setTextures(this.texture);
		}
		button.layout.setOffset(this.spriteX * this.scale, this.spriteY * this.scale);

		final String str = "sprite-menu-button";
		// The name falls back to sprite-menu-button when no description is set.
		if(this.description != null){
			button.setName(this.description);
		}else {
			button.setName(str);
		}

		// An explicit size is set only when width and height are both nonzero; otherwise the scale
		// goes to the layout.
		if(this.width != 0 && this.height != 0) {
			button.layout.setSize(this.width * this.scale, this.height * this.scale);
		}else {
			button.layout.scale = this.scale;
		}
		// runActionFirst decides whether the item's action is set before or after the menu router.
		// The router is always set, and a null action is skipped.
		if(this.runActionFirst && this.action != null) {
			button.setAction(this.action);
		}
		button.setAction(menu.router);
		if(!this.runActionFirst && this.action != null) {
			button.setAction(this.action);
		}
		return button;
	}

}
