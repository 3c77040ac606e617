/*
 * Implements a clickable town-map marker whose frame, size, draw offset and visibility come from
 * the marker kind, the map scale and the player's bag flags. refreshFrame handles kind 2 point
 * markers (idle or active frame), kind 3 path pieces (a shape taken from a grid) and kind 4 tiles
 * (a texture region). Each constructor stores the marker data, calls refreshFrame, positions the
 * cursor and registers itself as its own click handler. Clicking an unselected cursor selects it
 * through the map. Clicking the selected one, if it is visible and enabled, queues a packet with
 * its destination and closes the invite window.
 */
package app.ui;

public final class TownmapCursor extends ButtonActor implements Runnable {
    public final TownMapScreen townMap;
    /**
     * A frame of -1 means none. refreshFrame draws only indices of 1 or more, so -1 and 0 both
     * clear the frames.
     */
    public int   idleFrame     = -1;
    public int   activeFrame   = -1;
    public boolean visible     = false;
    public final MarkerDef data;

    public final void refreshFrame() {
        MarkerDef marker = this.data;
        if (marker.kind == 2) {
            int frameIndex;
            // The active frame is used only when this cursor is selected, the map is unlocked and
            // the marker is enabled.
            if (this.townMap.selectedMarker == this
                    && this.townMap.townMapUnlocked && marker.enabled) {
                frameIndex = this.activeFrame;
            } else {
                frameIndex = this.idleFrame;
            }
            // layer -1 means always visible; otherwise the bag flag for this kind decides.
            this.visible = marker.layer == -1
                    || GameClient.gameHandle.bagState
                    .hasFlag(marker.kind, marker.layer);
            if (frameIndex >= 1 && this.visible) {
                SpriteFrame frame       = GameClient.loginState.markerSprites.frames[frameIndex];
                frame.ensureLoaded();
                this.layout.setImages(frame);
                this.layout.setSize(this.townMap.scale * frame.width,
                        this.townMap.scale * frame.height);

                ItemDrawList drawList = this.layout;
                int tileScale       = this.townMap.scale;
                // The image is centred on an 8-unit cell. For example, with scale 2 and frame
                // width 16: -(2*16/2) + 2*8/2 = -16 + 8 = -8.
                int offsetX       = (tileScale * frame.width / 2 * -1) + (tileScale * 8 / 2);
                int offsetY       = (tileScale * frame.width / 2 * -1)
                        + (tileScale * 8 / 2);

                drawList.setOffset(offsetX, offsetY);
            } else {
                this.layout.clearFrames();
            }
            return;
        } else if (marker.kind == 3) {
            // A shape value of 0 or less leaves the current frames as they are, because this
            // branch never clears them.
            int calculated  = TownMapPaths.shapes[marker.gridX][marker.gridY];

            this.visible    = marker.layer == -1
                    || GameClient.gameHandle.bagState
                    .hasFlag(marker.kind, marker.layer);
            if (calculated > 0) {
                SpriteFrame frame;
                // Frame set 0 is used when visible and set 1 when not, with shape n taking index
                // n-1. For example, a visible shape 3 uses frameSets[0][2].
                frame = GameClient.loginState.pathSprites.frameSets[1 - (this.visible ? 1 : 0)][calculated - 1];

                frame.ensureLoaded();
                this.layout.setImages(frame);
                this.layout.setSize(frame.width, frame.height);
                this.layout.scale = this.townMap.scale;

                // Shapes 1 and 7 shift left 4 and up 3 scaled units, shape 2 shifts left only,
                // shape 6 shifts up only, and all other shapes shift left 1.
                if (calculated == 1) {
                    this.layout.setOffset(
                            -4 * this.townMap.scale,
                            -3 * this.townMap.scale);
                } else if (calculated == 2) {
                    this.layout.setOffset(
                            -4 * this.townMap.scale,
                            0);
                } else if (calculated == 6) {
                    this.layout.setOffset(0,
                            -3 * this.townMap.scale);
                } else if (calculated == 7) {
                    this.layout.setOffset(
                            -4 * this.townMap.scale,
                            -3 * this.townMap.scale);
                } else {
                    this.layout.setOffset(
                            -1 * this.townMap.scale, 0);
                }
            }
        } else {
            // Kinds other than 2, 3 and 4 leave visibility and frames unchanged.
            if (marker.kind == 4) {
                // Unlike kinds 2 and 3, layer -1 here means not visible.
                this.visible = marker.layer != -1
                        && GameClient.gameHandle.bagState
                        .hasFlag(marker.kind, marker.layer);
                // A tile whose start frame is 432 is forced visible while bag flag (4, 1490) is
                // absent. The cast assumes kind 4 data is a TileDescriptor.
                if (((TileDescriptor)this.data).startFrame == 432 && !GameClient.gameHandle.bagState.hasFlag((byte)4, (short)1490)) {
                    this.visible = true;
                }
                // Visible tiles clear their frames and return; only tiles that are not visible
                // draw their texture region.
                if (this.visible) {
                    this.layout.clearFrames();
                    return;
                }

                TileDescriptor  topTilePoint = (TileDescriptor)this.data;
				TextureRegionAsset region;
				region = new TextureRegionAsset(GameClient.loginState.tileSprites.texture, topTilePoint.startFrame, topTilePoint.endFrame, topTilePoint.offsetX, topTilePoint.offsetY);

                this.layout.setRegionFrames(region);
                this.layout.setSize(region.regionWidth, region.regionHeight);
                this.layout.scale = this.townMap.scale;
                this.layout.setOffset(this.townMap.scale * 4,
                        this.townMap.scale * 4);
            }
        }
    }

    public TownmapCursor(TownMapScreen townMap, SpriteHeader gameMarker) {
        super("", townMap.tileSize, townMap.tileSize);
        this.townMap   = townMap;
        this.setStyleName("townmap-cursor");
        this.data       = gameMarker;

        // Category 1 keeps both frames at -1, and category 2 sets only the active frame, so its
        // idle state draws nothing.
        switch (gameMarker.category) {
            case 0:
                this.idleFrame = 4;
                this.activeFrame = 5;
                break;
            case 1:
                break;
            case 2:
                this.activeFrame = 6;
                break;
            case 3:
                this.idleFrame = 19;
                this.activeFrame = 6;
                break;
            case 4:
                this.idleFrame   = 20;
                this.activeFrame = 6;
                break;
            default:
                this.idleFrame = 20;
                this.activeFrame = 21;
        }

        // refreshFrame reads the frame indices, so it must run after the switch has set them.
        this.refreshFrame();
        // The position is scale times the grid coordinate minus 4 scaled units. For example, scale
        // 3 and gridX 10 give 30 - 12 = 18.
        this.setPosition(townMap.scale * gameMarker.gridX - townMap.scale * 4,
                townMap.scale * gameMarker.gridY - townMap.scale * 4);
        setOnClick(this);
    }

    @Override
    public final void run() {
        if (this.townMap.selectedMarker == this) {
            if (!this.visible || !this.data.enabled) {
                return;
            }
            GameClient.gameHandle.outbox.enqueue(new ByteValuePacket(this.data.destinationId));
            this.townMap.host.toggleInviteWindow(false, null);
        } else {
            this.townMap.selectMarker(this);
        }
    }

    /**
     * This constructor leaves both frames at -1, so kind 2 markers built here draw nothing. It
     * positions the cursor from the map's pixel offset plus whole tiles, and sends it behind its
     * siblings.
     */
    public TownmapCursor(TownMapScreen townMap, MarkerDef markerInfo) {
        super("", townMap.tileSize, townMap.tileSize);
        this.townMap = townMap;
        this.setStyleName("townmap-cursor");
        this.data = markerInfo;
        this.refreshFrame();
        this.setPosition(townMap.pixelOffsetX + markerInfo.gridX * townMap.tileSize,
                townMap.pixelOffsetY + markerInfo.gridY * townMap.tileSize);
        setOnClick(this);
        this.sendToBack();
    }

    public TownmapCursor(TownMapScreen townMap, TileDescriptor tile) {
        super("", townMap.tileSize, townMap.tileSize);
        this.townMap = townMap;
        this.setStyleName("townmap-cursor");
        this.data   = tile;
        this.refreshFrame();

        // Category 0 tiles are placed by their span coordinates in scaled units minus 4. Other
        // tiles are placed by grid cell, like map markers.
        if (tile.category == 0) {
            this.setPosition(townMap.scale * (tile.spanX) - townMap.scale * 4,
                    townMap.scale * (tile.spanY) - townMap.scale * 4);
        } else {
            this.setPosition(townMap.pixelOffsetX + tile.gridX * townMap.tileSize,
                    townMap.pixelOffsetY + tile.gridY * townMap.tileSize);
        }

        setOnClick(this);
        this.sendToBack();
    }
}
