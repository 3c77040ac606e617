/*
 * Runs a tile-placing puzzle window. Sixteen CompassWidget tiles sit on an 8 by 6 grid of 32-pixel
 * cells over a 256 by 192 board image, drawn at a whole-number scale. The constructor renders the
 * board, cursor and tile images from one pack file. handleInput moves a cursor cell by pointer or
 * keys and lets the player grab, drop, select and rotate tiles. updateWindows lays everything out
 * each frame. Once every tile is back at its default cell with zero angle, phase runs through
 * removing the cursor, a white fade in and out and a short wait, then closes with exitDelayed.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class PuzzleScreen extends BaseWidget implements Interactive {

   public SpriteLabel boardLayer;
   public SpriteLabel cursorLayer;
   public Texture boardTexture;
   public Texture tileTexture;
   /**
    * Cursor cell, kept to columns 0 to 7 and rows 0 to 5 by the arrow keys and selectCellAt.
    */
   public int cursorX;
   public int cursorY;
   public byte level;
   public int variant;
   public int scale;
   /**
    * 0 while playing, 1 fading in, 2 fading out, 3 waiting, 4 closing. Key input is acted on only
    * in phase 0, while pointer input is taken in every phase.
    */
   public int phase = 0;
   /**
    * Tile picked with A and carried by keys until B places it.
    */
   public CompassWidget selectedTile = null;
   /**
    * Tile grabbed by a pointer press and dropped on release. While held, its sprites stop
    * animating and follow the pointer.
    */
   public CompassWidget pendingTile;
   public CompassWidget[] tiles = new CompassWidget[16];
   public ButtonActor closeButton;
   /**
    * Runs from 0 to 1 and back, clamped at both ends. It becomes the alpha of a white overlay
    * scaled to 0 to 255.
    */
   public float fadeAlpha = 0.0F;
   public ColorValue fadeOverlay = new ColorValue(0);
   /**
    * Seconds spent in phase 3.
    */
   public float elapsed = 0.0F;

   public PuzzleScreen(byte level, short variant) {
      super(GameClient.isSandboxOrMobile());
      this.setStyle("base-frame-padded");
      this.setTitle("");
      this.setAlignment(1);
      this.setMovable(false);
      this.setOnClose(this::exitPuzzle);
      this.level = level;
      this.variant = variant;
      // Pack entries 10 and 11 hold the palettes, 12 the board image and 13 the cursor image.
      // Entry 0 is the tile flag map, 4 + variant the tile palette and 8 the tile frame layout.
      PackFile pack = new PackFile(GameClient.loginState.rom.manager.getEntry("/a/1/7/2"));
      ProfileKey defaultPalette = new ProfileKey(pack.getEntry(10));
      PaletteBank puzzleSpritesPalette = new PaletteBank(pack.getEntry(11));
      Pixmap compassBgPixmap = new LayerBank(pack.getEntry(12), false).render(defaultPalette, puzzleSpritesPalette);
      this.boardTexture = new Texture(compassBgPixmap);
      this.boardLayer = new SpriteLabel();
      this.boardLayer.init();
      this.boardLayer.getSpriteHelper().setTextures(this.boardTexture);
      this.addChild(this.boardLayer);
      // A libGDX Texture uploads the pixmap's pixels, so each pixmap is disposed as soon as its
      // texture exists.
      compassBgPixmap.dispose();
      Pixmap compassPixmap = new LayerBank(pack.getEntry(13), false).render(defaultPalette, puzzleSpritesPalette);
      this.tileTexture = new Texture(compassPixmap);
      this.cursorLayer = new SpriteLabel();
      this.cursorLayer.init();
      this.cursorLayer.getSpriteHelper().setRegions(new Frame(this.tileTexture, 32, 32), new Frame(this.tileTexture, 32, 0, 32, 32));
      compassPixmap.dispose();
      ProfileKey defaultTextureFlagMap = new ProfileKey(pack.getEntry(0));
      PaletteBank textureFlagBankPalette = new PaletteBank(pack.getEntry(4 + this.variant));
      FrameLayout compassFrameBank = new FrameLayout(pack.getEntry(8));
      // A second copy of entry 0 with colour [2][12] set to opaque white. Each tile gets a plain
      // image and a highlighted image rendered from the same frame.
      ProfileKey highlightPalette = new ProfileKey(pack.getEntry(0));
      highlightPalette.getColors()[2][12] = new PaletteEntry(255, 255, 255, 255);

      // Tile i is built from frame i of the layout.
      for (int i = 0; i < 16; ++i) {
         Pixmap compassPixmap1 = compassFrameBank.render(textureFlagBankPalette, defaultTextureFlagMap, i);
         Pixmap compassPixmap2 = compassFrameBank.render(textureFlagBankPalette, highlightPalette, i);
         this.tiles[i] = new CompassWidget(this, i, compassPixmap1, compassPixmap2);
         compassPixmap1.dispose();
         compassPixmap2.dispose();
      }

      // The cursor is added after the board and after all 16 tiles are created.
      this.addChild(this.cursorLayer);
      this.closeButton = new ButtonActor();
      // This button is shown only on sandbox or mobile. Despite its name, clicking it rotates a
      // tile rather than closing the window.
      if (!GameClient.isSandboxOrMobile()) {
         this.closeButton.setVisible(false);
      }

      this.closeButton.setOnClick(() -> {
         CompassWidget tile = this.selectedTile;
         if (tile == null) {
            tile = this.findTileAt(null);
         }

         // The selected tile is rotated, or else the tile under the cursor. A finished tile is
         // left alone.
         if (tile != null && !tile.finished) {
            CompassWidget.rotate(tile, true);
         }

      });
      this.closeButton.getLayout().setRegions(StatusIconSet.getInstance().getActionIcon());
      this.addChild(this.closeButton);
      this.updateScale();
   }

   /**
    * Same as exitPuzzle except that it sends code 2 instead of 0. It runs once the puzzle is
    * solved.
    */
   private void exitDelayed() {
      GameHud.instance.removeWindow(this);
      GameClient.gameHandle.sendAction(this.level, (byte)2);
   }

   public final void exitPuzzle() {
      GameHud.instance.removeWindow(this);
      GameClient.gameHandle.sendAction(this.level, (byte)0);
   }

   @Override
   public final void scheduleTask(GuiContext event) {
      super.scheduleTask(event);
      EventBus.focus(this);
      this.updateScale();
      // Places the window at the offset from PlacementUtil.centerOffset and a quarter of the
      // parent's free height below the parent's top.
      int x = PlacementUtil.centerOffset(parent.getInnerWidth(), width, 2, parent.getX());
      this.setPosition(x, (parent.getInnerHeight() - height) / 4 + parent.getY());
   }

   /**
    * Every path returns true, so each event is consumed here.
    */
   @Override
   public final boolean handleInput(KeyEvent event) {
      if (event.isMouse()) {
         // Event type 3 only moves the cursor to the cell under the pointer.
         if (event.type == 3) {
            this.selectCellAt(event.x, event.y);
         }

         if (event.isPress()) {
            // A press with nothing held grabs the tile under the cursor unless it is finished. A
            // press while holding a tile just moves the cursor.
            if (this.pendingTile == null) {
               CompassWidget ballPuzzleTile = this.findTileAt(null);
               this.pendingTile = ballPuzzleTile;
               if (ballPuzzleTile != null && !ballPuzzleTile.finished) {
                  this.pendingTile.frontSprite.animating = false;
                  this.pendingTile.backSprite.animating = false;
               } else {
                  this.pendingTile = null;
               }
            } else {
               this.selectCellAt(event.x, event.y);
            }
         }

         if (event.isUp()) {
            if (this.pendingTile != null) {
               // A drop is refused if another tile holds the cell, the column is 0 or 7, or the
               // cell is one of the corners (1,0), (6,0), (1,5) or (6,5). For example, a drop at
               // (0,3) fails and the cursor snaps back to the tile's cell.
               boolean canMove = true;
               if (this.findTileAt(this.pendingTile) != null) {
                  canMove = false;
               }

               if (this.cursorX < 1 || this.cursorX > 6) {
                  canMove = false;
               }

               if (this.cursorX == 1 && this.cursorY == 0 || this.cursorX == 6 && this.cursorY == 0 || this.cursorX == 1 && this.cursorY == 5 || this.cursorX == 6 && this.cursorY == 5) {
                  canMove = false;
               }

               if (canMove) {
                  this.pendingTile.currentColumn = this.cursorX;
                  this.pendingTile.currentRow = this.cursorY;
                  this.pendingTile.update();
               } else {
                  this.cursorX = this.pendingTile.currentColumn;
                  this.cursorY = this.pendingTile.currentRow;
               }

               // Animation is restored whether the drop succeeded or not.
               this.pendingTile.frontSprite.animating = true;
               this.pendingTile.backSprite.animating = true;
            }

            this.pendingTile = null;
         }

         return true;
      } else {
         if (KeyUtil.isKeyType(event.type) && event.isPressed() && this.phase == 0) {
            int keyCode = event.keyCode;
            // With nothing selected, B asks to close the puzzle. Otherwise it places the selected
            // tile by the same cell rules as a pointer drop and deselects it even when the
            // placement is refused.
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_B)) {
               if (this.selectedTile == null) {
                  Dialogs.instance.show(new ConfirmDialog2("Do you want to close the puzzle?", this::exitPuzzle, this));
               } else {
                  if (this.findTileAt(this.selectedTile) == null) {
                     boolean moveSelected = true;
                     if (this.cursorX < 1 || this.cursorX > 6) {
                        moveSelected = false;
                     }

                     if (this.cursorX == 1 && this.cursorY == 0 || this.cursorX == 6 && this.cursorY == 0 || this.cursorX == 1 && this.cursorY == 5 || this.cursorX == 6 && this.cursorY == 5) {
                        moveSelected = false;
                     }

                     if (moveSelected) {
                        this.selectedTile.currentColumn = this.cursorX;
                        this.selectedTile.currentRow = this.cursorY;
                     }
                  }

                  this.selectedTile = null;
               }

               return true;
            }

            // KEY_NEXT rotates with true and KEY_PREVIOUS with false. Rotation applies to the
            // selected tile, or to the tile under the cursor when nothing is selected.
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_PREVIOUS) || ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_NEXT)) {
               CompassWidget tile = this.selectedTile;
               if (tile == null) {
                  tile = this.findTileAt(null);
                  if (tile == null) {
                     return true;
                  }
               }

               CompassWidget.rotate(tile, ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_NEXT));
            }

            // A selects the unfinished tile under the cursor. With a tile already selected, A
            // rotates it the same way as KEY_NEXT.
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_A)) {
               if (this.selectedTile == null) {
                  CompassWidget move = this.findTileAt(null);
                  if (move != null && !move.finished) {
                     this.selectedTile = move;
                     // bring the selected tile and the cursor to the top of the draw order
                     int frontIndex;
                     int lastIndex;
                     // Each swap moves one sprite to the last child slot, so front, back and
                     // cursor end up drawn last. Whatever sat last moves to the old index.
                     if ((frontIndex = this.indexOf(move.frontSprite)) >= 0 && frontIndex < (lastIndex = this.getChildCount() - 1)) {
                        this.swapChildren(frontIndex, lastIndex);
                     }

                     int backIndex;
                     if ((backIndex = this.indexOf(move.backSprite)) >= 0 && backIndex < (lastIndex = this.getChildCount() - 1)) {
                        this.swapChildren(backIndex, lastIndex);
                     }

                     int cursorIndex;
                     if ((cursorIndex = this.indexOf(this.cursorLayer)) >= 0 && cursorIndex < (lastIndex = this.getChildCount() - 1)) {
                        this.swapChildren(cursorIndex, lastIndex);
                     }
                  }
               } else {
                  CompassWidget.rotate(this.selectedTile, true);
               }

               return true;
            }

            // The arrow keys clamp the cursor to 0..7 by 0..5, so it can reach cells where drops
            // are refused.
            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_UP)) {
               if (this.cursorY > 0) {
                  --this.cursorY;
               }

               return true;
            }

            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_DOWN)) {
               if (this.cursorY < 5) {
                  ++this.cursorY;
               }

               return true;
            }

            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_LEFT)) {
               if (this.cursorX > 0) {
                  --this.cursorX;
               }

               return true;
            }

            if (ClientSettings.isKeyPressed(keyCode, KeyCodes.KEY_RIGHT) && this.cursorX < 7) {
               ++this.cursorX;
            }
         }

         return true;
      }
   }

   /**
    * Draws the held tile's front and back sprites centred on the pointer while it is dragged.
    */
   @Override
   public final void onDrag(GuiContext event, int x, int y, int button) {
      if (this.pendingTile != null) {
         this.pendingTile.frontSprite.spriteHelper.drawCentered(x, y);
         this.pendingTile.backSprite.spriteHelper.drawCentered(x, y);
      }

   }

   @Override
   public final void updateWindows(GuiContext event) {
      super.updateWindows(event);
      // Focus is taken back on every frame if anything else took it.
      if (!this.isFocused()) {
         EventBus.focus(this);
      }

      boolean isFinished = true;
      CompassWidget[] allTiles;
      int count = (allTiles = this.tiles).length;

      for (int i = 0; i < count; ++i) {
         CompassWidget tile = allTiles[i];
         tile.update();
         // The tile's update runs every frame before its default column, default row and zero
         // angle are checked. One tile out of place keeps the puzzle unsolved.
         if (tile.currentColumn != tile.defaultColumn || tile.currentRow != tile.defaultRow || !(tile.angle == 0.0F)) {
            isFinished = false;
         }
      }

      switch(this.phase) {
      case 0:
         if (isFinished) {
            this.phase = 1;
            this.removeChild(this.cursorLayer);
         }
         break;
      case 1:
         // Alpha rises by the frame time, so at 60 fps, about 0.0167 per frame, it reaches 1 in
         // about 60 frames. Phase 2 lowers it at the same rate.
         this.fadeAlpha += ClientContext.graphics.deltaTime;
         if (this.fadeAlpha > 1.0F) {
            this.fadeAlpha = 1.0F;
            this.phase = 2;
         }

         // (byte)-1 is 255, giving white. An alpha of 0.5 gives (int)127.5 = 127.
         this.fadeOverlay.set((byte)-1, (byte)-1, (byte)-1, (byte)((int)(this.fadeAlpha * 255.0F)));
         break;
      case 2:
         this.fadeAlpha -= ClientContext.graphics.deltaTime;
         if (this.fadeAlpha < 0.0F) {
            this.fadeAlpha = 0.0F;
            this.phase = 3;
         }

         this.fadeOverlay.set((byte)-1, (byte)-1, (byte)-1, (byte)((int)(this.fadeAlpha * 255.0F)));
         break;
      case 3:
         this.elapsed += ClientContext.graphics.deltaTime;
         // The wait ends once more than 0.25 seconds have accumulated.
         if ((double)this.elapsed > 0.25D) {
            this.phase = 4;
         }
         break;
      case 4:
         // Removal runs through ClientContext.renderer.post rather than inside this act call.
         ClientContext.renderer.post(this::exitDelayed);
      }

      // For example, at scale 3 with the cursor at (2,1), it sits 192 px right of and 96 px below
      // the window origin, plus the centre offset.
      int centerOffset = this.centerOffsetX();
      this.cursorLayer.setPosition(this.getX() + this.cursorX * 32 * this.scale + centerOffset, this.getY() + this.cursorY * 32 * this.scale);
      this.cursorLayer.spriteHelper.scale = this.scale;
      this.boardLayer.setPosition(this.getX() + centerOffset, this.getY());
      this.boardLayer.spriteHelper.scale = this.scale;
      // The button sits 10 px to the right of the scaled 256-wide board. It measures 32 by 32
      // cells times scale, with its icon at 0.75 of scale.
      this.closeButton.setPosition(this.getX() + 256 * this.scale + 10 + centerOffset, this.getY() + 10);
      this.closeButton.setPreferredSize(32 * this.scale, 32 * this.scale);
      this.closeButton.setSize(32 * this.scale, 32 * this.scale);
      ItemDrawList iconLayout = this.closeButton.getLayout();
      iconLayout.drawMode = 1;
      iconLayout.scale = (float)((double)this.scale * 0.75D);
   }

   /**
    * The scale is the largest whole multiple of 256 by 192 that fits the safe area, which on
    * desktop is cut to 75%, with a floor of 1. For example, 1920 by 1080 becomes 1440 by 810,
    * which gives min(5, 4) = 4 and a window of 1027 by 770. Only desktop resizes the window.
    */
   public final void updateScale() {
      int safeW = GameClient.clientHolder.getSafeWidth();
      int safeH = GameClient.clientHolder.getSafeHeight();
      if (!GameClient.isSandboxOrMobile()) {
         safeW = (int)((double)safeW * 0.75D);
         safeH = (int)((double)safeH * 0.75D);
      }

      this.scale = Math.min(safeW / 256, safeH / 192);
      if (this.scale < 1) {
         this.scale = 1;
      }

      if (!GameClient.isSandboxOrMobile()) {
         this.setMinimumSize(this.scale * 256 + 3, this.scale * 192 + 2);
         this.setSize(this.scale * 256 + 3, this.scale * 192 + 2);
      }

   }

   @Override
   public final void onShow() {
      this.updateScale();
      // On sandbox or mobile the window is fitted to the screen when it has a parent.
      if (GameClient.isSandboxOrMobile() && parent != null) {
         this.fitToScreen();
      }

      super.onShow();
   }

   @Override
   public final void release() {
      // Frees both textures and then each of the 16 tiles once super.release has run.
      super.release();
      this.boardTexture.dispose();
      this.tileTexture.dispose();
      CompassWidget[] allTiles;
      int count = (allTiles = this.tiles).length;

      for (int i = 0; i < count; ++i) {
         CompassWidget tile = allTiles[i];
         tile.dispose();
      }

   }

   /**
    * On sandbox or mobile this centres the scaled board in the safe width, and on desktop it is 0.
    * For example, a safe width of 1280 and a board 768 wide give 640 - 384 = 256.
    */
   public final int centerOffsetX() {
      int windowW;
      if (GameClient.isSandboxOrMobile()) {
         windowW = GameClient.clientHolder.getSafeWidth();
         return windowW / 2 - this.boardLayer.spriteHelper.getScaledWidth() / 2;
      } else {
         return 0;
      }
   }

   public final void selectCellAt(int mouseX, int mouseY) {
      // Negative offsets are rejected before dividing. Integer division truncates toward zero, so
      // -20 would otherwise land in cell 0.
      if (mouseX - this.getX() - this.centerOffsetX() < 0) {
         return;
      }

      if (mouseY - this.getY() < 0) {
         return;
      }

      // For example, at scale 2 a pointer 150 px right of the board gives 150 / 2 / 32 = 2. A cell
      // past column 7 or row 5 leaves the cursor unchanged.
      int cx = (mouseX - this.getX() - this.centerOffsetX()) / this.scale / 32;
      int cy = (mouseY - this.getY()) / this.scale / 32;
      if (cx <= 7 && cy <= 5) {
         this.cursorX = cx;
         this.cursorY = cy;
      }

   }

   /**
    * Returns the first tile, in array order, whose current cell is the cursor, skipping exclude,
    * or null if there is none. Passing null skips no tile.
    */
   public final CompassWidget findTileAt(CompassWidget exclude) {
      CompassWidget[] allTiles;
      int count = (allTiles = this.tiles).length;

      for (int i = 0; i < count; ++i) {
         CompassWidget tile = allTiles[i];
         if (tile != exclude && tile.currentColumn == this.cursorX && tile.currentRow == this.cursorY) {
            return tile;
         }
      }

      return null;
   }

   /** Where the board is drawn; the tiles sit on its cells. */
   public final int getBoardX() {
      return this.boardLayer.getX();
   }

   public final int getBoardY() {
      return this.boardLayer.getY();
   }
}
