/*
 * A non-draggable window that shows a 144×48 background decoded from one pack file and a row of
 * 36×36 creature sprite tiles chosen by a variant number. Its size and tile positions are
 * recomputed from the screen size whenever it is scheduled or laid out. Choosing it, by its action
 * or the A or B key, removes the window and sends its slot with action byte 0.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class GridBoard extends WindowWidget implements Interactive {

	public int scale;
	public byte slot;

	public Texture background;

	public SpriteLabel board;
	public SpriteLabel[] tiles;

	public GridBoard(final byte slot, final short variant) {
		setStyle("base-frame-padded");
		this.setTitle("");
		this.setAlignment(1);
		this.setDraggable(false);

		this.setAction(this::select);
		this.slot = slot;

		PackFile packFile = new PackFile(GameClient.loginState.rom.manager.getEntry("/a/1/7/4"));
		ProfileKey key = new ProfileKey(packFile.getEntry(0xF));
		PaletteBank bank = new PaletteBank(packFile.getEntry(0x10));
		LayerBank decoder = new LayerBank(packFile.getEntry(0x11), false);
		Pixmap loaded = decoder.render(key, bank);
		// Both pixmaps are disposed once the texture exists; the texture itself stays owned by
		// this window until release.
		Pixmap gridData = new Pixmap(144, 48, loaded.getFormat());
		gridData.drawPixmap(loaded, 56, 64, 144, 48);

		this.background = new Texture(gridData);
		this.board = new SpriteLabel();
		this.board.getSpriteHelper().setTexture(background);

		this.addChild(this.board);
		loaded.dispose();
		gridData.dispose();

		byte[] gridLayout;
		switch (variant) {
		case 1:
			gridLayout = new byte[] { 11, 8, 6, 7, 19 };
			break;
		case 2:
			gridLayout = new byte[] { 22, 0, 19, 4, 17 };
			break;
		case 3:
			// A -1 entry gets a label with no region, but it is still sized and added, so it keeps
			// its place in the row.
			gridLayout = new byte[] { 7, 14, -1, 14, 7 };
			break;
		default:
			// Any other variant, including 0, yields six tiles, which is why layout uses
			// tiles.length rather than a fixed count.
			gridLayout = new byte[] { 4, 18, 2, 0, 15, 4 };
			break;
		}

		this.tiles = new SpriteLabel[gridLayout.length];
		for (int i = 0; i < this.tiles.length; i++) {

			this.tiles[i] = new SpriteLabel();
			if (gridLayout[i] != -1) {
				TextureRegionAsset[] frames = lookupRegions(gridLayout[i]);
				this.tiles[i].getSpriteHelper().setRegion(frames[0]);
			}
			this.tiles[i].getSpriteHelper().setDimensions(36, 36);
			this.addChild(this.tiles[i]);
		}

		this.updateScale();
	}

	public static TextureRegionAsset[] lookupRegions(final byte tag) {
		short assetId = CreatureSpriteRegistry.toSpriteIndex(tag, (short) 201);
		return CreatureSpriteRegistry.instance.getSprites(assetId, false, (byte) 0);
	}

	public final void select() {
		GameHud.instance.removeWindow(this);
		GameClient.gameHandle.sendAction(slot, (byte) 0);
	}

	@Override
	public final void scheduleTask(GuiContext eventObject) {
		EventBus.focus(this);
		updateScale();
		int midX = parent.getX();
		this.setPosition(PlacementUtil.centered(parent.getWidth(), this.width, 2, midX), parent.getY()
				+ (parent.getHeight() - this.height) / 4);
	}

	@Override
	public final boolean handleInput(KeyEvent e) {
		if (KeyUtil.isKeyType(e.type) && e.isDown()
				&& (ClientSettings.isKeyPressed(e.keyCode, KeyCodes.KEY_B) || ClientSettings.isKeyPressed(e.keyCode, KeyCodes.KEY_A))) {
			this.select();
			return true;
		}

		return super.handleInput(e);
	}

	@Override
	public final void updateWindows(GuiContext eventObject) {
		super.updateWindows(eventObject);
	}

	public final void updateScale() {
		// Picks the largest whole scale at which 144×48 fits in 75% of each screen side, never
		// below 1; a 1280×720 screen gives min(6, 11) = 6, so the window becomes 867×290.
		scale = Math.min((int) (GameClient.clientHolder.getScreenWidth() * 0.75 / 144), (int) (GameClient.clientHolder
				.getScreenHeight() * 0.75 / 48));
		if (scale < 1) {
			scale = 1;
		}
		setSize(scale * 144 + 3, scale * 48 + 2);
		setMinSize(scale * 144 + 3, scale * 48 + 2);
	}

	@Override
	public final void layoutChildren() {
		this.updateScale();
		super.layoutChildren();
		this.board.setPosition(getX() + 2, getY());

		this.board.spriteHelper.scale = scale;

		// Center the row of tiles horizontally
		int midX = getX() + (getWidth() - tiles.length
				* 36 / 2 * scale) / 2 - scale * 18 / 2;
		// Tiles step 18·scale apart; with five tiles at scale 2 the first sits at x + (w − 180)/2
		// − 18.
		for (int i = 0; i < this.tiles.length; i++) {
			this.tiles[i].setPosition(midX + i * 36 / 2 * scale, (int) (getY() + height
					/ 2.5f - 36 * scale / 2));
			this.tiles[i].spriteHelper.scale = scale;
		}

	}

	@Override
	public final void release() {
		super.release();
		this.background.dispose();
	}

}
