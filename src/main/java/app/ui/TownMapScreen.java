/*
 * Shows the town map as a focusable widget. The constructor builds the cursors, info labels and
 * target panel once, then openMap fills mapLayer for the current map id and page. getMapId reads
 * the effect at the player's position and steers every branch: map art, grid spacing, cursor
 * bounds and marker placement. Arrow keys polled in updateWindows drive moveCursor, which moves a
 * grid cursor (cursorX/cursorY) or, once a world-map marker sets cellX above zero, a finer cell
 * cursor, and then calls showCellInfo to refresh labels and the marker selection. Confirming runs
 * the selected marker or hands the hovered town entry to travelTo, which sends the request and
 * closes the host window.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds all per-screen state in public fields. TownmapCursor and EntryMarker instances are built
 * with a reference to this screen. openMap rebuilds the child nodes but keeps these fields, so
 * values such as cellSize, nameShown or a selected marker carry over between pages.
 */
public final class TownMapScreen extends BaseWidget implements Marker5 {
   /**
    * Window owner. The close handler, the B key and travelTo all close the map through
    * host.toggleInviteWindow(false, null).
    */
   public GameHud host;
   public final Layout mapLayer;
   public final PointerNode pointerCursor;
   public final ButtonActor playerCursorNode;
   public final ButtonActor highlightCursor;
   public SpriteLabel mapImage;
   public final BoxLayout2 infoPanel;
   public final BoxLayout2 swarmPanel;
   public final SpriteLabel swarmIcon;
   public final Label townLabel;
   public final Label nameLabel;
   public final Label detailLabel;
   public final Label statusLabel;
   public final ButtonActor switchButton;
   public final SpriteLabel markerImage;
   /**
    * Looked up once in the constructor for the map id at that time. When it is null, the marker
    * image and swarm panel stay hidden and no target coordinates are computed.
    */
   public final MapTarget trackedTarget;
   /**
    * Town entry under the grid cursor. moveCursor sets it only when its flag is owned, and
    * travelTo ignores null, so no travel is possible while it is null.
    */
   public TypedRecord hoveredEntry;
   /**
    * Marker whose action the A key or a click runs before any travel. It changes only through
    * selectMarker, which keeps blinking, the highlight and the labels in step with it.
    */
   public TownmapCursor selectedMarker;
   /**
    * Left null when WeaponRules rejects the map id; hover lookup and hint markers are then
    * skipped.
    */
   public List townEntries;
   /**
    * Grid cursor in map cells. layoutChildren turns it into pixels with tileSize plus the pixel
    * offsets.
    */
   public int cursorX;
   public int cursorY;
   /**
    * A value above zero puts moveCursor and layoutChildren into cell mode, where the position is
    * cell * scale and each step is cellSize / 2. -1 keeps grid mode. Only selectMarker on a kind-2
    * marker sets it.
    */
   public int cellX;
   public int cellY;
   /**
    * Page shown on map 0; the page switch wraps it back to 0 after page 3.
    */
   public int mapIndex;
   /**
    * Player pointer position, in the same units as the cursor. openMap starts it at (scale * 16,
    * scale * 24) and overwrites it once the player is located.
    */
   public int playerX;
   public int playerY;
   /**
    * Target marker position, reset to 0 by openMap when no target location is found.
    */
   public int markerX;
   public int markerY;
   /**
    * Unscaled shift of the grid origin: 8/16 for maps 0 and 1, 21/-39 for map 3, and 0 for the
    * rest. openMap multiplies it by scale into pixelOffsetX/Y.
    */
   public float offsetX;
   public float offsetY;
   /**
    * Unscaled grid cell size. openMap lowers it to 7 for map 3, and only the constructor sets it
    * to 8.
    */
   public int cellSize;
   public int pixelOffsetX;
   public int pixelOffsetY;
   /**
    * cellSize * scale, e.g. 8 * 3 = 24 px per cell on desktop and 8 * 4 = 32 on sandbox/mobile.
    */
   public int tileSize;
   /**
    * Rebuilt by openMap: cursorNodes holds the page-0 grid cells, hintNodes the town entry
    * markers, and markerNodes the TownmapCursor instances that showCellInfo searches.
    */
   public final ArrayList cursorNodes;
   public final ArrayList hintNodes;
   public final ArrayList markerNodes;
   /**
    * Earliest time, in epoch milliseconds, at which updateWindows polls the arrow keys again.
    */
   public long nextMoveTime;
   /**
    * Recomputed by each openMap call; it gates travelTo and the creation of hint markers.
    */
   public boolean townMapUnlocked;
   public final Runnable onDone;
   /**
    * Makes the swarm label and icon fill in only on the first openMap call that yields a non-empty
    * label.
    */
   public boolean nameShown;
   /**
    * Pixel multiplier, set in the constructor: 4 on sandbox/mobile, 3 otherwise.
    */
   public int scale;
   /**
    * floor(scale * 0.75): 3 at scale 4 and 2 at scale 3. It sizes the pointer and the world-map
    * marker offsets.
    */
   public int markerScale;

   /**
    * Sets every field default first, because openMap and layoutChildren read them. It then builds
    * the fixed children once and ends by opening the start page. scale starts at 3 and is
    * recomputed before markerScale is derived, so markerScale always follows the final scale.
    */
   public TownMapScreen(final GameHud aHostScreen, SessionTask aArgs) {
      super(GameClient.isSandboxOrMobile());
      this.hoveredEntry = null;
      this.selectedMarker = null;
      this.cursorX = 0;
      this.cursorY = 0;
      this.cellX = -1;
      this.cellY = -1;
      this.mapIndex = 0;
      this.playerX = 0;
      this.playerY = 0;
      this.markerX = 0;
      this.markerY = 0;
      this.offsetX = 0.0F;
      this.offsetY = 0.0F;
      this.cellSize = 8;
      this.pixelOffsetX = 0;
      this.pixelOffsetY = 0;
      this.tileSize = 8;
      this.cursorNodes = new ArrayList();
      this.hintNodes = new ArrayList();
      this.markerNodes = new ArrayList();
      this.townMapUnlocked = true;
      this.scale = 3;
      this.markerScale = 1;
      this.nameShown = false;
      this.nextMoveTime = System.currentTimeMillis();
      // townEntries stays null for map ids WeaponRules does not support.
      byte mapId = getMapId();
      if (WeaponRules.supportsMap(mapId)) {
         this.townEntries = EntryRegistry.listFor(mapId);
      }

      this.scale = GameClient.isSandboxOrMobile() ? 4 : 3;
      this.markerScale = (int)Math.floor(this.scale * 0.75F);
      this.host = aHostScreen;
      this.onDone = aArgs;
      // The base close action closes the map through closeHost, the same call the B key makes.
      this.setOnClose(new Runnable() {
          @Override
          public void run() {
              TownMapScreen.closeHost(aHostScreen);
          }
      });
      this.setBackground(new ColorFader(this, new ColorValue((byte)-1, (byte)-1, (byte)-1, (byte)-1)));
      this.setStyle("town-map");
      this.setTitle(ItemRegistry.getInstance().getOrCreate((short)5442).getName());
      this.mapLayer = new Layout();
      // The pointer stays hidden until openMap finds the player's position on the shown page.
      PointerNode pointer = new PointerNode(null);
      this.pointerCursor = pointer;
      pointer.setVisible(false);
      pointer.setPixelScale(this.markerScale);
      // Art, size, draw offset and pointer anchor are chosen once per map id here. openMap does
      // not revisit them when it switches pages. Anchors are multiplied by markerScale, e.g. -23 *
      // 2 = -46 px at scale 3.
      ButtonActor playerCursor = new ButtonActor("", this.scale * 12, this.scale * 12);
      this.playerCursorNode = playerCursor;
      playerCursor.setStyle("townmap-cursor");
      playerCursor.setFocusable(false);
      if (getMapId() == 2) {
         playerCursor.getLayout().setImages(GameClient.loginState.worldMap.frames[7]);
         playerCursor.getLayout().setSize(this.scale * 16, this.scale * 16);
         playerCursor.getLayout().setOffset(0, this.scale * -16);
         pointer.setAnchor(this.markerScale * -17, this.markerScale * -14);
      } else if (getMapId() == 3) {
         playerCursor.getLayout().setImages(GameClient.loginState.regionMap.cursorFrames);
         playerCursor.getLayout().setScale(this.scale);
         playerCursor.getLayout().setOffset(this.scale * -4, this.scale * -4);
         playerCursor.getLayout().setForceAnimate();
         pointer.setAnchor(this.markerScale * -23, this.markerScale * -22);
      } else if (getMapId() == 4) {
         playerCursor.getLayout().setImages(GameClient.loginState.islandMap.cursorFrames);
         playerCursor.getLayout().setScale(this.scale);
         playerCursor.getLayout().setOffset(this.scale * -4, this.scale * -4);
         playerCursor.getLayout().setForceAnimate();
         pointer.setAnchor(this.markerScale * -23, this.markerScale * -22);
      } else {
         playerCursor.getLayout().setRegionFrames(StageAssets.getInstance().getRowTiles());
         playerCursor.getLayout().setSize(this.scale * 12, this.scale * 12);
         playerCursor.getLayout().setOffset(this.scale * -2, this.scale * -2);
         playerCursor.getLayout().setForceAnimate();
         pointer.setAnchor(this.markerScale * -23, this.markerScale * -21);
      }

      playerCursor.setOnClick(this::onAcceptClicked);
      SpriteFrame[] cursorFrames = new SpriteFrame[6];

      // Copies world-map frames 14 down to 9 in reverse: frame 0 of the highlight animation is
      // frames[14] and frame 5 is frames[9].
      for(int frame = 0; frame < 6; ++frame) {
         cursorFrames[frame] = GameClient.loginState.worldMap.frames[14 - frame];
      }

      ButtonActor highlight = new ButtonActor("", 0, 0);
      this.highlightCursor = highlight;
      highlight.setStyle("townmap-cursor");
      highlight.setFocusable(false);
      highlight.getLayout().setImages(cursorFrames);
      // The size is the first frame's size times scale, e.g. a 10-pixel frame becomes 30 px at
      // scale 3.
      highlight.getLayout().setSize(cursorFrames[0].getWidth() * this.scale, cursorFrames[0].getHeight() * this.scale);
      highlight.getLayout().setForceAnimate();
      highlight.getLayout().setFrameDuration(125);
      highlight.getLayout().setForceAnimate();
      // Hidden until a marker is selected; selectMarker only shows it on map 2.
      highlight.setVisible(false);
      highlight.setOnClick(this::activateSelected);
      // Name, detail and status lines stacked in a vertical box; showCellInfo, selectMarker and
      // updatePlayerLabel write the first two.
      BoxLayout2 info = new BoxLayout2(2);
      this.infoPanel = info;
      info.setAlignment(Alignment.LEFT);
      Label name = new Label("");
      this.nameLabel = name;
      Label detail = new Label("");
      this.detailLabel = detail;
      Label status = new Label("");
      this.statusLabel = status;
      info.addChild(name);
      info.addChild(detail);
      info.addChild(status);
      // Icon and text stay empty until openMap fills them from the tracked target.
      BoxLayout2 swarm = new BoxLayout2(1);
      this.swarmPanel = swarm;
      swarm.setAlignment(Alignment.LEFT);
      swarm.setStyle("townmap-swarm-indicator");
      SpriteLabel icon = new SpriteLabel(32, 32, 0);
      this.swarmIcon = icon;
      icon.getSpriteHelper().setOffset(3, -5);
      Label town = new Label("");
      this.townLabel = town;
      town.setStyle("townmap-label");
      swarm.addChild(icon);
      swarm.addChild(town);
      ButtonActor switcher = new ButtonActor("", this.scale * 16, this.scale * 16);
      this.switchButton = switcher;
      switcher.setStyle("switch-map");
      // Acts only on map 0. An index of 3 or more is set to -1, so the +1 opens page 0, giving the
      // cycle 0, 1, 2, 3, 0. openMap itself ignores indices past layoutA.
      switcher.setOnClick(new Runnable() {
         @Override
         public void run() {
            if (TownMapScreen.getMapId() == 0) {
               if (TownMapScreen.this.mapIndex >= 3) {
                  TownMapScreen.this.mapIndex = -1;
               }

               byte currentMap = TownMapScreen.getMapId();
               TownMapScreen.this.openMap(TownMapScreen.this.mapIndex + 1, currentMap);
            }

         }
      });
      // Target for the map id at construction; it stays fixed for the screen's lifetime.
      this.trackedTarget = Pool2.getInstance().findTarget(getMapId());
      // 1x1 placeholder. openMap loads the target sprite into its helper, and layoutChildren
      // positions it only while that helper holds frames.
      this.markerImage = new SpriteLabel(1, 1, 0);
      this.addChild(this.mapLayer);
      byte startMap;
      int startIndex;
      // The start page is the one holding the player on map 0, and 0 otherwise.
      startMap = getMapId();
      startIndex = getStartMapIndex();
      this.openMap(startIndex, startMap);
   }

   /**
    * Click handler of the highlight; without a selected marker it does nothing.
    */
   private void activateSelected() {
      TownmapCursor marker;
      if ((marker = this.selectedMarker) != null) {
         marker.run();
      }

   }

   /**
    * Click handler of the player cursor. A selected marker wins. Otherwise travelTo receives the
    * current hoveredEntry, so its changed check is false and it sends the travel request at once,
    * even on mobile.
    */
   private void onAcceptClicked() {
      TownmapCursor marker;
      if ((marker = this.selectedMarker) != null) {
         marker.run();
      } else {
         this.travelTo(this.hoveredEntry);
      }

   }

   /**
    * Closes the map by hiding the host window with a null argument.
    */
   public static void closeHost(GameHud host) {
      host.toggleInviteWindow(false, null);
   }

   /**
    * Reads the kind of the effect at the player's position on every call, so the answer can change
    * while the screen is open. With no registry or no effect it returns 2, which every branch
    * treats as the world map.
    */
   public static byte getMapId() {
      EntityRegistry registry;
      return (registry = GameClient.registry) != null && registry.getEffectAtPlayer() != null ? GameClient.registry.getEffectAtPlayer().kind : 2;
   }

   /**
    * Returns the page number (lowValue) of the entry for the player's current surface. It returns
    * 0 on other maps, when townMap isn't loaded, or when findEntry returns null.
    */
   public static int getStartMapIndex() {
      if (getMapId() == 0 && GameClient.loginState.townMap != null) {
         BlockSpec location;
         StatModifier entry;
         if ((entry = EntryRegistry.findEntry(SurfaceKeys.getSurfaceIndex((location = GameClient.registry.player.location).kind, location.group, location.index))) != null) {
            return entry.lowValue;
         }
      }

      return 0;
   }

   @Override
   public final boolean canPass() {
      return false;
   }

   /**
    * Swaps the selection. The previous marker stops blinking and redraws. The new one blinks only
    * when it is visible and its data allows blinking, and the highlight is centred on it. Its kind
    * then updates cursor state and the name label: kind 2 enters cell mode and relays out at once,
    * while kinds 3 and 4 move the grid cursor. null clears the name. Re-selecting the current
    * marker returns early and skips the label update.
    */
   public final void selectMarker(TownmapCursor marker) {
      if (marker == this.selectedMarker) {
         return;
      }
      TownmapCursor previous = this.selectedMarker;
      this.selectedMarker = marker;
      if (previous != null) {
         previous.layout.blinking = false;
         previous.refreshFrame();
      }
      if (marker != null) {
         if (marker.visible && marker.data.blinks) {
            marker.layout.blinking = true;
         }
         marker.refreshFrame();
         // Centre of the marker, e.g. x 100 with width 24 gives 112.
         this.highlightCursor.setPosition(marker.x + marker.width / 2, marker.y + marker.height / 2);

         MarkerDef def;
         byte kind;
         // Kind-2 names come from the worldMap tiles and kind-4 names from the islandMap tiles,
         // both indexed by entryId; kind 3 uses the definition's own display name.
         if ((kind = (def = marker.data).kind) == 2) {
            this.cellX = def.gridX;
            this.cellY = def.gridY;
            // Relays out now because playerCursorNode's position is derived from cellX and cellY.
            this.layoutChildren();
            this.nameLabel.setText(((TileData) GameClient.loginState.worldMap.tiles.values[marker.data.entryId]).getName());
         } else if (kind == 3) {
            this.cursorX = def.gridX;
            this.cursorY = def.gridY;
            this.nameLabel.setText(def.getDisplayName());
            this.invalidate();
         } else if (kind == 4) {
            this.cursorX = def.gridX;
            this.cursorY = def.gridY;
            this.nameLabel.setText(((TileData) GameClient.loginState.islandMap.tiles.values[def.entryId]).getName());
            this.invalidate();
         }
      } else {
         this.nameLabel.setText("");
      }

      // The highlight follows the selection only on the world map; on other maps it keeps its last
      // visibility.
      if (getMapId() == 2) {
         this.highlightCursor.setVisible(marker != null);
      }

      // Runs after the cursor fields change, since updatePlayerLabel compares the player cell with
      // the cursor cell.
      this.updatePlayerLabel();
   }

   @Override
   public final void onReset() {
      EventBus.focus(this);
   }

   /**
    * Each time the base schedules this widget it is laid out, centred and given focus, so arrow
    * polling in updateWindows starts working.
    */
   @Override
   public final void scheduleTask(GuiContext event) {
      super.scheduleTask(event);
      this.layoutChildren();
      this.alignTo(Alignment.CENTER);
      EventBus.focus(this);
   }

   /**
    * Reacts only to key-down events. A always returns true after running, cycling or travelling,
    * and B always closes the map. Key code 66 cycles pages only on map 0. Every other key,
    * including 66 on other maps, goes to the base handler.
    */
   @Override
   public final boolean handleInput(KeyEvent event) {
      if (KeyUtil.isKeyType(event.type) && event.isDown()) {
         int key;
         if (ClientSettings.isKeyPressed(key = event.keyCode, KeyCodes.KEY_A)) {
            TownmapCursor marker;
            // A selected marker takes priority: A activates it instead of travelling.
            if ((marker = this.selectedMarker) != null) {
               marker.run();
               return true;
            }

            byte currentMap;
            // On map 0 the cursor cell (21, 13) acts as the page switcher. Page 3 wraps to -1 so
            // the next open is page 0.
            if (this.cursorX == 21 && this.cursorY == 13 && getMapId() == 0) {
               if (this.mapIndex == 3) {
                  this.mapIndex = -1;
               }

               currentMap = getMapId();
               this.openMap(this.mapIndex + 1, currentMap);
               return true;
            }

            this.travelTo(this.hoveredEntry);
            return true;
         }

         if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_B)) {
            this.host.toggleInviteWindow(false, null);
            return true;
         }

         byte currentMap;
         // 66 is compared as a raw key code, not through the ClientSettings bindings; like the
         // switcher, it wraps page 3 back to 0.
         if (key == 66 && getMapId() == 0) {
            if (this.mapIndex == 3) {
               this.mapIndex = -1;
            }

            currentMap = getMapId();
            this.openMap(this.mapIndex + 1, currentMap);
            return true;
         }
      }

      return super.handleInput(event);
   }

   /**
    * Moves by (dx, dy) unless the target leaves the per-map bounds; then it returns without
    * redrawing or touching nextMoveTime. Bounds: map 0 and unknown ids 0..21 by 0..14, map 1 0..27
    * by 0..14, map 3 x 0..28 and y 6..28, map 4 y 0..19, map 2 up to tileSize * 31 by tileSize *
    * 21. (0, 0) is a valid call that refreshes labels and the hovered entry in place.
    */
   public final void moveCursor(int dx, int dy) {
      int minY = 0;
      int maxX = 21;
      int maxY = 14;
      if (getMapId() == 1) {
         maxX = 27;
         maxY = 14;
      } else if (getMapId() == 2) {
         minY = 0;
         maxX = this.tileSize * 31;
         maxY = this.tileSize * 21;
      } else if (getMapId() == 3) {
         minY = 6;
         maxX = 28;
         maxY = 28;
      } else if (getMapId() == 4) {
         minY = 0;
         // Matches openMap's island image width: 256 / 8 = 32 cells gives a last index of 31, and
         // 224 / 8 = 28 gives 27.
         maxX = GameClient.gameHandle.bagState.hasFlag((byte)4, (short)1490) ? 31 : 27;
         maxY = 19;
      }

      int currentCell;
      int newY;
      int newX;
      // Cell mode moves half a cell per press, e.g. cellSize 8 gives a step of 4, so moving right
      // from cellX 100 lands on 104. The bound checks use the same maxX and maxY as grid mode.
      if ((currentCell = this.cellX) > 0) {
         int step = this.cellSize / 2;
         newX = dx * step;
         newY = dy * step;
         if ((newX += currentCell) > maxX) {
            return;
         }

         if ((newY += this.cellY) > maxY) {
            return;
         }

         if (newX < 0) {
            return;
         }

         if (newY < minY) {
            return;
         }

         this.cellX = newX;
         this.cellY = newY;
         this.showCellInfo(newX, newY);
      } else {
         // Grid mode moves one cell per press and, unlike cell mode, also recomputes the hovered
         // town entry.
         if ((newX = this.cursorX + dx) > maxX) {
            return;
         }

         if ((newY = this.cursorY + dy) > maxY) {
            return;
         }

         if (newX < 0) {
            return;
         }

         if (newY < minY) {
            return;
         }

         this.cursorX = newX;
         this.cursorY = newY;
         this.showCellInfo(newX, newY);
         // Looks for a town entry on the current map id and page at exactly the new cell. The
         // entry must be owned (its kind/extent flag set) to count, and the first match wins. No
         // match leaves hoveredEntry null.
         int index = this.mapIndex;
         int x = this.cursorX;
         int y = this.cursorY;
         TypedRecord found = null;
         List entries;
         if ((entries = this.townEntries) != null) {
            Iterator iterator = entries.iterator();

            while(iterator.hasNext()) {
               TypedRecord entry;
               if ((entry = (TypedRecord)iterator.next()).kind == getMapId() && entry.index == index && entry.originX == x && entry.originY == y && GameClient.gameHandle.bagState.hasFlag(entry.kind, entry.extent)) {
                  found = entry;
                  break;
               }
            }
         }

         this.hoveredEntry = found;
      }

      this.invalidate();
      // Key repeat is faster on the world map (50 ms) than on grid maps (100 ms).
      this.nextMoveTime = System.currentTimeMillis() + (getMapId() == 2 ? 50 : 100);
   }

   /**
    * Polls the arrow keys only while focused and once nextMoveTime has passed. The time check
    * happens once, before the four tests, so several held arrows each move in the same frame.
    * While a target is tracked, hover state is forced on for the marker image and the swarm icon
    * every frame.
    */
   @Override
   public final void updateWindows(GuiContext event) {
      if (this.hasFocus() && System.currentTimeMillis() >= this.nextMoveTime) {
         DesktopInput input;
         if ((input = ClientContext.input) != null) {
            if (input.isDown(KeyCodes.KEY_RIGHT)) {
               this.moveCursor(1, 0);
            }

            if (ClientContext.input.isDown(KeyCodes.KEY_LEFT)) {
               this.moveCursor(-1, 0);
            }

            if (ClientContext.input.isDown(KeyCodes.KEY_UP)) {
               this.moveCursor(0, -1);
            }

            if (ClientContext.input.isDown(KeyCodes.KEY_DOWN)) {
               this.moveCursor(0, 1);
            }
         }
      }

      if (this.trackedTarget != null) {
         this.markerImage.stateTable.setFlag(TextWidget.EVENT_HOVER, true);
         this.swarmIcon.stateTable.setFlag(TextWidget.EVENT_HOVER, true);
      }

      super.updateWindows(event);
   }

   /**
    * Sizes the screen, then places the cursors, target image, info panel, swarm panel and switch
    * button relative to mapLayer's inner origin. In grid mode the player cursor sits at cell *
    * tileSize + pixelOffset, e.g. map 0 at scale 3 with cursorX 5 gives 5 * 24 + 24 = 144 px from
    * innerX. In cell mode it sits at cell * scale.
    */
   @Override
   public final void layoutChildren() {
      if (GameClient.isSandboxOrMobile()) {
         if (this.parent != null) {
            this.fitToScreen();
         }
      } else {
         // On desktop the screen size is the map image plus layout padding, so openMap must
         // already have created mapImage.
         this.setSize(this.mapImage.width + this.mapLayer.totalPaddingX(), this.mapImage.height + this.mapLayer.totalPaddingY());
      }

      if (this.cellX > 0) {
         this.playerCursorNode.setPosition(this.mapLayer.getInnerX() + this.cellX * this.scale, this.mapLayer.getInnerY() + this.cellY * this.scale);
      } else {
         this.playerCursorNode.setPosition(this.mapLayer.getInnerX() + this.cursorX * this.tileSize + this.pixelOffsetX, this.mapLayer.getInnerY() + this.cursorY * this.tileSize + this.pixelOffsetY);
      }

      // The player pointer is always placed with the grid formula from playerX and playerY.
      this.pointerCursor.setPosition(this.mapLayer.getInnerX() + this.playerX * this.tileSize + this.pixelOffsetX, this.mapLayer.getInnerY() + this.playerY * this.tileSize + this.pixelOffsetY);
      if (!this.markerImage.spriteHelper.isEmpty()) {
         this.markerImage.setPosition(this.mapLayer.getInnerX() + this.markerX * this.tileSize + this.pixelOffsetX, this.mapLayer.getInnerY() + this.markerY * this.tileSize + this.pixelOffsetY);
      }

      // The info panel offset depends on the map id, with larger offsets on sandbox/mobile; the y
      // offsets for maps 2, 3 and the rest are multiplied by scale.
      if (getMapId() == 0) {
         this.infoPanel.setPosition(this.mapLayer.getInnerX() + 22, this.mapLayer.getInnerY() + (GameClient.isSandboxOrMobile() ? 45 : 30));
      } else if (getMapId() == 3) {
         this.infoPanel.setPosition(this.mapLayer.getInnerX() + (GameClient.isSandboxOrMobile() ? 110 : 80), this.mapLayer.getInnerY() + (GameClient.isSandboxOrMobile() ? 12 : 4) * this.scale);
      } else if (getMapId() == 2) {
         this.infoPanel.setPosition(this.mapLayer.getInnerX() + 22, this.mapLayer.getInnerY() + (GameClient.isSandboxOrMobile() ? 12 : 8) * this.scale);
      } else {
         this.infoPanel.setPosition(this.mapLayer.getInnerX() + 22, this.mapLayer.getInnerY() + (GameClient.isSandboxOrMobile() ? 7 : 4) * this.scale);
      }

      // The swarm panel is placed under the map only outside sandbox mode.
      if (GameClient.isNotSandbox()) {
         this.swarmPanel.setPosition(this.mapLayer.getInnerX(), this.mapLayer.getInnerBottom());
      }

      // Fixed at (172, 116) unscaled map pixels, e.g. (516, 348) at scale 3.
      this.switchButton.setPosition(this.mapLayer.getInnerX() + (int)(this.scale * 172.0F), this.mapLayer.getInnerY() + (int)(this.scale * 116.0F));
      super.layoutChildren();
      // On sandbox/mobile, after the base layout pass, the map layer is sized to the image and
      // pinned below the top inset.
      if (GameClient.isSandboxOrMobile()) {
         this.mapLayer.resize(this.mapImage.width, this.mapImage.height);
         this.mapLayer.anchorTo(Alignment.TOP, 0, this.getInsetTop());
      }

   }

   /**
    * Needs a non-null entry and an unlocked map. On sandbox/mobile, tapping an entry other than
    * the hovered one only moves the cursor there and shows its info. Tapping the same entry again
    * sends a ByteValuePacket carrying the entry's mode and closes the window. On desktop every
    * accepted call sends and closes.
    */
   public final void travelTo(TypedRecord entry) {
      if (entry != null && this.townMapUnlocked) {
         boolean changed = entry != this.hoveredEntry;
         this.hoveredEntry = entry;
         if (GameClient.isSandboxOrMobile() && changed) {
            this.cursorX = this.hoveredEntry.originX;
            this.cursorY = this.hoveredEntry.originY;
            this.showCellInfo(this.cursorX, this.cursorY);
         } else {
            GameClient.gameHandle.outbox.send(new ByteValuePacket(this.hoveredEntry.mode));
            this.host.toggleInviteWindow(false, null);
         }

      }
   }

   /**
    * Recomputes travel unlock, then, for a valid page, clears and rebuilds mapLayer. It builds the
    * map image, target sprite, per-map markers or grid cells, player pointer and hint markers, and
    * finally adds the fixed overlays in a set order. A rejected request only updates
    * townMapUnlocked and leaves the current page in place. Positions come from EntryRegistry on
    * maps 0 and 1, and from marker definitions on maps 2 to 4, with EntryRegistry as a fallback on
    * 3 and 4.
    */
   public final void openMap(int mapIndex, byte mapId) {
      // travel needs a party member with skill 19 or item 1181, plus the map's own flag
      boolean unlocked = false;
      UnitCard[] members;
      // One qualifying member is enough; the loop keeps scanning but never sets unlocked back to
      // false.
      int memberCount = (members = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY).getSlotArray()).length;

      for(int slot = 0; slot < memberCount; ++slot) {
         UnitCard member;
         if ((member = members[slot]) != null && !member.source.isEgg() && member.source.knowsMove((short)19)) {
            unlocked = true;
         }
      }

      if (GameClient.gameHandle.itemBags[1].contains((byte)-1, (short)1181, (short)1)) {
         unlocked = true;
      }

      // Each known map id then requires its own flag, and a missing flag relocks travel even with
      // a qualifying member or the item. Ids outside 0..4 add no requirement. The switch reads
      // getMapId(), not the mapId argument.
      switch(getMapId()) {
      case 0:
         if (!GameClient.gameHandle.bagState.hasFlag((byte)0, (short)2082)) {
            unlocked = false;
         }
         break;
      case 1:
         if (!GameClient.gameHandle.bagState.hasFlag((byte)1, (short)2156)) {
            unlocked = false;
         }
         break;
      case 2:
         if (!GameClient.gameHandle.bagState.hasFlag((byte)2, (short)1525)) {
            unlocked = false;
         }
         break;
      case 3:
         if (!GameClient.gameHandle.bagState.hasFlag((byte)3, (short)1363)) {
            unlocked = false;
         }
         break;
      case 4:
         if (!GameClient.gameHandle.bagState.hasFlag((byte)4, (short)1365)) {
            unlocked = false;
         }
         break;
      default:
         break;
      }

      this.townMapUnlocked = unlocked;
      // Rejects negative indices and, on map 0 only, indices at or past layoutA.length; other maps
      // accept any non-negative index.
      if (mapIndex >= 0 && (mapId != 0 || mapIndex < StageAssets.getInstance().layoutA.length)) {
         this.offsetX = 0.0F;
         this.offsetY = 0.0F;
         if (mapId == 1 || mapId == 0) {
            this.offsetX = 8.0F;
            this.offsetY = 16.0F;
         }

         // Drops all nodes of the previous page before the new ones are built, so no marker, cell
         // or hint survives a page change.
         this.mapLayer.clearChildren();
         this.markerNodes.clear();
         this.cursorNodes.clear();
         this.hintNodes.clear();
         this.mapIndex = mapIndex;
         CleanupRef mapSource;
         // The source region is cropped per map: map 1 takes 256x160 of the tile sheet, and map 0
         // takes 192x144 from (24, 16) of the page's frame. At scale 3 the latter becomes a
         // 576x432 image.
         if (mapId == 1) {
            (mapSource = new CleanupRef(StageAssets.getInstance().tileMap)).setRegion(0, 0, 256, 160);
         } else if (mapId == 0) {
            (mapSource = new CleanupRef(StageAssets.getInstance().frames[this.mapIndex])).setRegion(24, 16, 192, 144);
         } else if (mapId == 3) {
            mapSource = new CleanupRef(GameClient.loginState.regionMap.backdrop);
            this.offsetX = 21.0F;
            this.offsetY = -39.0F;
            // Map 3 uses 7-pixel cells, so at scale 3 tileSize becomes 21 and the offsets become
            // 63 and -117 px.
            this.cellSize = 7;
         } else if (mapId == 4) {
            // The island image is 256 px wide once flag 1490 is set and 224 otherwise;
            // moveCursor's island x bound follows the same flag.
            int imageWidth = GameClient.gameHandle.bagState.hasFlag((byte)4, (short)1490) ? 256 : 224;
            mapSource = new CleanupRef(new TextureRegionAsset(GameClient.loginState.islandMap.backdrop, 0, 0, imageWidth, 160));
         } else {
            mapSource = new CleanupRef(GameClient.loginState.worldMap.backdrop);
         }

         // Recomputed after the branch above, because that branch may change cellSize and the
         // offsets.
         this.tileSize = this.cellSize * this.scale;
         this.pixelOffsetX = (int)(this.offsetX * this.scale);
         this.pixelOffsetY = (int)(this.offsetY * this.scale);
         // The image size is the region size times scale, so layoutChildren's desktop size follows
         // the cropped region.
         this.mapImage = new SpriteLabel(mapSource.regionWidth * this.scale, mapSource.regionHeight * this.scale, 0);
         this.mapImage.spriteHelper.setRegions(mapSource);
         this.mapImage.spriteHelper.setOffset(0, 0);
         this.mapImage.spriteHelper.setSize(mapSource.regionWidth * this.scale, mapSource.regionHeight * this.scale);
         this.mapLayer.insertChild(this.mapImage, this.mapLayer.getChildCount());
         // Default pointer position, kept only when no branch below locates the player.
         this.playerX = this.scale * 16;
         this.playerY = this.scale * 24;
         this.pointerCursor.setVisible(false);
         boolean hasMarker = false;
         boolean fallbackIcon = false;
         MapTarget target;
         // An active target with a positive type id gets the active sprite set. An active one
         // without a type id gets the unknown icon and a smaller offset. An inactive target uses
         // the non-active set. The helper draws at scale 2.
         if ((target = this.trackedTarget) != null) {
            if (target.active) {
               short typeId;
               if ((typeId = target.typeId) > 0) {
                  this.markerImage.spriteHelper.setRegionFrames(CreatureSpriteRegistry.instance.getSprites(CreatureSpriteRegistry.toSpriteIndex(target.variant, typeId), true, (byte)-1));
               } else {
                  this.markerImage.spriteHelper.setRegions(StatusIconSet.getInstance().unknownIcon);
                  fallbackIcon = true;
               }
            } else {
               this.markerImage.spriteHelper.setRegionFrames(CreatureSpriteRegistry.instance.getSprites(CreatureSpriteRegistry.toSpriteIndex(target.variant, target.typeId), false, (byte)-1));
            }

            ItemDrawList helper = this.markerImage.spriteHelper;
            helper.scale = 2.0F;
            if (fallbackIcon) {
               helper.setOffset(-10, -16);
            } else if (this.trackedTarget.record != null) {
               helper.setOffset(-18, -30);
            } else {
               helper.setOffset(-22, -32);
            }
         } else {
            // Without a tracked target the image has no frames, so layoutChildren also skips
            // positioning it.
            this.markerImage.spriteHelper.clearFrames();
            this.markerImage.setVisible(false);
         }

         if (mapId == 0) {
            this.mapLayer.insertChild(this.switchButton, this.mapLayer.getChildCount());
            // Scans the 22 x 15 grid, cols 0..21 and rows 0..14, the same range moveCursor allows
            // on map 0. Each non-zero layoutB cell gets a cursor tile, drawn from image offset 7
            // when a town entry sits at that cell and 0 otherwise.
            for(int col = 0; col < 22; ++col) {
               for(int row = 0; row < 15; ++row) {
                  if (StageAssets.getInstance().layoutB[this.mapIndex][row][col] != 0) {
                     boolean hasEntry = false;
                     Iterator entries = this.townEntries.iterator();

                     while(entries.hasNext()) {
                        TypedRecord entry;
                        if ((entry = (TypedRecord)entries.next()).originX == col && entry.originY == row) {
                           hasEntry = true;
                           break;
                        }
                     }

                     ButtonActor cell = new ButtonActor("", this.scale * 8, this.scale * 8);
                     cell.layout.setImages(StageAssets.getInstance().background);
                     cell.layout.setOffset(hasEntry ? 7 : 0, hasEntry ? 7 : 0);
                     cell.layout.setSize(this.scale * 8, this.scale * 8);
                     cell.setStyle("townmap-cursor");
                     // Positions are relative to mapLayer, e.g. col 2, row 1 at scale 3 gives (2 *
                     // 24 + 24, 1 * 24 + 48) = (72, 72).
                     cell.setPosition(col * this.tileSize + this.pixelOffsetX, row * this.tileSize + this.pixelOffsetY);
                     this.cursorNodes.add(cell);
                  }
               }
            }

            BlockSpec location;
            StatModifier playerEntry = EntryRegistry.findEntry(SurfaceKeys.getSurfaceIndex((location = GameClient.registry.player.location).kind, location.group, location.index));
            byte pointX = -1;
            byte pointY = -1;
            // The player is placed only when their entry belongs to this page. Otherwise pointX/Y
            // stay -1 and showCellInfo shows the fallback text.
            if (playerEntry != EntryRegistry.fallback && playerEntry.lowValue == mapIndex) {
               // World position is converted into a grid cell by valueFor and altValueFor with the
               // registry's cachedKey; the target lookups below pass -1 instead.
               pointX = playerEntry.valueFor(location.posX, location.posY, GameClient.registry.cachedKey);
               pointY = playerEntry.altValueFor(location.posY, GameClient.registry.cachedKey);
               this.cursorX = pointX;
               this.cursorY = pointY;
               this.playerX = pointX;
               this.playerY = pointY;
               this.pointerCursor.setVisible(playerEntry.lowValue == mapIndex);
            }

            if ((target = this.trackedTarget) != null) {
               StatModifier targetEntry = EntryRegistry.findEntry(SurfaceKeys.getSurfaceIndex(target.mapKind, target.group, target.index));
               if (targetEntry != EntryRegistry.fallback && targetEntry.lowValue == mapIndex) {
                  this.markerX = targetEntry.valueFor(this.trackedTarget.posX, this.trackedTarget.posY, -1);
                  this.markerY = targetEntry.altValueFor(this.trackedTarget.posY, -1);
                  hasMarker = true;
               }
            }

            // Fills the labels for the player's cell, or the fallback text when pointX/Y are -1.
            this.showCellInfo(pointX, pointY);
         } else if (mapId == 1) {
            BlockSpec location;
            StatModifier playerEntry = EntryRegistry.findEntry(SurfaceKeys.getSurfaceIndex((location = GameClient.registry.player.location).kind, location.group, location.index));
            byte pointX = -1;
            byte pointY = -1;
            if (playerEntry != EntryRegistry.fallback) {
               pointX = playerEntry.valueFor(location.posX, location.posY, GameClient.registry.cachedKey);
               pointY = playerEntry.altValueFor(location.posY, GameClient.registry.cachedKey);
               this.cursorX = pointX;
               this.cursorY = pointY;
               this.playerX = pointX;
               this.playerY = pointY;
               this.pointerCursor.setVisible(true);
            }

            this.showCellInfo(pointX, pointY);
            if ((target = this.trackedTarget) != null) {
               StatModifier targetEntry = EntryRegistry.findEntry(SurfaceKeys.getSurfaceIndex(target.mapKind, target.group, target.index));
               if (targetEntry != EntryRegistry.fallback) {
                  this.markerX = targetEntry.valueFor(this.trackedTarget.posX, this.trackedTarget.posY, -1);
                  this.markerY = targetEntry.altValueFor(this.trackedTarget.posY, -1);
                  hasMarker = true;
               }
            }
         } else if (mapId == 3) {
            // Nothing is placed on map 3 until the region map data is loaded.
            if (GameClient.loginState.regionMap != null) {
               Battle battle;
               byte groupId;
               // The group id of a TileSet effect lets any marker in the same group stand for the
               // player; other effects use -1.
               if ((battle = GameClient.registry.getEffectAtPlayer()) instanceof TileSet) {
                  groupId = ((TileSet)battle).info.groupId;
               } else {
                  groupId = -1;
               }

               BlockSpec location = GameClient.registry.player.location;
               // Player tile is world pixels / 32, e.g. posX 200 gives tile 6.
               int tileX = location.posX / 32;
               int tileY = location.posY / 32;
               boolean playerFound = false;
               boolean targetFound = false;
               RegionMapData region;
               // The region index is built lazily on first use and kept on the region object.
               if ((region = GameClient.loginState.regionMap).index == null) {
                  region.index = new RegionMapIndex(region);
               }

               MarkerDef[] infos;
               int infoCount = (infos = region.index.entries).length;

               for(int k = 0; k < infoCount; ++k) {
                  MarkerDef info = infos[k];
                  TownmapCursor marker = new TownmapCursor(this, info);
                  this.markerNodes.add(marker);
                  short entryId;
                  RecordBase record;
                  // A target matches on primary id, secondary id, or a statValue equal to the
                  // record's groupId. A later match overwrites an earlier one.
                  if ((target = this.trackedTarget) != null && ((entryId = info.entryId) == (record = target.record).primaryId || entryId == record.secondaryId || info.statValue == record.groupId)) {
                     this.markerX = info.gridX;
                     this.markerY = info.gridY;
                     hasMarker = true;
                     targetFound = true;
                  }

                  // The first marker matching the player's effect or group is selected. A later
                  // one replaces it only if it sits on the player's exact tile, because the
                  // condition also passes while nothing is selected.
                  if (battle != null && (info.entryId == battle.getId() || groupId == GameClient.loginState.regionMap.lookup(info.entryId).groupId) && (info.gridX == tileX && info.gridY == tileY || this.selectedMarker == null)) {
                     this.playerX = info.gridX;
                     this.playerY = info.gridY;
                     this.pointerCursor.setVisible(true);
                     this.selectMarker(marker);
                     playerFound = true;
                  }
               }

               StatModifier targetEntry;
               // If no marker matched the target, its EntryRegistry cell is used instead.
               if ((target = this.trackedTarget) != null && !targetFound && (targetEntry = EntryRegistry.findEntry(SurfaceKeys.getSurfaceIndex(target.mapKind, target.group, target.index))) != EntryRegistry.fallback) {
                  this.markerX = targetEntry.valueFor(this.trackedTarget.posX, this.trackedTarget.posY, -1);
                  this.markerY = targetEntry.altValueFor(this.trackedTarget.posY, -1);
                  hasMarker = true;
               }

               BlockSpec current;
               StatModifier playerEntry;
               // If no marker matched the player's effect, the player's EntryRegistry cell picks
               // the first marker definition at exactly that cell. A new TownmapCursor for it is
               // added and selected.
               if (!playerFound && (playerEntry = EntryRegistry.findEntry(SurfaceKeys.getSurfaceIndex((current = GameClient.registry.player.location).kind, current.group, current.index))) != EntryRegistry.fallback) {
                  byte pointX = playerEntry.valueFor(current.posX, current.posY, GameClient.registry.cachedKey);
                  byte pointY = playerEntry.altValueFor(current.posY, GameClient.registry.cachedKey);
                  RegionMapData currentRegion;
                  if ((currentRegion = GameClient.loginState.regionMap).index == null) {
                     currentRegion.index = new RegionMapIndex(currentRegion);
                  }

                  MarkerDef[] candidates;
                  int candidateCount = (candidates = currentRegion.index.entries).length;

                  for(int k = 0; k < candidateCount; ++k) {
                     MarkerDef candidate;
                     if ((candidate = candidates[k]).gridX == pointX && candidate.gridY == pointY) {
                        TownmapCursor marker = new TownmapCursor(this, candidate);
                        this.markerNodes.add(marker);
                        this.playerX = candidate.gridX;
                        this.playerY = candidate.gridY;
                        this.pointerCursor.setVisible(true);
                        this.selectMarker(marker);
                        break;
                     }
                  }
               }

               // With nothing selected the grid cursor starts at (14, 18).
               if (this.selectedMarker == null) {
                  this.cursorX = 14;
                  this.cursorY = 18;
               }
            }
         } else if (mapId == 4) {
            if (GameClient.loginState.islandMap != null) {
               Battle battle;
               byte groupId;
               if ((battle = GameClient.registry.getEffectAtPlayer()) instanceof TileSet) {
                  groupId = ((TileSet)battle).info.groupId;
               } else {
                  groupId = -1;
               }

               BlockSpec location = GameClient.registry.player.location;
               int tileX = location.posX / 32;
               // The island tile row is shifted by 2 compared with map 3, e.g. posY 64 gives row
               // 4.
               int tileY = location.posY / 32 + 2;
               boolean playerFound = false;
               boolean targetFound = false;
               Iterator stops = SpriteTable2.createSprites().iterator();

               while(stops.hasNext()) {
                  TileDescriptor stop = (TileDescriptor)stops.next();
                  short requiredFlag;
                  // A stop whose layer is not -1 appears only once that (kind, layer) flag is set,
                  // and skipped stops are never matched as player or target.
                  if ((requiredFlag = stop.layer) != -1 && !GameClient.gameHandle.bagState.hasFlag(stop.kind, requiredFlag)) {
                     continue;
                  }

                  TownmapCursor marker = new TownmapCursor(this, stop);
                  this.markerNodes.add(marker);
                  short entryId;
                  RecordBase record;
                  short secondaryId;
                  // The secondary id is compared only when it is non-zero.
                  if ((target = this.trackedTarget) != null && ((entryId = stop.entryId) == (record = target.record).primaryId || (secondaryId = record.secondaryId) != 0 && entryId == secondaryId)) {
                     this.markerX = stop.gridX;
                     this.markerY = stop.gridY;
                     hasMarker = true;
                     targetFound = true;
                  }

                  // Applies the same player rules as map 3, written with continue: the effect id
                  // or group must match, and a stop replaces the selection only when it sits on
                  // the player's exact tile.
                  if (battle != null) {
                     if (stop.entryId != battle.getId()) {
                        if (groupId != ((TileData) GameClient.loginState.islandMap.tiles.values[stop.entryId]).groupId) {
                           continue;
                        }
                     }

                     if (!(stop.gridX == tileX && stop.gridY == tileY) && this.selectedMarker != null) {
                        continue;
                     }

                     this.playerX = stop.gridX;
                     this.playerY = stop.gridY;
                     this.pointerCursor.setVisible(true);
                     this.selectMarker(marker);
                     playerFound = true;
                  }
               }

               StatModifier targetEntry;
               if ((target = this.trackedTarget) != null && !targetFound && (targetEntry = EntryRegistry.findEntry(SurfaceKeys.getSurfaceIndex(target.mapKind, target.group, target.index))) != EntryRegistry.fallback) {
                  this.markerX = targetEntry.valueFor(this.trackedTarget.posX, this.trackedTarget.posY, -1);
                  this.markerY = targetEntry.altValueFor(this.trackedTarget.posY, -1);
                  hasMarker = true;
               }

               BlockSpec current;
               StatModifier playerEntry;
               if (!playerFound && (playerEntry = EntryRegistry.findEntry(SurfaceKeys.getSurfaceIndex((current = GameClient.registry.player.location).kind, current.group, current.index))) != EntryRegistry.fallback) {
                  byte pointX = playerEntry.valueFor(current.posX, current.posY, GameClient.registry.cachedKey);
                  byte pointY = playerEntry.altValueFor(current.posY, GameClient.registry.cachedKey);
                  Iterator candidates = SpriteTable2.createSprites().iterator();

                  while(candidates.hasNext()) {
                     TileDescriptor candidate;
                     if ((candidate = (TileDescriptor)candidates.next()).gridX == pointX && candidate.gridY == pointY) {
                        TownmapCursor marker = new TownmapCursor(this, candidate);
                        this.markerNodes.add(marker);
                        this.playerX = candidate.gridX;
                        this.playerY = candidate.gridY;
                        this.pointerCursor.setVisible(true);
                        this.selectMarker(marker);
                        break;
                     }
                  }
               }

               if (this.selectedMarker == null) {
                  this.cursorX = 21;
                  this.cursorY = 14;
               }
            }
         } else if (mapId == 2 && GameClient.loginState.worldMap != null) {
            Battle battle = GameClient.registry.getEffectAtPlayer();
            SpriteHeader[] points;
            int pointCount = (points = GameClient.loginState.worldMap.getPoints()).length;

            for(int k = 0; k < pointCount; ++k) {
               SpriteHeader point = points[k];
               TownmapCursor marker = new TownmapCursor(this, point);
               this.markerNodes.add(marker);
               if ((target = this.trackedTarget) != null) {
                  short entryId = point.entryId;
                  RecordBase place = (TileData) GameClient.loginState.worldMap.tiles.values[entryId];
                  RecordBase record;
                  if (entryId == (record = target.record).primaryId || entryId == record.secondaryId || place.groupId == record.groupId) {
                     // World-map positions are in pixels: the marker's own x/y, shifted left by
                     // markerScale * 3 and up by markerScale * 4, e.g. 6 and 8 px at markerScale
                     // 2.
                     this.markerX = marker.x - this.markerScale * 3;
                     this.markerY = marker.y - this.markerScale * 4;
                     hasMarker = true;
                  }
               }

               // Only the first point matching the effect id, or the TileSet's secondary id, is
               // selected and gets the pointer.
               if (this.selectedMarker == null && (battle != null && point.entryId == battle.getId() || battle instanceof TileSet && ((TileSet)battle).info.secondaryId == point.entryId)) {
                  this.playerX = marker.x - this.markerScale * 3;
                  this.playerY = marker.y - this.markerScale * 4;
                  this.pointerCursor.setVisible(true);
                  this.selectMarker(marker);
               }
            }
         }

         // Without a found target location the image is hidden and its coordinates reset, so stale
         // values from a previous page are not shown.
         if (hasMarker) {
            this.markerImage.setVisible(true);
         } else {
            this.markerImage.setVisible(false);
            this.markerX = 0;
            this.markerY = 0;
         }

         List entryList;
         short extent;
         if (this.townMapUnlocked && (entryList = this.townEntries) != null) {
            Iterator entries = entryList.iterator();

            while(entries.hasNext()) {
               TypedRecord entry;
               // An extent of 0 needs no flag; any other extent needs the (kind, extent) flag.
               if ((entry = (TypedRecord)entries.next()).kind == mapId && entry.index == mapIndex && ((extent = entry.extent) == 0 || GameClient.gameHandle.bagState.hasFlag(entry.kind, extent))) {
                  byte stage = GameClient.registry.player.data.index;
                  boolean visible = true;
                  // A finalValue above -1 limits the hint to the matching player data index.
                  if (entry.finalValue > -1 && stage != entry.finalValue) {
                     visible = false;
                  }

                  if (visible) {
                     // Hint scale is ceil(scale * 0.66): 2 at scale 3 and 3 at scale 4.
                     EntryMarker hint = new EntryMarker(this, entry, (int)Math.ceil(this.scale * 0.66F));
                     if (mapId == 2) {
                        // World-map entries are stored in unscaled pixels; the other maps store
                        // grid cells that go through tileSize and the offsets.
                        hint.setPosition(entry.originX * this.scale, entry.originY * this.scale);
                     } else {
                        hint.setPosition(entry.originX * this.tileSize + this.pixelOffsetX, entry.originY * this.tileSize + this.pixelOffsetY);
                     }

                     this.hintNodes.add(hint);
                  }
               }
            }
         }

         // Fallback start cursor for maps 2 to 4 when no branch set cursorX.
         if (this.cursorX == 0) {
            if (getMapId() == 2) {
               this.cursorX = 446;
               this.cursorY = 298;
            } else if (getMapId() == 3) {
               this.cursorX = 4;
               this.cursorY = 23;
            } else if (getMapId() == 4) {
               this.cursorX = 21;
               this.cursorY = 14;
            }
         }

         this.nameLabel.setStyle("townmap-label");
         this.detailLabel.setStyle("townmap-label");
         this.statusLabel.setStyle("townmap-label");
         // Children are appended after the map image in this order: markers, grid cells, hints,
         // then the highlight, player cursor, info panel, target image, swarm panel and pointer.
         Iterator nodes = this.markerNodes.iterator();

         Widget node;
         while(nodes.hasNext()) {
            node = (Widget)nodes.next();
            this.mapLayer.insertChild(node, this.mapLayer.getChildCount());
         }

         nodes = this.cursorNodes.iterator();

         while(nodes.hasNext()) {
            node = (Widget)nodes.next();
            this.mapLayer.insertChild(node, this.mapLayer.getChildCount());
         }

         nodes = this.hintNodes.iterator();

         while(nodes.hasNext()) {
            node = (Widget)nodes.next();
            this.mapLayer.insertChild(node, this.mapLayer.getChildCount());
         }

         this.mapLayer.insertChild(this.highlightCursor, this.mapLayer.getChildCount());
         this.mapLayer.insertChild(this.playerCursorNode, this.mapLayer.getChildCount());
         this.mapLayer.insertChild(this.infoPanel, this.mapLayer.getChildCount());
         this.mapLayer.insertChild(this.markerImage, this.mapLayer.getChildCount());
         this.mapLayer.insertChild(this.swarmPanel, this.mapLayer.getChildCount());
         this.mapLayer.insertChild(this.pointerCursor, this.mapLayer.getChildCount());
         // On maps other than 2 to 4, a zero move refreshes the labels and hoveredEntry for the
         // current cursor cell; the marker maps set them through selectMarker instead.
         if (getMapId() != 2 && getMapId() != 3 && getMapId() != 4) {
            this.moveCursor(0, 0);
         }

         // Spans the map width at a fixed 35 px height.
         this.swarmPanel.resize(this.mapImage.width, 35);
         if (this.trackedTarget != null) {
            this.swarmPanel.setVisible(true);
            String label;
            // The label and icon are set only once per screen; later pages keep the first
            // non-empty label.
            if (!(label = this.buildTargetLabel()).isEmpty() && !this.nameShown) {
               this.nameShown = true;
               this.townLabel.setText(label);
               ItemDrawList iconHelper = this.swarmIcon.spriteHelper;
               CreatureSpriteRegistry cache = CreatureSpriteRegistry.instance;
               MapTarget swarmTarget = this.trackedTarget;
               short iconIndex = CreatureSpriteRegistry.toSpriteIndex(swarmTarget.variant, swarmTarget.typeId);
               // The icon uses the active set only when the target is active and has a positive
               // type id, matching the marker image choice above.
               boolean activeIcon = this.trackedTarget.active && this.trackedTarget.typeId > 0;
               iconHelper.setRegionFrames(cache.getSprites(iconIndex, activeIcon, (byte)-1));
            }
         } else {
            this.swarmPanel.setVisible(false);
         }
      }
   }

   /**
    * Returns an empty string when no target is tracked. The place name depends on mapKind: 0 and 1
    * look up a string by the low eight bits of areaId, e.g. areaId 5 on kind 1 gives key 141005;
    * other kinds use the record's name. The type text is string typeId + 150000, combined with the
    * place by one of two format ids, chosen by whether the target is active.
    */
   public final String buildTargetLabel() {
      String label = "";
      MapTarget target;
      if ((target = this.trackedTarget) != null) {
         String name;
         byte mapKind;
         if ((mapKind = target.mapKind) != 0) {
            if (mapKind != 1) {
               name = target.record.getName();
            } else {
               name = Strings4.getOrDefault((target.areaId & 255) + 141000, "");
            }
         } else {
            name = Strings4.getOrDefault((target.areaId & 255) + 140000 - 88, "");
         }

         if (this.trackedTarget.active) {
            label = Strings4.format(16777247, new String[]{Strings4.get(this.trackedTarget.typeId + 150000), name});
         } else {
            label = Strings4.format(16777246, new String[]{Strings4.get(this.trackedTarget.typeId + 150000), name});
         }
      }

      return label;
   }

   /**
    * Refreshes labels for a cell and, on marker maps, moves the selection. A -1 coordinate means
    * no player position and shows string 7912. Map 0 reads the page's layoutA/layoutB and map 1
    * reads colorTable, both indexed [row][col]. Maps 3 and 4 select the marker at this.cursorX/Y,
    * not the arguments. Map 2 selects the nearest marker within scale * 8 px. Other ids change
    * nothing.
    */
   public final void showCellInfo(int cellX, int cellY) {
      if (cellX != -1 && cellY != -1) {
         if (getMapId() == 0) {
            // A zero cell has no name. Otherwise the key is (value & 255) + 140000 - 88, e.g.
            // value 90 gives 140002.
            if (StageAssets.getInstance().layoutA[this.mapIndex][cellY][cellX] == 0) {
               this.nameLabel.setText("");
            } else {
               this.nameLabel.setText(Strings4.getOrDefault((StageAssets.getInstance().layoutA[this.mapIndex][cellY][cellX] & 255) + 140000 - 88, ""));
            }

            // A non-zero layoutB value fills the detail line and returns early, skipping
            // updatePlayerLabel; a zero value leaves detail to updatePlayerLabel.
            if (StageAssets.getInstance().layoutB[this.mapIndex][cellY][cellX] != 0) {
               this.detailLabel.setText(Strings4.getOrDefault((StageAssets.getInstance().layoutB[this.mapIndex][cellY][cellX] & 255) + 140000 - 88, ""));
               return;
            }
         } else if (getMapId() == 1) {
            // -1 marks a cell without a name; other values map to keys from 141000 upward.
            if (StageAssets.getInstance().colorTable[cellY][cellX] == -1) {
               this.nameLabel.setText("");
            } else {
               this.nameLabel.setText(Strings4.getOrDefault((StageAssets.getInstance().colorTable[cellY][cellX] & 255) + 141000, ""));
            }
         } else {
            if (getMapId() == 3) {
               this.detailLabel.setText("");
               TownmapCursor match = null;
               Iterator nodes = this.markerNodes.iterator();

               while(nodes.hasNext()) {
                  Widget node;
                  TownmapCursor candidate;
                  MarkerDef def;
                  // The loop does not break, so the last marker at the cursor cell wins.
                  if ((node = (Widget)nodes.next()) instanceof TownmapCursor && (def = (candidate = (TownmapCursor)node).data).gridX == this.cursorX && def.gridY == this.cursorY) {
                     match = candidate;
                  }
               }

               // A newly matched marker is selected and the next move is delayed 150 ms; every
               // other outcome reaches the shared selectMarker(null) below.
               if (match != null && match != this.selectedMarker) {
                  this.selectMarker(match);
                  this.nextMoveTime = System.currentTimeMillis() + 150L;
                  return;
               }
            } else if (getMapId() == 4) {
               this.detailLabel.setText("");
               TownmapCursor match = null;
               Iterator nodes = this.markerNodes.iterator();

               while(nodes.hasNext()) {
                  Widget node;
                  TownmapCursor candidate;
                  MarkerDef def;
                  // Island markers with category 0 never take part in cursor selection.
                  if ((node = (Widget)nodes.next()) instanceof TownmapCursor && (def = (candidate = (TownmapCursor)node).data).category != 0 && def.gridX == this.cursorX && def.gridY == this.cursorY) {
                     match = candidate;
                  }
               }

               if (match != null && match != this.selectedMarker) {
                  this.selectMarker(match);
                  this.nextMoveTime = System.currentTimeMillis() + 150L;
                  return;
               }
            } else if (getMapId() == 2) {
               // pick the marker whose centre lies closest to the cursor
               this.detailLabel.setText("");
               // Distances are measured from the player cursor node's last laid-out position.
               Widget cursor = this.playerCursorNode;
               int cursorPosX = cursor.x;
               int cursorPosY = cursor.y;
               double nearestDistance = 11110.0D;
               TownmapCursor nearest = null;
               Iterator nodes = this.markerNodes.iterator();

               while(nodes.hasNext()) {
                  Widget node;
                  if (!((node = (Widget)nodes.next()) instanceof TownmapCursor)) {
                     continue;
                  }

                  TownmapCursor candidate = (TownmapCursor)node;
                  int centerX = candidate.x + candidate.width / 2;
                  int centerY = candidate.y + candidate.height / 2;
                  // Deltas are widened to long before squaring, and the square root gives the
                  // Euclidean distance in pixels.
                  long deltaX = centerX - cursorPosX;
                  long deltaY = centerY - cursorPosY;
                  double distance;
                  if ((distance = Math.sqrt(deltaY * deltaY + deltaX * deltaX)) < nearestDistance) {
                     nearestDistance = distance;
                     nearest = candidate;
                  }
               }

               // Within scale * 8 px (24 at scale 3) a different nearest marker is selected.
               // Centre offsets of 15 and 20 give 25, just outside the range at scale 3.
               if (nearest != null && nearestDistance <= this.scale * 8 && nearest != this.selectedMarker) {
                  this.selectMarker(nearest);
                  this.nextMoveTime = System.currentTimeMillis() + 150L;
                  return;
               }

               // A nearest marker still in range keeps the current selection; when none is in
               // range, the selection is cleared below.
               if (!(nearestDistance > this.scale * 8)) {
                  return;
               }
            } else {
               // Map ids outside 0 to 4 leave labels and selection unchanged.
               return;
            }

            this.selectMarker(null);
            return;
         }

         this.updatePlayerLabel();
      } else {
         // Fallback text when the player's cell is unknown.
         this.nameLabel.setText(Strings4.get(7912));
         this.detailLabel.setText("");
      }

   }

   /**
    * Fills the detail line with the effect's display name only when a place name is shown, and the
    * title is non-empty and not "???". The player must also stand on the cursor cell, and the name
    * must differ from the title ignoring case. In every other case, including no registry or no
    * effect, detail is cleared.
    */
   public final void updatePlayerLabel() {
      EntityRegistry registry;
      if ((registry = GameClient.registry) != null && registry.getEffectAtPlayer() != null) {
         String title = GameClient.registry.getEffectAtPlayer().getDisplayName();
         if (!this.nameLabel.text.toString().isEmpty() && !title.isEmpty() && !title.equalsIgnoreCase("???") && this.playerX == this.cursorX && this.playerY == this.cursorY && !this.nameLabel.text.toString().equalsIgnoreCase(title)) {
            this.detailLabel.setText(title);
         } else {
            this.detailLabel.setText("");
         }

      } else {
         this.detailLabel.setText("");
      }
   }
}
