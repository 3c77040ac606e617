/*
 * Holds the frames a widget shows and draws one of them per update, from one of four sources:
 * plain textures, frames, sprite frames or wrapped region assets. Each setter clears all sources
 * before storing the new one, so at most one is non-null, and it takes the frame size from the
 * first frame unless setSize fixed it. update picks a frame from the time, the hover state and
 * optional weights. drawFrameAt then places that frame either centred in the owner or at the owner
 * position plus an offset.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

public final class ItemDrawList {
   public Widget owner;
   public int offsetX = 0;
   public int offsetY = 0;
   public int frameWidth = 0;
   public int frameHeight = 0;
   public float scale = 1.0F;
   public boolean sizeFixed = false;
   public boolean forceAnimate = false;
   public int frameDuration = 250;
   /**
    * Optional per-frame durations; totalWeight caches their sum for the modulo in update.
    */
   public int[] frameWeights = null;
   public int totalWeight = 0;
   public boolean blinking = false;
   public boolean rotating = false;
   public float rotation = 0.0F;
   public ColorValue colorFilter;
   public Texture[] textures;
   public Frame[] regions;
   /**
    * A value of 1 (set by setCentered) draws centred in the owner; any other value, including the
    * default 10, draws at the owner position plus the offset.
    */
   public int drawMode = 10;
   public SpriteFrame[] frameImages;
   public TextureRegionAsset[] wrappedRegions;
   public Color tint;
   /**
    * Above zero, drawFrame wraps the draw in the outline shader pass; zero, the default, draws
    * plainly.
    */
   public float outlineWidth;
   public float outlineSize;

   public ItemDrawList(Widget owner) {
      this.owner = owner;
      // A copy of the shared Color.WHITE instance, so this tint can be changed in place without
      // affecting the constant.
      this.tint = Color.WHITE.cpy();
      this.outlineWidth = 0.0F;
      this.outlineSize = 1.25F;
   }

   /**
    * Checks the sources in the same priority order that drawFrame uses; with none set it returns
    * 0, which isEmpty and update treat as nothing to draw.
    */
   public final int frameCount() {
      if (this.textures != null) {
         return this.textures.length;
      } else if (this.regions != null) {
         return this.regions.length;
      } else if (this.frameImages != null) {
         return this.frameImages.length;
      } else {
         return this.wrappedRegions != null ? this.wrappedRegions.length : 0;
      }
   }

   public final void drawFrame(int index, int x, int y) {
      Object shader;
      if ((shader = GameClient.clientHolder.renderer.getShader()) == null) {
         shader = GameClient.clientHolder.renderer.getShader();
      }

      ColorShader colorShader = (ColorShader)shader;
      boolean outlined = this.outlineWidth > 0.0F;
      if (outlined) {
         // Flushes before changing uniforms so sprites already batched keep the earlier shader
         // settings.
         GameClient.clientHolder.renderer.flush();
         float value = this.outlineWidth;
         int location = colorShader.outlineWidthLocation;
         ClientContext.gl20.glUniform1f(location, value);
         colorShader.setTint(this.tint);
         value = this.outlineSize;
         location = colorShader.outlineSizeLocation;
         ClientContext.gl20.glUniform1f(location, value);
      }

      ColorValue color;
      Texture texture;
      if (this.textures == null) {
         if (this.regions != null) {
            (texture = this.regions[index].texture).bind();
            if (this.colorFilter != null) {
               color = this.colorFilter;
            } else {
               color = ColorValue.WHITE;
            }

            // Rotates the packed value left by 8 bits, moving its top byte to the bottom, for
            // Color's RGBA8888 int constructor; for example, 0xFF102030 becomes 0x102030FF.
            GameClient.clientHolder.renderer.setColor(new Color(color.toArgb() << 8 | color.toArgb() >>> 24));
            if (outlined) {
               // The outline shader gets the pixel size of this frame's texture before each draw.
               colorShader.setTextureSize(texture.getWidth(), texture.getHeight());
            }

            Frame region = this.regions[index];
            // Draw size is the stored frame size times scale, truncated; for example, 48 × 1.5
            // gives 72.
            int width = (int)((float)this.frameWidth * this.scale);
            int height = (int)((float)this.frameHeight * this.scale);
            // The region is flipped vertically only for the duration of the draw call.
            boolean flip = !(region.originalWidth > region.packedWidth);
            if (flip) {
               region.flip(false, true);
            }

            GameClient.clientHolder.renderer.drawFrame(region, x, y, width, height);
            if (flip) {
               region.flip(false, true);
            }
         } else if (this.frameImages != null) {
            (texture = this.frameImages[index].getTexture()).bind();
            if (this.colorFilter != null) {
               color = this.colorFilter;
            } else {
               color = ColorValue.WHITE;
            }

            GameClient.clientHolder.renderer.setColor(new Color(color.toArgb() << 8 | color.toArgb() >>> 24));
            if (outlined) {
               colorShader.setTextureSize(texture.getWidth(), texture.getHeight());
            }

            // Textures and sprite frames are drawn through drawTexture, which applies rotation;
            // the frame-based sources are not rotated.
            this.drawTexture(texture, x, y, (int)((float)this.frameWidth * this.scale), (int)((float)this.frameHeight * this.scale));
         } else if (this.wrappedRegions != null) {
            (texture = this.wrappedRegions[index].getRegion().texture).bind();
            if (this.colorFilter != null) {
               color = this.colorFilter;
            } else {
               color = ColorValue.WHITE;
            }

            GameClient.clientHolder.renderer.setColor(new Color(color.toArgb() << 8 | color.toArgb() >>> 24));
            if (outlined) {
               colorShader.setTextureSize(texture.getWidth(), texture.getHeight());
            }

            Frame region = this.wrappedRegions[index].getRegion();
            int width = (int)((float)this.frameWidth * this.scale);
            int height = (int)((float)this.frameHeight * this.scale);
            boolean flip = !(region.originalWidth > region.packedWidth);
            if (flip) {
               region.flip(false, true);
            }

            GameClient.clientHolder.renderer.drawFrame(region, x, y, width, height);
            if (flip) {
               region.flip(false, true);
            }
         }
      } else {
         (texture = this.textures[index]).bind();
         if (this.colorFilter != null) {
            color = this.colorFilter;
         } else {
            color = ColorValue.WHITE;
         }

         GameClient.clientHolder.renderer.setColor(new Color(color.toArgb() << 8 | color.toArgb() >>> 24));
         if (outlined) {
            colorShader.setTextureSize(texture.getWidth(), texture.getHeight());
         }

         this.drawTexture(texture, x, y, (int)((float)this.frameWidth * this.scale), (int)((float)this.frameHeight * this.scale));
      }

      if (outlined) {
         // Flushes the outlined draw, then zeroes the width uniform so later draws in the batch
         // are not outlined.
         GameClient.clientHolder.renderer.flush();
         float reset = 0.0F;
         int location = colorShader.outlineWidthLocation;
         ClientContext.gl20.glUniform1f(location, reset);
      }
   }

   public final void drawTexture(Texture texture, int x, int y, int width, int height) {
      if (this.rotating) {
         // The angle grows one degree per 1.2 time units and wraps at 360; for example, time 600
         // gives 500 % 360 = 140.
         this.rotation = (long)(TimeState.currentTime / 1.2) % 360L;
      }

      // The origin at half the draw size makes the image turn about its centre.
      GameClient.clientHolder.renderer.draw(texture, x, y, width / 2, height / 2, width, height, 1.0F, 1.0F, this.rotation, 0, 0, texture.getWidth(), texture.getHeight(), false, true);
   }

   public final void setSize(int width, int height) {
      // Marks the size as fixed, so later frame setters keep these dimensions instead of reading
      // the first frame's size.
      this.sizeFixed = true;
      this.frameWidth = width;
      this.frameHeight = height;
   }

   public final Widget setOffset(int offsetX, int offsetY) {
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      return this.owner;
   }

   public final void align(Alignment alignment) {
      // Uses the scaled size, which is 0 when no frames are set, so align should be called after
      // the frames are set.
      this.offsetX = alignment.horizontalOffset(this.owner.getWidth(), this.getScaledWidth());
      this.offsetY = alignment.verticalOffset(this.owner.getHeight(), this.getScaledHeight());
   }

   public final int getOffsetX() {
      return this.offsetX;
   }

   public final int getOffsetY() {
      return this.offsetY;
   }

   public final int getScaledWidth() {
      // Returns zero when no source is set, even if frameWidth still holds an earlier value.
      return this.textures == null && this.regions == null && this.frameImages == null && this.wrappedRegions == null ? 0 : (int)((float)this.frameWidth * this.scale);
   }

   public final int getScaledHeight() {
      return this.textures == null && this.regions == null && this.frameImages == null && this.wrappedRegions == null ? 0 : (int)((float)this.frameHeight * this.scale);
   }

   public final void setFrameDuration(int duration) {
      this.frameDuration = duration;
   }

   public final void setFrameWeights(int[] weights) {
      // Weights must match the current frame count, so frames have to be set first; a mismatch
      // throws. Changing the frames later keeps these weights, and update may then pick an index
      // past the end, which drawFrameAt maps to 0.
      if (weights.length == this.frameCount()) {
         this.frameWeights = weights;
         // update takes the time modulo this sum, so the weights must add up to more than zero.
         this.totalWeight = 0;

         for(int i = 0; i < weights.length; ++i) {
            this.totalWeight += weights[i];
         }

      } else {
         throw new RuntimeException();
      }
   }

   public final void setRotating(boolean rotating) {
      this.rotating = rotating;
   }

   public final void setColorFilter(ColorValue filter) {
      // Passing null removes the filter; drawFrame then uses ColorValue.WHITE.
      if (filter == null) {
         this.colorFilter = filter;
      } else {
         // The stored filter is WHITE multiplied by the given value, not the value itself.
         this.colorFilter = ColorValue.WHITE.multiply(filter);
      }
   }

   public final boolean isEmpty() {
      return this.frameCount() < 1;
   }

   /**
    * Also invalidates the shared render caches (Cache2) every time the frame source changes.
    */
   public final void clearFrames() {
      Cache2.invalidate();
      this.textures = null;
      this.regions = null;
      this.frameImages = null;
      this.wrappedRegions = null;
   }

   public final Widget setRegions(Frame... regions) {
      this.clearFrames();
      // A null or empty array, or a null first entry, leaves the list with no frames, because the
      // clear has already run.
      if (regions != null && regions.length != 0 && regions[0] != null) {
         this.regions = regions;
         if (!this.sizeFixed) {
            this.frameWidth = this.regions[0].regionWidth;
            this.frameHeight = this.regions[0].regionHeight;
         }

         return this.owner;
      } else {
         return this.owner;
      }
   }

   public final Widget setImages(SpriteFrame... images) {
      this.clearFrames();
      if (images != null && images.length != 0 && images[0] != null) {
         this.frameImages = images;
         if (!this.sizeFixed) {
            this.frameWidth = this.frameImages[0].getTexture().getWidth();
            this.frameHeight = this.frameImages[0].getTexture().getHeight();
         }

         return this.owner;
      } else {
         return this.owner;
      }
   }

   public final void update() {
      // Blinking hides the item in alternate 500-unit windows: at time 1200, 1200 / 500 = 2 is
      // even and nothing is drawn; at 1600 the result is 3 and drawing goes ahead.
      if (!this.blinking || TimeState.currentTime / 500L % 2L != 0L) {
         int frame = 0;
         int count;
         if ((count = this.frameCount()) >= 1) {
            // Animates only while hovered or forced, and only with more than one frame; otherwise
            // frame 0 is shown.
            if ((this.owner.stateTable.getFlag(TextWidget.EVENT_HOVER) || this.forceAnimate) && count > 1) {
               int i;
               int position;
               int accumulated;
               if (this.frameWeights == null) {
                  // For example, with duration 250, 4 frames and time 1600: 1600 / 250 = 6, and 6
                  // % 4 gives frame 2.
                  frame = (int)(TimeState.currentTime / (long)this.frameDuration % (long)count);
               } else {
                  // Pick the frame whose cumulative weight range contains the current time.
                  position = (int)(TimeState.currentTime % (long)this.totalWeight);
                  accumulated = 0;
                  i = 0;

                  while(i < this.frameWeights.length) {
                     // For example, with weights {100, 300} at time 1350, position 150 is not
                     // below 100, then is below 400, so frame 1 is chosen.
                     if (position < (accumulated += this.frameWeights[i])) {
                        frame = i;
                        break;
                     }

                     ++i;
                  }
               }
            }

            this.drawFrameAt(frame);
         }
      }
   }

   public final void drawFrameAt(int index) {
      // Any index past the frame count falls back to the first frame.
      if (index >= this.frameCount()) {
         index = 0;
      }

      if (this.drawMode == 1) {
         // Centre mode ignores offsetX and offsetY.
         this.drawFrame(index, this.owner.x + this.owner.width / 2 - this.getScaledWidth() / 2, this.owner.y + this.owner.height / 2 - this.getScaledHeight() / 2);
      } else {
         this.drawFrame(index, this.offsetX + this.owner.x, this.offsetY + this.owner.y);
      }

   }

   public final void drawCentered(int centerX, int centerY) {
      if (this.frameCount() > 0) {
         int index = 0;
         // Always draws frame 0 centred on the given point, ignoring the owner position, the
         // offset and drawMode.
         int x = centerX - (int)((float)this.frameWidth * this.scale) / 2;
         int y = centerY - (int)((float)this.frameHeight * this.scale) / 2;
         this.drawFrame(index, x, y);
      }
   }

   public final void setCentered() {
      this.drawMode = 1;
   }

   public final void setScale(float scale) {
      this.scale = scale;
   }

   public final void centerOffset() {
      // Uses the unscaled frame size, so scale is not taken into account here.
      this.offsetX = -this.frameWidth / 2;
      this.offsetY = -this.frameHeight / 2;
   }

   public final void setForceAnimate() {
      this.forceAnimate = true;
   }

   public final void setTextures(Texture... textures) {
      this.clearFrames();
      // An empty array or a null first element leaves no source set after the clear.
      if (textures.length != 0 && textures[0] != null) {
         this.textures = textures;
         if (!this.sizeFixed) {
            this.frameWidth = this.textures[0].getWidth();
            this.frameHeight = textures[0].getHeight();
         }

      }
   }

   public final void setRegionFrames(TextureRegionAsset... assets) {
      this.clearFrames();
      if (assets != null && assets.length != 0 && assets[0] != null) {
         this.wrappedRegions = assets;
         if (!this.sizeFixed) {
            this.frameWidth = this.wrappedRegions[0].getRegion().regionWidth;
            this.frameHeight = this.wrappedRegions[0].getRegion().regionHeight;
         }

      }
   }

   public final void setFrames(SceneRenderer... renderers) {
      this.clearFrames();
      if (renderers.length != 0 && renderers[0] != null) {
         if (this.regions == null || this.regions.length != renderers.length) {
            this.regions = new Frame[renderers.length];
         }

         for(int i = 0; i < this.regions.length; ++i) {
            // Each renderer produces one frame through prepareBuffer, and the frame size is read
            // from the first of them.
            this.regions[i] = renderers[i].prepareBuffer();
         }

         if (!this.sizeFixed) {
            Frame first;
            this.frameWidth = (first = this.regions[0]).regionWidth;
            this.frameHeight = first.regionHeight;
         }

      }
   }

   /**
    * Overload for sprite frames with the same effect as setImages.
    */
   public final Widget setRegionFrames(SpriteFrame... images) {
      return this.setImages(images);
   }

   // Names the buttons' icon callers use.
   public final void reset() {
      this.clearFrames();
   }

   public final void clear() {
      this.clearFrames();
   }

   public final Widget setIcon(Frame... regions) {
      return this.setRegions(regions);
   }

   public final Widget setImage(Frame... regions) {
      return this.setRegions(regions);
   }

   public final Widget setIconSize(int offsetX, int offsetY) {
      return this.setOffset(offsetX, offsetY);
   }

   public final Widget setImageSize(int offsetX, int offsetY) {
      return this.setOffset(offsetX, offsetY);
   }

   public final Widget setFrames(SpriteFrame... images) {
      return this.setImages(images);
   }

   public final void setDisplaySize(int width, int height) {
      this.setSize(width, height);
   }

   public final int getFrameCount() {
      return this.frameCount();
   }

   public final void setRegion(TextureRegionAsset asset) {
      this.setRegionFrames(asset);
   }

   public final Widget setShape(SpriteFrame image) {
      return this.setImages(image);
   }

   public final Widget setSprite(Frame region) {
      return this.setRegions(region);
   }

   public final void setTexture(Texture texture) {
      this.setTextures(texture);
   }

   public final void setDimensions(int width, int height) {
      this.setSize(width, height);
   }

   /** Shows an item's sprite, as setImages does. */
   public final Widget setItemRef(SpriteFrame image) {
      return this.setImages(image);
   }

   public final int getWidth() {
      return this.getScaledWidth();
   }
}
