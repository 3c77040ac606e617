/*
 * Draws the overworld map once per frame and handles the camera zoom. The pause method does the
 * drawing. It builds or reuses an off-screen border texture for the player's current map section.
 * Then it places the camera on the player, applying shake, queued tweens and a half-pixel offset
 * for odd viewport sizes. It sets the day/night blend level and limits how many other players are
 * visible. Finally it draws the section and its connected neighbours in three passes, then
 * weather, a status overlay and a blinking placement preview. The zoom methods change zoom and
 * rebuild the camera through onResize. The static vectors worldCamera and uiCamera are shared
 * scratch space, overwritten by pause and spawnEntities.
 */
package app.ui;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.collision.BoundingBox;

import com.badlogic.gdx.utils.IntSet;
import com.badlogic.gdx.graphics.Texture.TextureFilter;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;

public final class MapRenderer extends WorldScreen {

   /**
    * Scratch vector. pause first uses it as the far corner of the view box, then as the local
    * player's position in tiles. spawnEntities overwrites it as a pick-box centre.
    */
   public static Vector3 worldCamera = new Vector3();
   /**
    * Scratch vector. pause first uses it as the near corner of the view box, then as each other
    * player's position in tiles for the distance sort.
    */
   public static Vector3 uiCamera = new Vector3();
   /**
    * The section whose music was last started. pause compares it with the current section so music
    * restarts only on a section change.
    */
   public MapSection lastTarget = null;
   /**
    * Screen pixels per world pixel. The camera scale is its inverse. interact, setZoom and
    * setSpeed keep it at 1 or more.
    */
   public float zoom = 4.0F;
   /**
    * Set by the manual zoom methods so getSpeed returns zoom as it is instead of a width-based
    * default. prepareMove clears it.
    */
   public boolean zooming = false;
   public ViewportCamera camera;
   /**
    * The view bounds in world pixels, with a 16-pixel margin on every side. pause rebuilds them
    * each frame and passes them to section rendering and the status overlay.
    */
   public BoundingBox overlay = new BoundingBox();
   /** A point of the map in world units, as a tree controller (TreeRegrowthController) measures from it. */
   public final Vector3 position = new Vector3();
   public Renderer spriteBatch;
   /**
    * Holds the border frame buffer (model), its texture, the batch that draws into it (mesh) and
    * the section it was built for (callback). The loaded flag marks a border that must be redrawn
    * every frame.
    */
   public DisposableAssets tileCache = new DisposableAssets();
   /**
    * Last size given to onResize. The low bits of viewWidth and viewHeight drive the half-pixel
    * camera offset in pause.
    */
   public int viewWidth = 1;
   public int viewHeight = 1;
   /**
    * Scratch list that pause fills and clears within the same frame while limiting visible
    * players.
    */
   public ActorList visibleEntities;
   /**
    * The current weather effect. It is drawn after fadingWeather, so it appears above it.
    */
   public OverlayBase weather = null;
   /**
    * The previous weather while it fades out. updateWeather sets it, or clears it when no fade is
    * wanted.
    */
   public OverlayBase fadingWeather = null;

   public MapRenderer() {
      // initView must run after this list exists. It creates the batch and camera through
      // onResize.
      this.visibleEntities = new ActorList();
      this.entities = null;
      this.initView();
   }

   @Override
   public final float getSpeed() {
      if(this.zooming) {
         return this.zoom;
      } else if(GameClient.isSandboxOrMobile()) {
         if(ClientSettings.gbaZoomLevel > 2) {
            return (float)ClientSettings.gbaZoomLevel;
         } else {
            // Sandbox/mobile steps: a 1366 wide screen gives 1376, which is at least 1152 and
            // below 1920, so zoom 4. A 1920 wide screen gives 1930, so zoom 5.
            int width = ClientContext.graphics.getWidth() + 10;
            return width < 1152?3.0F:(width >= 1920?(width < 2560?5.0F:(width < 3840?6.0F:8.0F)):4.0F);
         }
      } else if(ClientSettings.gbaZoomLevel > 3) {
         return (float)ClientSettings.gbaZoomLevel;
      } else {
         // Desktop steps: 1920 gives 1910, which is not above 1920, so zoom 4. 2560 gives 2550, so
         // zoom 5. 3840 gives 3830, so zoom 6.
         int width = ClientContext.graphics.getWidth() - 10;
         return width > 1920?(width < 2560?5.0F:(width < 3840?6.0F:8.0F)):4.0F;
      }
   }

   @Override
   public final void prepareMove() {
      // After this the next onResize uses the width-based default from getSpeed again.
      this.zooming = false;
   }

   @Override
   public final void onResize(int width, int height) {
      // When zooming is true, getSpeed returns zoom itself, so a manual zoom survives a window
      // resize.
      this.zoom = this.getSpeed();
      this.camera = new ViewportCamera();
      this.viewWidth = width;
      this.viewHeight = height;
      this.camera.setViewport(width, height, true);
      // At zoom 4 a 1280-pixel-wide viewport shows 320 world pixels, which matches the viewWidth /
      // zoom used in pause.
      this.camera.scale = 1.0F / this.zoom;
      this.camera.updateMatrices(true);
      this.spriteBatch.setProjectionMatrix(this.camera.combined);
   }

   @Override
   public final void pause() {
      EntityRegistry registry;
      if((registry = GameClient.registry) == null) {
         this.active = false;
         return;
      }

      this.ready = false;
      Battle current = registry.getEffectAtPlayer();
      ConfigState player;
      if((player = GameClient.registry.player) != null && GameClient.gameHandle.ready && current instanceof MapSection) {
         MapSection section = (MapSection)current;
         // Any break out of this labelled block only skips redrawing the border texture. The rest
         // of the frame still draws.
         borderCache: {
            if(ClientSettings.renderBorder) {
               TextureFrameBuffer previous;
               // Reuse the cached texture only when it was built for this same section.
               if((previous = this.tileCache.model) != null && this.tileCache.callback == section) {
                  // cached border without animated tiles needs no redraw
                  if(!this.tileCache.loaded) {
                     break borderCache;
                  }
               } else {
                  // The section changed, so release the old frame buffer, or just the old batch if
                  // no buffer was made.
                  if(previous != null) {
                     this.tileCache.dispose();
                  } else if(this.tileCache.mesh != null) {
                     this.tileCache.mesh.dispose();
                  }

                  this.tileCache.callback = section;
                  this.tileCache.mesh = new Renderer();
                  ViewportCamera borderCamera = new ViewportCamera();
                  // Sections with a renderer take the border pattern from its border_* properties.
                  // A non-numeric value makes Integer.parseInt throw NumberFormatException.
                  if(section.renderer != null) {
                     Object value;
                     if((value = section.renderer.fonts.map.get("border_width")) == null) {
                        value = "0";
                     }

                     section.offsetX = Integer.parseInt((String)value);
                     if((value = section.renderer.fonts.map.get("border_height")) == null) {
                        value = "0";
                     }

                     int borderHeight;
                     section.offsetY = borderHeight = Integer.parseInt((String)value);
                     // Either size below 1 means this section has no border. The later border draw
                     // checks the same offsets and skips too.
                     if(section.offsetX < 1 || borderHeight < 1) {
                        break borderCache;
                     }

                     // Index 0 holds the bottom layer and index 1 the top layer. Both are drawn
                     // into every cell.
                     String[] layers = new String[2];
                     if((value = section.renderer.fonts.map.get("border_bottom")) == null) {
                        value = "";
                     }

                     layers[0] = (String)value;
                     if((value = section.renderer.fonts.map.get("border_top")) == null) {
                        value = "";
                     }

                     layers[1] = (String)value;
                     section.unusedCells = new Entity2[2][];
                     int maxWidth = 0;
                     int maxHeight = 0;

                     for(int layer = 0; layer < 2; ++layer) {
                        String[] ids = layers[layer].split(",");
                        // Each layer's comma-separated list must hold exactly offsetX * offsetY
                        // ids, e.g. 6 for 3 by 2 cells. Otherwise both offsets are zeroed, so the
                        // border draw further down is skipped for this section.
                        if(ids.length != section.offsetX * section.offsetY) {
                           section.offsetX = 0;
                           section.offsetY = 0;
                           break borderCache;
                        }

                        section.unusedCells[layer] = new Entity2[ids.length];

                        for(int index = 0; index < ids.length; ++index) {
                           int tileId = Integer.parseInt(ids[index]);
                           TileSource source = section.renderer.source;
                           Entity2 cell = null;
                           // later tile groups take precedence over earlier ones
                           for(int group = source.groups.size - 1; group >= 0; --group) {
                              if((cell = (Entity2)((TileGroup)source.groups.get(group)).tilesById.get(tileId)) != null) {
                                 break;
                              }
                           }

                           section.unusedCells[layer][index] = cell;
                           // An id found in no tile group stops the rebuild for this frame.
                           if(section.unusedCells[layer][index] == null) {
                              break borderCache;
                           }

                           // Track the largest tile region, which sets the size of the projection
                           // used to draw into the buffer.
                           if(section.unusedCells[layer][index].getBody().regionWidth > maxWidth) {
                              maxWidth = section.unusedCells[layer][index].getBody().regionWidth;
                           }

                           if(section.unusedCells[layer][index].getBody().regionHeight > maxHeight) {
                              maxHeight = section.unusedCells[layer][index].getBody().regionHeight;
                           }
                        }
                     }

                     // For a 3 by 2 pattern of 16-pixel tiles, this gives a 48 by 32 projection
                     // and a 48 by 32 buffer.
                     borderCamera.setViewport(section.offsetX * maxWidth, section.offsetY * maxHeight, false);
                     this.tileCache.mesh.setProjectionMatrix(borderCamera.combined);
                     this.tileCache.model = new TextureFrameBuffer(Pixmap.Format.RGBA8888, section.offsetX * 16, section.offsetY * 16, false);
                     this.tileCache.texture = (Texture)this.tileCache.model.getTexture();
                     this.tileCache.texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
                     // Repeat wrapping lets the later draw tile this small texture across the
                     // whole view.
                     this.tileCache.texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
                     // A pattern made from fixed tile ids is drawn once and then reused.
                     this.tileCache.loaded = false;
                  } else {
                     // Without a renderer, the border copies the section's own top-left offsetX by
                     // offsetY cells, indexed tiles[column][row].
                     borderCamera.setViewport(section.offsetX * 16, section.offsetY * 16, false);
                     this.tileCache.mesh.setProjectionMatrix(borderCamera.combined);
                     this.tileCache.model = new TextureFrameBuffer(Pixmap.Format.RGBA8888, section.offsetX * 16, section.offsetY * 16, false);
                     this.tileCache.texture = (Texture)this.tileCache.model.getTexture();
                     this.tileCache.texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
                     this.tileCache.texture.setWrap(TextureWrap.Repeat, TextureWrap.Repeat);
                     boolean animated = false;

                     for(short row = 0; row < section.offsetY; ++row) {
                        for(short column = 0; column < section.offsetX; ++column) {
                           for(short layer = 0; layer < 2; ++layer) {
                              int[] counts = section.tiles[column][row].move.flagCounts;
                              // A positive flag count on either layer of any cell marks the border
                              // as animated, so loaded stays true and it is redrawn every frame.
                              animated |= counts != null && counts[layer] > 0;
                           }
                        }
                     }

                     this.tileCache.loaded = animated;
                  }
               }

               TextureFrameBuffer frameBuffer = this.tileCache.model;
               // Draw into the frame buffer at its own size, cleared to fully transparent.
               ClientContext.gl20.glBindFramebuffer(GL20.GL_FRAMEBUFFER, frameBuffer.handle);
               ClientContext.gl20.glViewport(0, 0, frameBuffer.size.width, frameBuffer.size.height);
               ClientContext.gl.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
               ClientContext.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
               this.tileCache.mesh.begin();

               for(short row = 0; row < section.offsetY; ++row) {
                  for(short column = 0; column < section.offsetX; ++column) {
                     for(short layer = 0; layer < 2; ++layer) {
                        Entity2[][] borderCells;
                        Frame frame;
                        if((borderCells = section.unusedCells) != null) {
                           // Pattern cells are indexed row * offsetX + column.
                           frame = borderCells[layer][row * section.offsetX + column].getBody();
                        } else {
                           frame = section.tiles[column][row].move.getFrame(layer);
                        }

                        if(frame != null) {
                           // Cells sit 16 pixels apart, but each frame keeps its own region size,
                           // so larger tiles overlap their neighbours.
                           this.tileCache.mesh.drawFrame(frame, (float)(column * 16), (float)(row * 16), (float)frame.regionWidth, (float)frame.regionHeight);
                        }
                     }
                  }
               }

               this.tileCache.mesh.end();
               this.tileCache.model.end();
            }
         }

         this.spriteBatch.begin();
         // When consumePendingFlag returns true, active becomes false, a battle start is tried and
         // the solid textures are reset.
         if(!(this.active = !GameClient.gameHandle.consumePendingFlag())) {
            GameClient.gameHandle.tryStartBattle();
            SolidTextures.getInstance().resetPixels(500, false);
         }

         // Centre on the player. For example, a render position of (10, 5) tiles with a 16 by 32
         // body gives (168, 96), before the area origin is added.
         this.camera.position.set(player.effects.renderPos).scl(16.0F);
         this.camera.position.x += (float)(player.getBehavior().width() / 2);
         this.camera.position.y += (float)(player.getBehavior().height() / 2);
         BlockSpec spec = player.data;
         Battle area = GameClient.registry.getEffectAt(spec.kind, spec.group, spec.index);
         this.camera.position.x += (float)area.getOriginX();
         this.camera.position.y += (float)area.getOriginY();
         // Truncating to whole pixels keeps tiles aligned to pixels.
         this.camera.position.x = (float)((int)this.camera.position.x);
         this.camera.position.y = (float)((int)this.camera.position.y);

         // screen shake alternates its direction every tick
         RateLimiter shake = RateLimiter.INSTANCE;
         shake.tick();
         int tick = shake.count;
         // For example, with fastCount 2 the camera moves left 2 on even ticks and right 2 on odd
         // ones.
         int shakeX = tick % 2 == 0 ? shake.fastCount : -shake.fastCount;
         this.camera.position.x -= shakeX;
         int shakeY = tick % 2 == 0 ? shake.slowCount : -shake.slowCount;
         this.camera.position.y -= shakeY;

         TweenQueue tweens = TweenQueue.INSTANCE;
         long now = TimeState.currentTime;
         // At most one queued action is applied per frame. This happens only after the current
         // tween has ended, more than its duration has passed since lastXTime and more than 100
         // has passed since lastYTime.
         if(tweens.endTime <= now && now - tweens.lastXTime > tweens.duration && now - tweens.lastYTime > 100L) {
            synchronized(tweens.pending) {
               MapAction next;
               if((next = (MapAction)tweens.pending.poll()) != null) {
                  tweens.apply(next);
               }
            }
         }

         this.camera.position.x += (float)tweens.currentXFixed();
         this.camera.position.y += (float)tweens.currentYFixed();
         // Odd viewport sizes get half a screen pixel of shift. For example, a width of 1281 at
         // zoom 4 adds 0.125.
         this.camera.position.x += (float)(this.viewWidth & 1) / this.zoom * 0.5F;
         this.camera.position.y += (float)(this.viewHeight & 1) / this.zoom * 0.5F;
         this.camera.updateMatrices(true);
         this.spriteBatch.setProjectionMatrix(this.camera.combined);
         // At 1280 by 720 and zoom 4, the corners sit 176 and 106 world pixels from the camera:
         // half the visible area plus a 16-pixel margin.
         worldCamera.set(this.camera.position).add(this.viewWidth / this.zoom / 2.0F + 16.0F, this.viewHeight / this.zoom / 2.0F + 16.0F, 0.0F);
         uiCamera.set(this.camera.position).sub(this.viewWidth / this.zoom / 2.0F + 16.0F, this.viewHeight / this.zoom / 2.0F + 16.0F, 0.0F);
         this.overlay.set(worldCamera, uiCamera);
         // When active is false the weather change is applied without a fade.
         this.updateWeather(section.weatherType, !this.active);
         // The section's music starts once per section change, and only when GameClient.world is null.
         if(section != this.lastTarget && GameClient.world == null) {
            // A visible, active player gets a fixed track for kind 0 or 1, and no track for other
            // kinds. Otherwise the section's own group and layer choose the music.
            if(player.isActive() && !player.isHidden()) {
               switch(player.data.kind) {
               case 0:
                  GameClient.audio.playMusic((byte)0, (short)305);
                  break;
               case 1:
                  GameClient.audio.playMusic((byte)1, (short)365);
               }
            } else {
               GameClient.audio.playMusic(section.group, section.layer);
            }

            this.lastTarget = section;
            // Input is flushed on every section change.
            ClientContext.input.flush();
         }

         BlendMode blend = GameClient.blendMode;
         LocationType location = section.locationType;
         // Underwater always uses level 0 with the blend mode switched on. INSIDE, UNDERGROUND and
         // SECRET_BASE also use level 0.
         if(location == LocationType.UNDERWATER) {
            blend.setLevel(0);
            BlendMode.setActive(true);
         } else if(location != LocationType.INSIDE && location != LocationType.UNDERGROUND && location != LocationType.SECRET_BASE) {
            if(BlendMode.active) {
               BlendMode.setActive(false);
            }

            // time of day as hour * 100 plus scaled minutes
            SeasonClock clock = SeasonClock.INSTANCE;
            int time;
            // The condition holds only before 700 or after 2000. Level ramps up from 2000 to 2255
            // and down from 445 to 700, and is 255 during deep night. For example, 20:30 gives
            // 2000 + 49 = 2049 and level 49, 06:00 gives 255 - 155 = 100, and 10:00 gives 0.
            if(((time = clock.getHourOfDay() * 100 + (int)(clock.getClockSeconds() % 3600 / 60 * 1.65)) <= 1400 || time > 2000) && (time < 700 || time > 2000)) {
               if(time > 2000 && time < 2255) {
                  blend.setLevel(time - 2000);
               } else if(time > 445 && time < 700) {
                  blend.setLevel(255 - (time - 445));
               } else {
                  blend.setLevel(255);
               }
            } else {
               blend.setLevel(0);
            }
         } else {
            blend.setLevel(0);
         }

         if(ClientSettings.renderBorder) {
            Renderer batch = this.spriteBatch;
            DisposableAssets cache = this.tileCache;
            // Draws the repeating border texture over the view plus one border cell each side. For
            // example, with a 48-pixel border and view.min.x of 100, x is 100 - 4 - 48 = 48. y is
            // lowered by only half a border cell (offsetY * 8).
            if(section.offsetX >= 1 && section.offsetY >= 1) {
               batch.setColor(BlendMode.DEFAULT);
               BoundingBox view = GameClient.clientHolder.camera.getCamera();
               int borderWidth = section.offsetX * 16;
               int sourceWidth = borderWidth * 2 + (int)view.getWidth();
               int borderHeight = section.offsetY * 16;
               int sourceHeight = borderHeight * 2 + (int)view.getHeight();
               float targetX = view.min.x;
               float targetY = view.min.y;
               batch.draw(cache.texture, targetX - targetX % (float)borderWidth - (float)borderWidth, targetY - targetY % borderHeight - section.offsetY * 8, 0, 0, sourceWidth, sourceHeight);
            }
         }

         EntityRegistry currentRegistry;
         Entity localPlayer;
         if((currentRegistry = GameClient.registry) != null && (localPlayer = currentRegistry.player) != null) {
            int maxVisible;
            // A limit below 1 means no limit. The first such frame after limiting restores every
            // player once, and the dirty flag prevents repeating this.
            if((maxVisible = ClientSettings.getMaxVisiblePlayers()) < 1) {
               if(DataLoader.dirty) {
                  for(Entity entity : (Iterable<Entity>)GameClient.registry) {
                     if(entity instanceof ConfigState) {
                        entity.getBehavior().applyState(false, false);
                     }
                  }

                  this.visibleEntities.clear();
               }

               DataLoader.dirty = false;
            } else {
               // Marks that entities were limited, so turning the limit off later restores them.
               DataLoader.dirty = true;
               BlockSpec playerSpec = localPlayer.data;
               Battle playerArea = GameClient.registry.getEffectAt(playerSpec.kind, playerSpec.group, playerSpec.index);
               // Positions here are in tiles, so area origins are divided by 16 before being
               // added.
               worldCamera.set(localPlayer.effects.renderPos);
               if(playerArea != null) {
                  worldCamera.x += (float)(playerArea.getOriginX() / 16);
                  worldCamera.y += (float)(playerArea.getOriginY() / 16);
               }

               for(Entity entity : (Iterable<Entity>)GameClient.registry) {
                  if(entity instanceof ConfigState) {
                     ConfigState other = (ConfigState)entity;
                     BlockSpec otherSpec = other.data;
                     Battle otherArea = GameClient.registry.getEffectAt(otherSpec.kind, otherSpec.group, otherSpec.index);
                     uiCamera.set(other.effects.renderPos);
                     if(otherArea != null) {
                        uiCamera.x += (float)(otherArea.getOriginX() / 16);
                        uiCamera.y += (float)(otherArea.getOriginY() / 16);
                     }

                     // Sort key is the squared distance between the player and entity positions
                     // in tile units, with area origins divided by 16.
                     other.depth = worldCamera.dst2(uiCamera);
                     this.visibleEntities.add(other);
                  }
               }

               // The list is ordered by ConfigState.DEPTH_ORDER, using the squared distances just
               // stored in depth.
               this.visibleEntities.sort(ConfigState.DEPTH_ORDER);
               IntSet occupiedCells = new IntSet();
               IntSet shownIds = new IntSet();
               int count = this.visibleEntities.size;

               // only the first visible entity on each cell is drawn
               for(int index = 0; index < count; ++index) {
                  ConfigState other = (ConfigState)this.visibleEntities.get(index);
                  int cellKey;
                  // The cell key packs posX into the low 16 bits and posY above them. For example,
                  // (3, 2) gives 3 | 131072 = 131075.
                  if(other.getBehavior().drawEnabled && !occupiedCells.contains(cellKey = other.data.posX | other.data.posY << 16)) {
                     occupiedCells.add(cellKey);
                     shownIds.add(other.id);
                  }
               }

               int shown = 0;

               // Walks the sorted list backwards. Drawable entities that lost their cell are
               // hidden as not unique. Every other entity counts toward the limit, and those past
               // maxVisible are hidden.
               for(int index = 0; index < count; ++index) {
                  ConfigState other = (ConfigState)this.visibleEntities.get(count - index - 1);
                  boolean hide = false;
                  boolean unique = true;
                  if(other.getBehavior().drawEnabled && !shownIds.contains(other.id)) {
                     hide = true;
                     unique = false;
                  } else if(++shown > maxVisible) {
                     hide = true;
                  }

                  other.getBehavior().applyState(hide, unique);
               }

               this.visibleEntities.clear();
            }
         }

         // Three passes. In each, neighbours linked with node ordinal 2 draw before the section,
         // and ordinals 1, 3 and 4 draw after it, so they land on top. Other ordinals and
         // unresolved links are not drawn.
         for(int pass = 0; pass < 3; ++pass) {
            SpriteKey[] connections = section.connections;

            for(int index = 0; index < connections.length; ++index) {
               SpriteKey link = connections[index];
               MapSection neighbour;
               if((neighbour = (MapSection)GameClient.registry.getEffectAt(link.flagsA, link.flagsB, link.flagsC)) != null && link.node.ordinal() == 2) {
                  neighbour.render(this.spriteBatch, this.camera, this.overlay, pass);
               }
            }

            section.render(this.spriteBatch, this.camera, this.overlay, pass);
            connections = section.connections;

            for(int index = 0; index < connections.length; ++index) {
               SpriteKey link = connections[index];
               MapSection neighbour;
               int ordinal;
               if((neighbour = (MapSection)GameClient.registry.getEffectAt(link.flagsA, link.flagsB, link.flagsC)) != null && ((ordinal = link.node.ordinal()) == 1 || ordinal == 3 || ordinal == 4)) {
                  neighbour.render(this.spriteBatch, this.camera, this.overlay, pass);
               }
            }
         }

         if(GameClient.registry != null) {
            OverlayBase effect;
            // Each effect is initialised lazily, once, on the first frame it is drawn.
            if((effect = this.fadingWeather) != null) {
               Renderer batch = this.spriteBatch;
               if(!effect.initialized) {
                  effect.init();
                  effect.initialized = true;
               }

               effect.render(batch);
            }

            if((effect = this.weather) != null) {
               Renderer batch = this.spriteBatch;
               if(!effect.initialized) {
                  effect.init();
                  effect.initialized = true;
               }

               effect.render(batch);
            }

            Battle here;
            if((here = GameClient.registry.getEffectAtPlayer()) != null && GameClient.registry.player != null) {
               this.updateBoost(here);
               // The status overlay shows while the area is not REGULAR or has something pending,
               // unless statusByte is 7.
               if((here.state != StateKind.REGULAR || here.hasPending) && GameClient.gameHandle.statusByte != 7) {
                  // The icon size grows with comboTimer rounded to one decimal. For example, 0.5
                  // gives 0.5 * 24 + 49 = 61.
                  int size = (int)(Math.round(this.comboTimer * 10.0F) / 10.0F * 24 + 49);
                  BoundingBox bounds = this.overlay;
                  float boundsWidth = bounds.getWidth();
                  float boundsHeight = bounds.getHeight();
                  int left = (int)bounds.min.x;
                  int bottom = (int)bounds.min.y;
                  int half = size / 2;
                  int iconX = left + (int)(boundsWidth / 2.0F) - half;
                  // The icon is centred in the view bounds and dropped 10 pixels.
                  int iconY = bottom + (int)(boundsHeight / 2.0F) - half - 10;
                  this.spriteBatch.drawFrame(StatusIconSet.getInstance().icons[0], (float)iconX, (float)iconY, (float)size, (float)size);
                  // Four edge strips fill the space below, above, left and right of the icon. Each
                  // overlaps it by 2 pixels so no gap shows.
                  this.spriteBatch.drawFrame(StatusIconSet.getInstance().edge, (float)left, (float)bottom, boundsWidth, (float)(iconY + 2 + -bottom));
                  this.spriteBatch.drawFrame(StatusIconSet.getInstance().edge, (float)left, (float)(iconY + size - 2), boundsWidth, (float)((int)boundsHeight + 4));
                  this.spriteBatch.drawFrame(StatusIconSet.getInstance().edge, (float)left, (float)bottom, (float)(iconX + 2 + -left), (float)((int)boundsHeight));
                  this.spriteBatch.drawFrame(StatusIconSet.getInstance().edge, (float)(iconX + size - 2), (float)bottom, (float)((int)boundsWidth / 2 + 4), (float)((int)boundsHeight));
               }
            }
         }

         // Draws a blinking preview at the player's tile, following the current tween offset.
         if(GameClient.registry != null && GameSession.previewMode > 0) {
            TweenQueue queue = TweenQueue.INSTANCE;
            int tweenX = queue.currentXFixed();
            int drawX = GameClient.registry.player.data.posX * 16 + tweenX;
            int tweenY = queue.currentYFixed();
            int drawY = GameClient.registry.player.data.posY * 16 + tweenY;
            byte mode;
            if((mode = GameSession.previewMode) == 1) {
               GlyphRecord record;
               // Mode 1 with a record whose format is not 4 and with no value set: draw the
               // record's element grid as tiles.
               if((record = ItemDefinitions.INSTANCE.find(GameSession.defaultLimit)).format != 4 && !record.valueSet) {
                  Battle here;
                  if((here = GameClient.registry.getEffectAtPlayer()) instanceof MapSection) {
                     MapSection map = (MapSection)here;
                     int row = 0;

                     rows:
                     while(true) {
                        int rowCount;
                        // Rows per element type. Types not listed give 0 rows, so nothing is
                        // drawn.
                        switch(record.elementType) {
                        case 0:
                        case 1:
                           rowCount = 1;
                           break;
                        case 3:
                        case 4:
                        case 5:
                        case 9:
                           rowCount = 2;
                           break;
                        case 7:
                           rowCount = 4;
                           break;
                        case 8:
                           rowCount = 3;
                           break;
                        default:
                           rowCount = 0;
                           break;
                        }

                        if(row >= rowCount) {
                           break;
                        }

                        int column = 0;

                        while(true) {
                           if(column >= record.getElementCount()) {
                              ++row;
                              continue rows;
                           }

                           TileDefinition tile;
                           // Elements are stored row by row and offset by 512 into the tile set. A
                           // missing tile ends the whole preview, not just its row.
                           if((tile = map.tileSet.tiles[record.elements[record.getElementCount() * row + column] + 512]) == null) {
                              break;
                           }

                           // blink every 300 ms
                           if(System.nanoTime() / 300000000L % 2L == 1L) {
                              this.spriteBatch.drawImage(tile.getFrame(1), column * 16 + drawX, row * 16 + drawY);
                           }

                           ++column;
                        }

                        break;
                     }
                  }
               } else {
                  // Otherwise preview a single sprite.
                  short value = record.getValue();
                  SpriteFrame frame = SpriteSheets.sprites.getSheet(record.kind, value, false).getFrame(0);
                  frame.getFrameRegion();
                  int width = frame.width;
                  int height = frame.height;
                  // Values 200 to 299 use a fixed size: 24 by 24, or 24 by 36 for value 211.
                  if(value >= 200 && value < 300) {
                     if(value == 211) {
                        width = 24;
                        height = 36;
                     } else {
                        width = 24;
                        height = 24;
                     }
                  }

                  // Wide sprites are centred on the tile, and tall ones move drawY by their excess
                  // height. For example, 24 by 36 shifts x by -4 and y by -20.
                  if(width > 16) {
                     drawX -= (width - 16) / 2;
                  }

                  if(height > 16) {
                     drawY -= height - 16;
                  }

                  // Visible only in odd 300 ms periods, so the sprite blinks on and off.
                  if(System.nanoTime() / 300000000L % 2L == 1L) {
                     this.spriteBatch.drawFrame(frame.getFrameRegion(), drawX, drawY, width, height);
                  }
               }
            } else if(mode == 2 && System.nanoTime() / 300000000L % 2L == 1L) {
               this.spriteBatch.drawImage(SpriteRegistry.getInstance().fallbackFrame.getFrameRegion(), drawX, drawY);
            }
         }

         this.spriteBatch.end();
      } else {
         this.active = false;
      }
   }

   @Override
   public final void attack() {
      this.zooming = true;
      ++this.zoom;
      this.onResize(ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
   }

   @Override
   public final void interact() {
      this.zooming = true;
      --this.zoom;
      if(this.zoom < 1.0F) {
         this.zoom = 1.0F;
      }

      this.onResize(ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
   }

   @Override
   public final void setZoom(double delta) {
      this.zooming = true;
      this.zoom = (float)((double)this.zoom - delta);
      if(this.zoom < 1.0F) {
         this.zoom = 1.0F;
      }

      this.onResize(ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
   }

   @Override
   public final void setSpeed(float zoom) {
      this.zoom = zoom;
      if(zoom < 1.0F) {
         this.zoom = 1.0F;
      }

      this.onResize(ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
   }

   @Override
   public final String getMapName() {
      return Strings.builder("\nMap Render Calls: ").append(this.spriteBatch.renderCalls).toString();
   }

   @Override
   public final void dispose() {
      // The blend mode is shared through GameClient. It is nulled after disposal so initView creates a
      // new one.
      BlendMode blend;
      if((blend = GameClient.blendMode) != null) {
         blend.dispose();
         GameClient.blendMode = null;
      }

      // The batch and the border cache are released after the shared blend mode.
      this.spriteBatch.dispose();
      this.tileCache.dispose();
   }

   @Override
   public final CameraController getBackground() {
      return this.camera;
   }

   @Override
   public final BoundingBox getCamera() {
      return this.overlay;
   }

   @Override
   public final void spawnEntities(Entity entity, Ray ray, ArrayList out) {
      if(entity == null) {
         return;
      }
      BlockSpec spec = entity.data;
      if(GameClient.registry.getEffectAt(spec.kind, spec.group, spec.index) == null) {
         return;
      }
      worldCamera.set(entity.getBehavior().position);
      worldCamera.x += 8.0F;
      Vector3 entityExtent = new Vector3(16.0F, 32.0F, 100.0F);
      if(RayGeometry.rayBoxSlabTest(ray, worldCamera, entityExtent)) {
         out.add(entity);
      }
   }

   @Override
   public final void onAction(ColorTint outColor) {
      Battle area;
      if((area = GameClient.registry.getEffectAtPlayer()) == null) {
         return;
      }
      if(area.locationType == LocationType.INSIDE || area.locationType == LocationType.UNDERGROUND || area.locationType == LocationType.UNDERWATER || area.locationType == LocationType.SECRET_BASE) {
         outColor.color.set(1.0F, 1.0F, 1.0F, 1.0F);
         return;
      }

      int timeVal = SeasonClock.INSTANCE.getHourOfDay() * 100 + (int)(SeasonClock.INSTANCE.getClockSeconds() % 3600 / 60 * 1.65);
      // From 1401 to 2000 the tint is white with full alpha. From 700 to 1400 it is white at alpha
      // 0.75.
      if(timeVal > 1400 && timeVal <= 2000) {
         outColor.color.set(1.0F, 1.0F, 1.0F, 1.0F);
      } else if(timeVal < 700 || timeVal > 2000) {
         float progress;
         if(timeVal > 2000 && timeVal < 2255) {
            // For example, 2100 gives progress 155/255, about 0.61, which yields roughly (0.72,
            // 0.72, 0.80, 0.90).
            progress = (float)(2255 - timeVal) / 255.0F;
            outColor.color.set(0.29F + progress * 0.71F, 0.29F + progress * 0.71F, 0.5F + progress * 0.5F, 0.75F + 0.25F * progress);
         } else if(timeVal > 445 && timeVal < 700) {
            progress = (float)(timeVal - 445) / 255.0F;
            outColor.color.set(0.29F + progress * 0.71F, 0.29F + progress * 0.71F, 0.5F + progress * 0.5F, progress * 0.5F + 0.5F);
         } else {
            // Deep night, from 2255 to 445, uses the fixed dark blue tint.
            outColor.color.set(0.29F, 0.29F, 0.5F, 0.5F);
         }
      } else {
         outColor.color.set(1.0F, 1.0F, 1.0F, 0.75F);
      }
   }

   @Override
   public final void setFullscreen(boolean fullscreen) {
      this.visible = fullscreen;
      if(!fullscreen) {
         this.updateWeather(Weather.IN_HOUSE_WEATHER, true);
      }

   }

   public final void initView() {
      // The batch must exist before onResize, which sets its projection. The shared blend mode is
      // created only if none exists.
      this.spriteBatch = new Renderer();
      this.onResize(ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
      if(GameClient.blendMode == null) {
         GameClient.blendMode = new BlendMode();
      }

   }

   public final void updateWeather(Weather type, boolean noFade) {
      // Weather is forced to in-house when weather is disabled or the level-8 check passes (unless
      // forceWeather is set), or when the view is hidden.
      if(!GameOptions.forceWeather && (GameOptions.disableWeather || GameClient.hasMinLevel(8)) || !this.visible) {
         type = Weather.IN_HOUSE_WEATHER;
      }

      // Only a change of weather type replaces the effect. The same type keeps the running effect.
      if(this.weather == null || this.weather.type != type) {
         if(this.weather != null) {
            // With noFade the old effect is dropped. Otherwise it becomes fadingWeather and is
            // marked as fading.
            if(noFade) {
               this.fadingWeather = null;
            } else {
               this.fadingWeather = this.weather;
               this.weather.fading = true;
            }
         }

         // Weather ordinals without a case leave no weather effect.
         switch(type.ordinal()) {
         case 3:
         case 5:
         case 13:
         case 15:
            this.weather = new RainParticleSystem(type, noFade);
            break;
         case 6:
            this.weather = new FadeEffect(type, noFade);
            break;
         case 7:
            this.weather = new SnowEffect(type, noFade);
            break;
         case 8:
            this.weather = new FadingOverlay(type, noFade);
            break;
         case 11:
            this.weather = new MistEffect(type, noFade);
            break;
         case 17:
            this.weather = new ParticleLayer(type, noFade);
            break;
         default:
            this.weather = null;
         }

         Battle area;
         // In an underwater area, a scrolling backdrop replaces whatever effect was chosen.
         // GameClient.registry must be set here.
         if((area = GameClient.registry.getEffectAtPlayer()) != null && area.locationType == LocationType.UNDERWATER) {
            this.weather = new ScrollingBackdrop(type, noFade);
         }
      }
   }

   /** Cleared at the start of each frame that pause draws. */
   public boolean ready;

   @Override
   public final void setReady(boolean ready) {
      this.ready = ready;
   }
}
