/*
 * Renders a tile entity from its packed info, either as a flat texture in drawLayer or as a
 * textured quad in drawBody, and plays an audio cue on each draw. Both methods decode the same
 * bits: the low 7 bits give the tile, bits 8 to 11 the state, and bits 12 to 14 the facing.
 * getTileImage turns the state into a frame index, alternates animated frames over time, and looks
 * the frame up in one of two tables or a fixed sprite sheet.
 */
package app.ui;

public final class TileDrawer extends HeldItemRenderer {
   public TileDrawer(TileEntity entity) {
      super(entity);
   }

   @Override
   public final boolean drawLayer(Renderer renderer, int pass, boolean flag) {
      short info;
      byte tile = (byte)((info = ((TileEntity)this.entity).packedInfo) & 127);
      int facing = info >> 12 & 7;
      // The cue is the tile plus 5149, so tile 3 gives 5152; any state above 5 silences it with 0.
      short cue = (short)(tile + 5149);
      int state;
      if ((state = info >> 8 & 15) > 5) {
         cue = 0;
      }

      // Tile 65 lands on 5214, which is replaced by cue 1446.
      if (cue == 5214) {
         cue = 1446;
      }

      SpriteFrame frame;
      if ((frame = this.getTileImage(state, tile)) == null) {
         return true;
      } else {
         // Centers the frame on the 16-pixel tile, so a 32-wide frame shifts 8 left. For y, the
         // height is divided by 16 in integer math, halved and floored, so a 48-tall frame puts y
         // at the position plus 2 minus 16.
         int x = (int)this.position.x - (frame.getTexture().getWidth() - 16) / 2;
         int y = (int)this.position.y + 2 - (int)(Math.floor(frame.getTexture().getHeight() / 16 * 0.5) * 16.0);
         // States above 4 pass -1 instead of the facing.
         GameClient.audio.play(cue, ((TileEntity)this.entity).variant, state > 4 ? -1 : facing);
         renderer.drawTexture(frame.getTexture(), x, y);
         return true;
      }
   }

   @Override
   public final boolean drawBody(OrbitCamera pass, RenderQueue queue, BitSortedList camera, int index, boolean flag) {
      short info;
      byte tile = (byte)((info = ((TileEntity)this.entity).packedInfo) & 127);
      int facing = info >> 12 & 7;
      short cue = (short)(tile + 5149);
      int state;
      if ((state = info >> 8 & 15) > 5) {
         cue = 0;
      }

      if (cue == 5214) {
         cue = 1446;
      }

      SpriteFrame frame;
      if ((frame = this.getTileImage(state, tile)) == null) {
         return true;
      } else {
         GameClient.audio.play(cue, ((TileEntity)this.entity).variant, state > 4 ? -1 : facing);
         // When the quad's width and height match the frame, it is reused with only its texture
         // replaced; otherwise a new blended quad is built.
         if (this.itemModel != null && this.itemModel.width == frame.getWidth() && this.itemModel.height == frame.getHeight()) {
            Frame texture = new Frame(frame.getTexture());
            this.itemModel.textureAttr.applyFrame(texture);
         } else {
            this.itemModel = QuadModel.createBlended(frame.getWidth(), frame.getHeight(), new Frame(frame.getTexture()));
         }

         this.itemModel.setUniformScale(0.011F);
         this.itemModel.setBlended(WorldScreen.debugMode);
         this.itemModel.setTranslation(this.position);
         // A 16-tall frame is pushed 0.05 along z and lowered 0.15, while other heights are only
         // lowered 0.1.
         if (frame.getHeight() == 16) {
            this.itemModel.translation.z = (float)(this.itemModel.translation.z + 0.05);
            this.itemModel.translation.y = (float)(this.itemModel.translation.y - 0.15);
         } else {
            this.itemModel.translation.y = (float)(this.itemModel.translation.y - 0.1);
         }

         this.itemModel.applyLighting(this.position, GameClient.scene.light);
         queue.submit(this.itemModel, camera);
         return true;
      }
   }

   @Override
   public final Entity getEntity() {
      return (TileEntity)this.entity;
   }

   public final SpriteFrame getTileImage(int state, byte tile) {
      int frameIndex = 0;
      // Animated states land on odd indices 1 to 7, so the next index serves as their second
      // frame. States 8 to 15 fall through with 0.
      switch (state) {
         case 0:
         case 1:
            frameIndex = 0;
            break;
         case 2:
            frameIndex = 1;
            break;
         case 3:
            frameIndex = 3;
            break;
         case 4:
            frameIndex = 5;
            break;
         case 5:
            frameIndex = 7;
            break;
         case 6:
            frameIndex = 9;
            break;
         case 7:
            frameIndex = 10;
      }

      // alternate between two frames, phase-shifted by the tile's position
      if (frameIndex > 0 && frameIndex < 9) {
         long now = System.nanoTime();
         // Each window lasts 1.2 seconds, and each unit of posX or posY shifts the phase by 0.3
         // seconds, so index 3 shows as 4 during odd windows.
         if ((now - ((TileEntity)this.entity).data.posX * 300000000 - ((TileEntity)this.entity).data.posY * 300000000) / 1200000000L % 2L == 1L) {
            frameIndex++;
         }
      }

      SpriteFrame result = null;
      // Indices 0, 9 and 10, and tile 65, skip both tables and use the sprite sheets below.
      if (frameIndex != 9 && frameIndex != 10 && frameIndex != 0 && tile != 65) {
         LoginState loginState;
         SpriteLookup lookup;
         if ((lookup = (loginState = GameClient.loginState).spriteLookup) != null) {
            if (tile < 0) {
               tile = 0;
            }

            // Indices 1 and 2 read row 64 at columns 0 and 1. Higher indices read the tile's row
            // at index minus 3, so index 8 reads column 5.
            if (frameIndex < 3) {
               result = lookup.frames[64][frameIndex - 1];
            } else {
               int column;
               if ((column = frameIndex - 3) >= 6) {
                  column = 0;
               }

               byte row;
               if (tile >= 0 && tile < lookup.frames.length) {
                  row = tile;
               } else {
                  // A row outside the table wraps by modulo, so tile 70 in a 64-row table reads
                  // row 6.
                  row = (byte)((tile & 255) % lookup.frames.length);
               }

               result = lookup.frames[row][column];
            }
         } else if (loginState.sprites != null) {
            // The sprite table path takes 17 off tiles 53 and up, so tile 60 reads row 43, and it
            // uses the frame index as the column.
            if (tile >= 53) {
               tile -= 17;
            }

            SpriteTable table = SpriteTable.INSTANCE;
            int column;
            if (9 <= frameIndex) {
               column = 0;
            } else {
               column = frameIndex;
            }

            byte row;
            if (tile >= 0 && tile < table.frames.length) {
               row = tile;
            } else {
               row = (byte)((tile & 255) % table.frames.length);
            }

            result = table.frames[row][column];
         }
      }

      // When neither table gave a frame, tile 65 uses sheet 1063 and every other tile uses sheet
      // 1062, indexed by the frame index.
      if (result == null) {
         if (tile == 65) {
            result = SpriteSheets.sprites.getSheet((byte)10, 1063, false).getFrame(frameIndex);
         } else {
            result = SpriteSheets.sprites.getSheet((byte)10, 1062, false).getFrame(frameIndex);
         }
      }

      return result;
   }
}
