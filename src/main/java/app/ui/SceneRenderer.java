/*
 * Renders an animated sprite sequence into an offscreen framebuffer texture. prepareBuffer lazily
 * creates the framebuffer, the camera and an atlas that packs every frame of atlasSource into one
 * texture with one sprite per frame. Each run call advances a clock at 60 ticks per second and
 * maps it to a tick in the selected sequence. It compares that tick with the last drawn one
 * through primary and redraws only when the frame changed. setScale must precede the first
 * prepareBuffer, the static batch must be set before drawing, and dispose releases the GPU
 * resources and stops further runs.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Disposable;

public final class SceneRenderer implements Disposable, Runnable {
   public ProfileKey context;
   public PaletteBank resources;
   public FrameLayout atlasSource;
   public TrackLoader fallback;
   public FrameSet layout;
   public TrackLoader primary;
   /**
    * Set once by dispose, after which run returns immediately and a second dispose does nothing.
    */
   public boolean disposed = false;
   public TextureStore atlasTexture;
   public TextureStore overlayTexture;
   public ViewportCamera camera;
   public TextureFrameBuffer frameBuffer;
   public Frame frameRegion;
   public Particle[] sprites;
   /**
    * Multiplies the 192x128 base buffer size and sprite positions, and stays within 1 to 4.
    */
   public float scale = 1.0F;
   /**
    * Shared by all instances and used for drawing without a null check, so it must be assigned
    * before any redraw.
    */
   public static Renderer batch;
   /**
    * These static scratch objects are shared by every renderer, so drawing from two instances at
    * once would corrupt them.
    */
   public static Vector2 posScratch = new Vector2();
   public static Vector2 scaleScratch = new Vector2();
   public static Tracker transformMatrix = new Tracker();
   /**
    * Index into primary's track ranges. A negative or out-of-range value draws nothing and is
    * never reported as changed.
    */
   public int sequenceIndex = 0;
   public boolean loop = true;
   /**
    * When true, the first run starts at a random point of the sequence instead of tick 0.
    */
   public boolean useTimeScale = true;
   public boolean autoAdvance = true;
   /**
    * run sets this back to true on every call, so clearing it pauses the clock for one call only.
    */
   public boolean clockRunning = true;
   /**
    * Length of the sequence in ticks, computed only on the first run.
    */
   public int frameTicks;
   /**
    * Tick that was last drawn. It changes only when a redraw happens.
    */
   public int elapsedTicks = 0;
   public boolean rendered = false;
   /**
    * Clock in seconds, and elapsed * 60 gives the tick.
    */
   public float elapsed = 0.0F;
   public float speed = 1.0F;
   public int bufferWidth = 192;
   public int bufferHeight = 128;
   public ActorList drawList = new ActorList();
   /**
    * ResetState entries in drawList are returned to this pool before each redraw so they can be
    * reused.
    */
   public ObjectPool pool = new ObjectPool(16, null) {
      @Override
      public Object create() {
         return new ResetState();
      }
   };
   /**
    * Reset to (0, 0) and passed to traverseChain as its origin on every redraw.
    */
   public Vector2 offset = new Vector2(0.0F, 0.0F);

   public SceneRenderer(ProfileKey context, PaletteBank resources, FrameLayout atlasSource, TrackLoader fallback, FrameSet layout, TrackLoader primary) {
      this.context = context;
      this.resources = resources;
      this.atlasSource = atlasSource;
      this.fallback = fallback;
      this.layout = layout;
      this.primary = primary;
   }

   /**
    * Refuses changes once the framebuffer exists because its size is fixed at creation. For
    * example, 0.5 becomes 1 and 6 becomes 4.
    */
   public final void setScale(float value) {
      if (this.frameBuffer == null) {
         this.scale = MathUtils.clamp(value, 1.0F, 4.0F);
      } else {
         throw new IllegalStateException();
      }
   }

   /**
    * Does all its work once, and later calls just return the cached region. At scale 2 the buffer
    * is 384x256.
    */
   public final Frame prepareBuffer() {
      if (this.frameBuffer == null) {
         TextureFrameBuffer buffer = new TextureFrameBuffer(
            Pixmap.Format.RGBA8888, (int)((float)this.bufferWidth * this.scale), (int)((float)this.bufferHeight * this.scale), false
         );
         this.frameBuffer = buffer;
         TextureFilter filter = TextureFilter.Nearest;
         this.frameBuffer.getTexture().setFilter(filter, filter);
         this.camera = new ViewportCamera((float)this.bufferWidth * this.scale, (float)this.bufferHeight * this.scale);
         ViewportCamera view = this.camera;
         float viewWidth = (float)this.bufferWidth * this.scale;
         float viewHeight = (float)this.bufferHeight * this.scale;
         view.setViewport(viewWidth, viewHeight, true);
         // At scale 2 this is 128 * 0.75 * 2 / 2 = 96 units. Without a layout the camera stays
         // centred at 0.
         float lift = (float)this.bufferHeight * 0.75F * this.scale / 2.0F;
         if (this.layout == null) {
            lift = 0.0F;
         }

         this.camera.position.set(0.0F, lift, 0.1F);
         this.camera.rotate(0.0F, lift, 0.0F);
         this.camera.updateMatrices(true);
         this.frameRegion = new Frame((Texture)this.frameBuffer.getTexture());
         this.frameRegion.flip(true, false);
         // The atlas is built only once per renderer, even though prepareBuffer also guards on
         // frameBuffer.
         if (this.atlasTexture == null) {
            short frameCount = this.atlasSource.frames.count;
            Vector2 size = new Vector2();
            Vector2 origin = new Vector2();
            ActorList bounds = new ActorList();

            // A first pass measures every frame so the packing below can size the atlas before
            // anything is decoded.
            for (int i = 0; i < this.atlasSource.frames.count; i++) {
               this.atlasSource.measure(i, size, origin);
               bounds.add(new LayoutParams(0.0F, 0.0F, size.x, size.y));
            }

            // rows of at most 256 pixels, at most 1024 pixels high, 4 pixels of padding per frame
            int maxRowWidth = 256;
            int maxHeight = 1024;
            int packedWidth = 0;
            int cursorX = 0;
            int packedHeight = 0;
            int cursorY = 0;

            // A shelf packer run from the last frame to the first, where each cell is the frame
            // size plus 4. With 100-pixel-wide frames the cells are 104 wide, so two fit in 208
            // and a third would reach 312, which starts a new row. Packing stops early once a row
            // would pass 1024. Only packedWidth and packedHeight are used afterwards.
            for (int i = frameCount - 1; i >= 0; i--) {
               LayoutParams params = (LayoutParams)bounds.get(i);
               int frameWidth = (int)params.width;
               int cellHeight = (int)params.height + 4;
               int cellWidth = frameWidth + 4;
               if (cursorX + cellWidth > maxRowWidth) {
                  cursorY += cellHeight;
                  if (cursorY > maxHeight - cellHeight) {
                     break;
                  }

                  cursorX = 0;
               }

               params.x = cursorX;
               params.y = cursorY;
               cursorX += cellWidth;
               packedWidth = Math.max(packedWidth, cursorX);
               packedHeight = Math.max(packedHeight, cursorY + cellHeight);
            }

            // The page is sized to the packed extents. Regions are added under their frame index
            // as a string, in index order.
            PackRequest packer = new PackRequest(packedWidth, packedHeight, Pixmap.Format.RGBA8888, 1, false);

            for (int i = 0; i < this.atlasSource.frames.count; i++) {
               this.atlasSource.measure(i, size, origin);
               // Each frame is decoded into its own pixmap, which is disposed right after it is
               // added.
               Pixmap decoded = new Pixmap((int)size.x, (int)size.y, Pixmap.Format.RGBA8888);
               this.atlasSource.draw(i, this.resources, this.context, decoded, origin, null);
               packer.addRegion(Integer.toString(i), decoded);
               decoded.dispose();
            }

            TextureFilter atlasFilter = TextureFilter.Nearest;
            this.atlasTexture = packer.createTexture(atlasFilter, atlasFilter);
            packer.dispose();
            this.sprites = new Particle[this.atlasSource.frames.count];

            // Sprites are indexed like the frames, and ResetState.code selects them later.
            for (int i = 0; i < this.atlasSource.frames.count; i++) {
               Particle sprite = new Particle((Frame)this.atlasTexture.queue.get(i));
               // This starting offset uses the last cursorX from packing. It is overwritten before
               // every draw.
               sprite.setOffset(0.0F, (float)cursorX * 0.05F);
               this.sprites[i] = sprite;
            }
         }
      }

      return this.frameRegion;
   }

   @Override
   public final void run() {
      if (!this.disposed) {
         // First call only: the length is the primary sequence's, or the shorter of primary and
         // fallback when not looping.
         if (!this.rendered) {
            this.frameTicks = this.primary.countFrames(this.sequenceIndex);
            if (!this.loop && this.fallback != null) {
               this.frameTicks = Math
                  .min(
                     this.primary.countFrames(this.sequenceIndex),
                     this.fallback.countFrames(this.sequenceIndex)
                  );
            }

            float start;
            if (this.useTimeScale) {
               // The start is a random tick from RandomUtil.nextInt(frameTicks) divided by 60.
               // With 120 ticks, for example, it falls inside the first two seconds.
               start = RandomUtil.nextInt(this.frameTicks) / 60.0F;
            } else {
               start = 0.0F;
            }

            this.elapsed = start;
         }

         if (this.autoAdvance && this.clockRunning) {
            this.elapsed = this.elapsed + ClientContext.graphics.deltaTime * this.speed;
         }

         // With 2.5 seconds elapsed the tick is 150. At 120 ticks per loop it wraps to 30, and
         // without looping it holds at 119.
         int tick = (int)Math.floor((double)(this.elapsed * 60.0F));
         int ticks = this.frameTicks;

         while (tick >= ticks) {
            if (this.loop) {
               tick -= ticks;
               ticks = this.frameTicks;
            } else {
               tick = ticks - 1;
            }
         }

         this.clockRunning = true;
         boolean redraw;
         if (this.rendered) {
            TrackLoader loader = this.primary;
            int sequence = this.sequenceIndex;
            int previous = this.elapsedTicks;
            FrameSet frameSet = this.layout;
            TrackLoader other = this.fallback;
            boolean same;
            // Walks the sequence's items, each lasting data.level ticks, and subtracts the lengths
            // from both ticks. groupStart counts ticks within runs of items that share a group id.
            // For example, with items of 10 and 10 ticks in one group and ticks 12 and 15, the
            // walk skips item 0 and then asks isSameFrame(sequence, 1, 12, 15). If the ticks land
            // in different items, or past the end, the frame counts as changed.
            compare: {
               if (sequence >= 0) {
                  BreakTarget track;
                  if (sequence < (track = loader.track).rangeCount) {
                     SpriteRange range = track.ranges[sequence];
                     ProgressData[] items = range.frames;
                     int groupStart = 0;
                     short group = -1;
                     short item = 0;
                     int current = tick;

                     while (item < range.frameCount) {
                        ProgressData data = items[item];
                        short length = data.level;
                        short groupId = data.inventory.startX;
                        if (groupId != group) {
                           groupStart = 0;
                        }

                        if (previous >= length && current >= length) {
                           previous -= length;
                           current -= length;
                           groupStart += length;
                           item++;
                           group = groupId;
                           continue;
                        }

                        // both ticks fall within this item
                        if (previous < length == current < length) {
                           same = loader.isSameFrame(sequence, item, groupStart + previous, groupStart + current, frameSet, other);
                           break compare;
                        }

                        break;
                     }

                     same = false;
                  } else {
                     same = true;
                  }
               } else {
                  loader.getClass();
                  same = true;
               }
            }

            // The drawn tick is updated only on a redraw, so later comparisons are made against
            // what is actually in the buffer.
            if (same) {
               redraw = false;
            } else {
               this.rendered = true;
               this.elapsedTicks = tick;
               redraw = true;
            }
         } else {
            this.rendered = true;
            this.elapsedTicks = tick;
            redraw = true;
         }

         // Nothing is drawn while overlayTexture is set. Drawing starts with prepareBuffer because
         // the buffer may not exist yet.
         if (redraw && this.overlayTexture == null) {
            this.prepareBuffer();
            TextureFrameBuffer target = this.frameBuffer;
            // The buffer is cleared to
            // fully transparent before drawing.
            ClientContext.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, target.handle);
            ClientContext.gl20.glViewport(0, 0, target.buffer.width, target.buffer.height);
            ClientContext.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
            ClientContext.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            this.camera.updateMatrices(true);
            batch.setProjectionMatrix(this.camera.combined);
            batch.begin();
            Renderer spriteBatch = batch;
            int sequence = this.sequenceIndex;
            this.pool.freeAll(this.drawList);
            this.drawList.clear();
            Vector2 origin = this.offset;
            origin.x = 0.0F;
            origin.y = 0.0F;
            TrackLoader loader = this.primary;
            // The same item walk as above, but for the drawn tick alone. traverseChain receives
            // the group-relative tick, this renderer and the origin, and drawList is read after it
            // returns.
            int remaining = this.elapsedTicks;
            if (sequence >= 0) {
               BreakTarget track;
               if (sequence < (track = loader.track).rangeCount) {
                  SpriteRange range = track.ranges[sequence];
                  ProgressData[] items = range.frames;
                  int groupStart = 0;
                  short group = -1;
                  short item = 0;

                  while (item < range.frameCount) {
                     ProgressData data = items[item];
                     short length = data.level;
                     short groupId = data.inventory.startX;
                     if (groupId != group) {
                        groupStart = 0;
                     }

                     if (remaining < length) {
                        loader.traverseChain(sequence, item, groupStart + remaining, this, origin);
                        break;
                     }

                     remaining -= length;
                     groupStart += length;
                     item++;
                     group = groupId;
                  }
               }
            } else {
               loader.getClass();
            }

            ActorList list = this.drawList;

            for (int i = 0; i < list.size; i++) {
               ResetState state = (ResetState)list.get(i);
               int frame;
               // A negative code skips the entry. Any other value indexes sprites.
               if ((frame = state.code) >= 0) {
                  Particle sprite = this.sprites[frame];
                  boolean flipY = false;
                  boolean flipX = false;
                  float rotation = 0.0F;
                  Vector2 scaling = scaleScratch;
                  scaling.x = this.scale;
                  scaling.y = this.scale;
                  Vector2 position = posScratch;
                  float x = state.index;
                  float y = state.count;
                  position.x = x;
                  position.y = y;
                  // The state's position is scaled by the renderer scale. A frameData then adds
                  // flips, rotation in degrees and a further per-axis scale factor.
                  position.x = x * scaling.x;
                  position.y = y * scaling.y;
                  FrameData2 data;
                  if ((data = state.frameData) != null) {
                     flipX = data.looping;
                     flipY = data.visible;
                     rotation = data.speed;
                     Vector2 factor = data.sprite;
                     scaling.x *= factor.x;
                     scaling.y *= factor.y;
                  }

                  Tracker tracker = transformMatrix;
                  float[] matrix = tracker.matrix;
                  // The 3x3 matrices keep the translation in entries 6 and 7. The transform starts
                  // as a translation to the position and is composed with the scale, the rotation
                  // and then the state's offset.
                  matrix[0] = 1.0F;
                  matrix[1] = 0.0F;
                  matrix[2] = 0.0F;
                  matrix[3] = 0.0F;
                  matrix[4] = 1.0F;
                  matrix[5] = 0.0F;
                  matrix[6] = position.x;
                  matrix[7] = position.y;
                  matrix[8] = 1.0F;
                  float[] scratch = tracker.scratch;
                  scratch[0] = scaling.x;
                  scratch[1] = 0.0F;
                  scratch[2] = 0.0F;
                  scratch[3] = 0.0F;
                  scratch[4] = scaling.y;
                  scratch[5] = 0.0F;
                  scratch[6] = 0.0F;
                  scratch[7] = 0.0F;
                  scratch[8] = 1.0F;
                  Tracker.multiply(matrix, scratch);
                  if (rotation != 0.0F) {
                     Tracker rotated = transformMatrix;
                     rotated.getClass();
                     float radians;
                     if ((radians = rotation * MathUtils.degreesToRadians) != 0.0F) {
                        double angle = radians;
                        float cos = (float)Math.cos(angle);
                        float sin = (float)Math.sin(angle);
                        float[] rotationMatrix = rotated.scratch;
                        rotationMatrix[0] = cos;
                        rotationMatrix[1] = sin;
                        rotationMatrix[2] = 0.0F;
                        rotationMatrix[3] = -sin;
                        rotationMatrix[4] = cos;
                        rotationMatrix[5] = 0.0F;
                        rotationMatrix[6] = 0.0F;
                        rotationMatrix[7] = 0.0F;
                        rotationMatrix[8] = 1.0F;
                        Tracker.multiply(rotated.matrix, rotationMatrix);
                     }
                  }

                  Tracker shifted = transformMatrix;
                  // The x offset is negated unless flipX is set, and the y offset is negated only
                  // when flipY is set. An amount of 3 gives -3 unflipped and +3 with flipX.
                  float offsetX = state.amount * (float)(flipX ? 1 : -1);
                  float offsetY = state.scale * (float)(flipY ? -1 : 1);
                  float[] base = shifted.matrix;
                  float[] translation = shifted.scratch;
                  translation[0] = 1.0F;
                  translation[1] = 0.0F;
                  translation[2] = 0.0F;
                  translation[3] = 0.0F;
                  translation[4] = 1.0F;
                  translation[5] = 0.0F;
                  translation[6] = offsetX;
                  translation[7] = offsetY;
                  translation[8] = 1.0F;
                  Tracker.multiply(base, translation);
                  // Only the translation of the result is read. Subtracting half the sprite size
                  // centres the sprite on that point.
                  Vector2 corner = posScratch;
                  float[] result = transformMatrix.matrix;
                  corner.x = result[6];
                  corner.y = result[7];
                  float halfWidth = sprite.getWidth() / 2.0F;
                  float halfHeight = sprite.getHeight() / 2.0F;
                  corner.x -= halfWidth;
                  corner.y -= halfHeight;
                  boolean spriteFlipX = false;
                  boolean spriteFlipY = false;
                  // A flip is applied when the sprite's current mirroring (u past u2, v past v2)
                  // disagrees with the requested flip.
                  if (sprite.u > sprite.u2 != flipX) {
                     spriteFlipX = true;
                  }

                  if (sprite.v > sprite.v2 != flipY) {
                     spriteFlipY = true;
                  }

                  sprite.flip(spriteFlipX, spriteFlipY);
                  // scaleScratch and posScratch are the same objects as scaling and corner above.
                  sprite.setScale(scaleScratch.x, scaleScratch.y);
                  sprite.setRotation(rotation);
                  sprite.setOffset(posScratch.x, posScratch.y);
                  sprite.draw(spriteBatch);
               }
            }

            batch.end();
            // Ending the framebuffer after the batch flushes the drawing into the texture before
            // it is unbound.
            this.frameBuffer.end();
         }
      }
   }

   /**
    * Releases only the GPU objects that were created. The sprites refer to atlasTexture and are
    * not disposed separately.
    */
   @Override
   public final void dispose() {
      if (!this.disposed) {
         this.disposed = true;
         if (this.overlayTexture != null) {
            this.overlayTexture.dispose();
         }

         if (this.frameBuffer != null) {
            this.frameBuffer.dispose();
         }

         if (this.atlasTexture != null) {
            this.atlasTexture.dispose();
         }
      }
   }
}
