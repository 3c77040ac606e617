/*
 * Draws one map item, either as a flat sprite in drawLayer or into a 3D render queue in drawBody.
 * drawLayer first tries a custom frame from loginState.sprites and falls back to the
 * SpriteDefinitions frame. drawBody picks, in order, an effect model, a preview quad built from
 * the definition frame, or the item's ObjectDef drawn as a quad (renderKind 1) or a scaled node
 * (renderKind 2). Both paths write frame and currentTile and share the lazily created
 * spriteBuilder. applyState and isAnimating form a small timer that can delay animation after a
 * deselect.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

public final class ItemRenderer extends RenderableBase {
   /**
    * Created on the first effect draw and reused on every later call.
    */
   public ActionDef cachedDisplay;
   public short itemId;
   public byte type;
   public AnimationSet currentTile;
   public SpriteFrame frame = null;
   public Texture texture;
   public ObjectDef objectDef;
   public boolean usesCustomFrame = false;
   public boolean previewMode = false;
   public int screenX;
   public int screenY;
   /**
    * Built once from the first frame's texture; later draws only swap its texture and reset scale,
    * translation and blending.
    */
   public QuadModel spriteBuilder;
   public boolean selected = false;
   /**
    * Time after which isAnimating may turn true; 0 means no delay.
    */
   public long selectTime = 0L;

   public ItemRenderer(ConfigState config) {
      super(config);
   }

   @Override
   public final boolean drawLayer(Renderer engine, int frame, boolean flipped) {
      // Item 285 cycles through eight frames while previewed
      if (this.previewMode && this.itemId == 285) {
         // Each frame lasts 60 time units: at currentTime 500, 500 / 60 = 8 and 8 % 8 = 0, so
         // frame 0 is shown.
         frame = (int)(TimeState.currentTime / 60L % 8L);
      }

      // Reset on every call so that a custom frame found on an earlier call does not switch this
      // draw to the scaled path.
      this.usesCustomFrame = false;
      boolean customSpriteFound = false;
      // The custom lookup runs only when it is enabled or the type is 4, sprites are loaded, and
      // the definition is not a ListMap. A null result falls through to the definition frame
      // below.
      if ((ClientSettings.hgssSpritesInGba || this.type == 4) && GameClient.loginState.sprites != null && !(SpriteDefinitions.getInstance().getDefinition(this.itemId, this.type) instanceof ListMap)) {
         this.frame = GameClient.loginState.sprites.findFrame(this.type, this.itemId, (short)frame);
         customSpriteFound = this.frame != null;
         this.usesCustomFrame = customSpriteFound;
      }

      if (!customSpriteFound) {
         // currentTile is refreshed only on this fallback path, so after a custom frame it keeps
         // its older value.
         AnimationSet tile = this.currentTile = SpriteDefinitions.getInstance().getDefinition(this.itemId, this.type);
         this.frame = tile.getFrame(frame);
      }

      // A missing frame draws nothing but still reports success.
      if (this.frame == null) {
         return true;
      }
      this.texture = this.frame.getTexture();

      this.screenX = (int)this.transform.x;
      this.screenY = (int)this.transform.y;
      if (!this.usesCustomFrame && !this.previewMode) {
         // Tiles whose state is -1 draw nothing at all, not even the shadow.
         if (this.currentTile == null || this.currentTile.getState() != -1) {
            this.drawShadow(255, engine);
            // The texture is centred on a 16-pixel cell and bottom-aligned. For a 32x32 texture at
            // (100, 200), x = 100 - (32 - 16) / 2 = 92 and y = 200 - (32 - 16) = 184.
            engine.drawTexture(this.texture, this.screenX - (this.texture.getWidth() - 16) / 2, this.screenY - (this.texture.getHeight() - 16), this.texture.getWidth(), this.texture.getHeight(), this.texture.getWidth(), this.texture.getHeight(), flipped, false);
         }
         return true;
      } else {
         // Custom and preview sprites are drawn at three-quarter size
         this.drawShadow(255, engine);
         // The same 32x32 texture becomes 24x24. x = 100 + 0.5 - (24 - 16) / 2 = 96.5 and y = 200
         // - (24 - 16) = 192.
         engine.drawTexture(this.texture, (float)this.screenX + 0.5F - ((float)this.texture.getWidth() * 0.75F - 16.0F) / 2.0F, (float)this.screenY - ((float)this.texture.getHeight() * 0.75F - 16.0F), (float)this.texture.getWidth() * 0.75F, (float)this.texture.getHeight() * 0.75F, this.texture.getWidth(), this.texture.getHeight(), flipped, false);
         return true;
      }
   }

   @Override
   public final boolean drawBody(OrbitCamera event, RenderQueue passer, BitSortedList camera, int frameId, boolean flipped) {
      // With no item table loaded nothing is drawn, including effects and previews.
      if (GameClient.loginState.items == null) {
         return true;
      } else {
         if (this.previewMode && this.itemId == 285) {
            frameId = (int)(TimeState.currentTime / 60L % 8L);
         }

         if (EffectModelRegistry.getInstance().hasEffect(this.itemId, this.type)) {
            if (this.cachedDisplay == null) {
               this.cachedDisplay = EffectModelRegistry.getInstance().create(this.itemId);
            }

            this.cachedDisplay.applyTransform(this.transform);
            passer.submit(this.cachedDisplay, camera);
            this.drawHeldItem(event, passer, camera, false, true);
            return true;
         } else {
            if (this.previewMode) {
               AnimationSet tile = this.currentTile = SpriteDefinitions.getInstance().getDefinition(this.itemId, this.type);
               SpriteFrame frame = this.frame = tile.getFrame(frameId);
               if (frame == null) {
                  return true;
               }

               if (this.spriteBuilder == null) {
                  // The quad is sized 32 by 32 only when first created; later textures are set
                  // onto the same quad.
                  this.spriteBuilder = QuadModel.createBlended(32, 32, new Frame(frame.getTexture()));
               }

               this.frame.timestamp = TimeState.currentTime;
               this.spriteBuilder.setBlended(WorldScreen.debugMode);
               this.spriteBuilder.setUniformScale(0.011F);
               this.spriteBuilder.rebuildBounds();
               this.spriteBuilder.setTexture(this.frame.getTexture());
               this.spriteBuilder.applyFrameRange(this.getDirection() == 3);
               this.spriteBuilder.setTranslation(this.transform);
               this.spriteBuilder.transformPoint(this.cameraOffset, com.badlogic.gdx.math.Vector3.Y);
               passer.submit(this.spriteBuilder, camera);
               this.drawHeldItem(event, passer, camera, false, false);
            } else {
               // ObjectDef.EMPTY marks an unknown id, and nothing is drawn for it.
               ObjectDef def = this.objectDef = GameClient.loginState.items.getItem(this.itemId);
               if (def == ObjectDef.EMPTY) {
                  return true;
               }

               // A non-zero visibleFlag draws the held item before the body, whichever renderKind
               // follows.
               if (this.objectDef.visibleFlag != 0) {
                  this.drawHeldItem(event, passer, camera, false, false);
               }

               // A renderKind other than 1 or 2 draws only the held item, if any.
               if (this.objectDef.renderKind == 1) {
                  int sizeX = this.objectDef.shape;
                  byte i = this.getDirection();
                  SpriteFrame drawable = this.frame = this.objectDef.getSprite(this.frameIndex, i);
                  if (drawable == null) {
                     return true;
                  }

                  if (this.spriteBuilder == null) {
                     this.spriteBuilder = QuadModel.createBlended(32, 32, new Frame(this.frame.getTexture()));
                  }

                  this.frame.timestamp = TimeState.currentTime;
                  this.spriteBuilder.setBlended(WorldScreen.debugMode);
                  // Display mode 2 is drawn at double scale and raised slightly
                  if (this.objectDef.mode == 2) {
                     this.spriteBuilder.setUniformScale(0.022F);
                     this.spriteBuilder.rebuildBounds();
                     this.transform.y += 0.16F;
                  } else {
                     this.spriteBuilder.setUniformScale(0.011F);
                     this.spriteBuilder.rebuildBounds();
                  }

                  this.spriteBuilder.setTexture(this.frame.getTexture());
                  // Only shapes 5, 12 and 13 pass true when facing direction 3; every other shape
                  // passes false.
                  this.spriteBuilder.applyFrameRange((sizeX == 5 || sizeX == 12 || sizeX == 13) && this.getDirection() == 3);
                  this.spriteBuilder.setTranslation(this.transform);
                  this.spriteBuilder.transformPoint(this.cameraOffset, com.badlogic.gdx.math.Vector3.Y);
                  passer.submit(this.spriteBuilder, camera);
               } else if (this.objectDef.renderKind == 2) {
                  NodeGroup node;
                  (node = AssetManager.getInstance().loadSprite(this.objectDef.spriteRef)).transform.set(this.transform, this.splashRotation, RenderableBase.tmpOffset.set(1.0F, 1.0F, 1.0F));
                  // Sizes are in 64ths, so sizeX 128 scales by 2.0 and 32 by 0.5. The rotation is
                  // set first with unit scale and then scaled.
                  node.transform.scale((float)this.objectDef.sizeX / 64.0F, (float)this.objectDef.sizeY / 64.0F, (float)this.objectDef.sizeZ / 64.0F);
                  passer.submit(node, camera);
               }

               return true;
            }

            return true;
         }
      }
   }

   @Override
   public final int getFrameCount() {
      return 16;
   }

   @Override
   public final int getFrameStart() {
      return 32;
   }

   @Override
   public final void applyState(boolean selected, boolean deferred) {
      // A deferred deselect sets a delay of 2500 time units. A non-deferred call clears it. A
      // deferred select leaves any earlier delay in place: deselected at 1000 gives 3500, so a
      // deferred reselect at 2000 stays idle until after 3500.
      this.selected = selected;
      if (!selected && deferred) {
         this.selectTime = TimeState.currentTime + 2500L;
      } else if (!deferred) {
         this.selectTime = 0L;
      }
   }

   @Override
   public final boolean isAnimating() {
      // Both conditions are needed: an unselected item never animates, and a selected one waits
      // until the delay has passed.
      return this.selected && TimeState.currentTime > this.selectTime;
   }
}
