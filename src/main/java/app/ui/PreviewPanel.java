/*
 * Renders a layered character preview: per-slot item ids and color ids, where -1 means no
 * override, take precedence over what a player ConfigState or a SlotInfo source supplies, and
 * getItemId and getItemColor fall back to those in that order. drawAllLayers picks frame numbers
 * from LookupTables and hands each to drawFrame, which advances animation state at most once per
 * time tick, then draws the item slots and body sprite over two passes (three in THROW mode), in
 * an order that depends on the gloves, back and bike items. drawItem loads three sprite layers for
 * a slot in each pass, and drawSprite draws each one at the zoomed size, adding a tinted second
 * draw for most layers. Setters such as setItem and selectSlot choose the slot that animation and
 * color changes act on.
 */
package app.ui;

import java.util.Arrays;

public class PreviewPanel {

    /**
     * Indexed by EquipSlot id; -1 means no override, so getItemId falls back to the player or data
     * source. The constructors' loops set each entry to -1.
     */
    public short[] itemIds = new short[EquipSlot.all.length];
    /**
     * Color id per slot id: -1 defers to the player or data source, -2 cycles through all
     * SkinColor variants, and any other value is used as a SkinColor id.
     */
    public byte[] itemColors = new byte[EquipSlot.all.length];
    /**
     * Added to each figure's position in drawAllLayers; resetOffsets sets these to -17 and -14.
     */
    public int offsetX = 0;
    public int offsetY = 0;
    /**
     * In drawAllLayers, 1 lays the three figures out horizontally 84 pixels apart; any other value
     * stacks them vertically.
     */
    public byte gender = 1;
    /**
     * When set, it supplies ids and colors for slots without an override and is checked before
     * dataSource.
     */
    public ConfigState player;
    public SlotInfo dataSource;
    /**
     * Passed to getFrame for the body sprite; -1 draws the body black and makes getItemColor
     * return BLACK and getItemFrame return 0.
     */
    public byte skinTone = 0;
    /**
     * 3 and 4 select their own frame tables in drawAllLayers; other values pick tileIndices rows
     * pose*3 to pose*3+2.
     */
    public int pose = 0;
    public ActionKind mode = ActionKind.OW;
    /**
     * Target of setItemColor and of the hat id toggling in advanceAnimation; BIKE in pose 0 moves
     * drawAllLayers to table rows 6 to 8.
     */
    public EquipSlot selectedSlot = null;
    /**
     * Multiplies both size arguments passed to drawRegion.
     */
    public int zoom = 3;
    /**
     * When true, drawItem for HAT draws only the hair.
     */
    public boolean hidden = false;
    public Widget drawArea;
    /**
     * Frame numbers for which an OW-mode back or bike item that isHidden accepts is drawn last,
     * above everything else.
     */
    public final IdSet allowedFrames;
    /**
     * One HatState per slot id; the HAT entry is passed to loadItemFrames, and advanceAnimation
     * adds elapsed time to each cooldown.
     */
    public HatState[] layers;
    /**
     * -1 lets the first advanceAnimation run; afterwards it holds the TimeState.currentTime
     * already processed.
     */
    public long lastTick;
    /**
     * Gates each toggle of the animated hat ids in advanceAnimation.
     */
    public ActionTimer animTimer;

    /**
     * Delegates first, then stores itemId as the override for a non-null slot, which also becomes
     * the selected slot.
     */
    public PreviewPanel(Widget drawArea, ConfigState player, EquipSlot slot, short itemId) {
        this(drawArea, player);
        this.selectedSlot = slot;
        if (this.selectedSlot != null) {
            this.itemIds[slot.getId()] = itemId;
        }

    }

    /**
     * A null player falls back to the registry's player; with no registry it returns early,
     * leaving drawArea, player and skinTone at their defaults and skipping the -1 fill of the slot
     * arrays.
     */
    public PreviewPanel(Widget drawArea, ConfigState player) {
        this.allowedFrames = new IdSet(Arrays.asList(new Integer[]{1, 5, 6, 12, 13, 14, 19, 23, 24}));
        this.layers = HatState.createAll();
        this.lastTick = -1L;
        this.animTimer = new ActionTimer(1000);
        if (player == null) {
            if (GameClient.registry == null) {
                return;
            }
            player = GameClient.registry.getPlayer();
        }

        this.drawArea = drawArea;
        this.player = player;
        if (player != null) {
            // Skin tone comes from the player's base-stat flags.
            this.skinTone = player.getShape().getBaseStats().getFlags();
        }
        EquipSlot[] slots = EquipSlot.all;

        for (EquipSlot slot : slots) {
            this.itemIds[slot.getId()] = -1;
            this.itemColors[slot.getId()] = -1;
        }

    }

    /**
     * With a data source, player is set to null so getItemId and getItemColor reach the dataSource
     * branch, since they check player first.
     */
    public PreviewPanel(Widget drawArea, SlotInfo dataSource) {
        this.allowedFrames = new IdSet(Arrays.asList(new Integer[]{1, 5, 6, 12, 13, 14, 19, 23, 24}));
        this.layers = HatState.createAll();
        this.lastTick = -1L;
        this.animTimer = new ActionTimer(1000);
        this.drawArea = drawArea;
        this.dataSource = dataSource;
        if (dataSource == null) {
            // With no dataSource this reads GameClient.registry directly, so the registry must already
            // be set.
            ConfigState current = this.player = GameClient.registry.getPlayer();
            // No current player gives skin tone 0.
            this.skinTone = current == null ? 0 : this.player.getShape().getBaseStats().getFlags();
        } else {
            this.skinTone = dataSource.getFlags();
            this.player = null;
        }
        EquipSlot slots[] = EquipSlot.all;

        for (EquipSlot slot : slots) {
            this.itemIds[slot.getId()] = -1;
            this.itemColors[slot.getId()] = -1;
        }

    }

    /**
     * Has no player or data source, so slots without an override resolve to id -1.
     */
    public PreviewPanel(Widget drawArea, byte skinTone) {
        this.itemIds = new short[EquipSlot.all.length];
        this.itemColors = new byte[EquipSlot.all.length];
        this.allowedFrames = new IdSet(Arrays.asList(new Integer[]{1, 5, 6, 12, 13, 14, 19, 23, 24}));
        this.layers = HatState.createAll();
        this.lastTick = -1L;
        this.animTimer = new ActionTimer(1000);
        this.drawArea = drawArea;
        this.skinTone = skinTone;
        EquipSlot[] slots = EquipSlot.all;

        for (EquipSlot slot : slots) {
            this.itemIds[slot.getId()] = -1;
            this.itemColors[slot.getId()] = -1;
        }

    }

    /**
     * Leaves skinTone at 0.
     */
    public PreviewPanel(Widget drawArea) {
        this.itemIds = new short[EquipSlot.all.length];
        this.itemColors = new byte[EquipSlot.all.length];
        this.allowedFrames = new IdSet(Arrays.asList(new Integer[]{1, 5, 6, 12, 13, 14, 19, 23, 24}));
        this.layers = HatState.createAll();
        this.lastTick = -1L;
        this.animTimer = new ActionTimer(1000);
        this.drawArea = drawArea;

        EquipSlot[] slots = EquipSlot.all;

        for (EquipSlot slot : slots) {
            this.itemIds[slot.getId()] = -1;
            this.itemColors[slot.getId()] = -1;
        }

    }

    /**
     * Builds a ColorValue from the SkinColor's RGB channels and its shade doubled as the fourth
     * component; the byte cast wraps, so shade 100 gives 200, stored as -56.
     */
    public static ColorValue colorOf(byte colorId) {
        SkinColor skinColor = SkinColor.byId(colorId);
        return new ColorValue((byte) skinColor.rgb.red(), (byte) skinColor.rgb.green(), (byte) skinColor.rgb.blue(), (byte) (skinColor.shade * 2));
    }

    /**
     * Outside the hat branch, layers 0, 2 and 1 (each mapped through FrameUtil.frameOf for the
     * pass) are loaded and drawn in that order, so layer 1 ends on top.
     */
    public final void drawItem(EquipSlot slot, byte frame, int x, int y, int pass) {
        if (slot != EquipSlot.HAT) {
            byte layer = FrameUtil.frameOf(pass, (byte) 0);
            Frame itemFrame = GameClient.dataLoader.loadItemFrame(this.mode, slot, this.getItemId(slot), frame, layer, true, null);
            this.drawSprite(slot, itemFrame, x, y, layer);
            layer = FrameUtil.frameOf(pass, (byte) 2);
            itemFrame = GameClient.dataLoader.loadItemFrame(this.mode, slot, this.getItemId(slot), frame, layer, true, null);
            this.drawSprite(slot, itemFrame, x, y, layer);
            layer = FrameUtil.frameOf(pass, (byte) 1);
            itemFrame = GameClient.dataLoader.loadItemFrame(this.mode, slot, this.getItemId(slot), frame, layer, true, null);
            this.drawSprite(slot, itemFrame, x, y, layer);
        } else {
            short hairId = this.getItemId(EquipSlot.HAIR);
            short hatId = this.getItemId(EquipSlot.HAT);
            // Without a hat, or when hidden, hair is drawn the ordinary way.
            if (!this.hidden && hatId != -1) {
                // hair and hat are loaded together; index 0 is the hair part, index 1 the hat part
                Frame itemFrame;
                byte firstLayer = FrameUtil.frameOf(pass, (byte) 0);
                byte secondLayer = FrameUtil.frameOf(pass, (byte) 2);
                byte thirdLayer = FrameUtil.frameOf(pass, (byte) 1);
                Frame[] firstFrames = GameClient.dataLoader.loadItemFrames(this.mode, hairId, hatId, frame, firstLayer, true, this.layers[EquipSlot.HAT.id]);
                Frame[] secondFrames = GameClient.dataLoader.loadItemFrames(this.mode, hairId, hatId, frame, secondLayer, true, this.layers[EquipSlot.HAT.id]);
                Frame[] thirdFrames = GameClient.dataLoader.loadItemFrames(this.mode, hairId, hatId, frame, thirdLayer, true, this.layers[EquipSlot.HAT.id]);
                // All three hair parts are drawn before any hat part, so the hat covers the hair
                // in every layer.
                if (firstFrames != null && (itemFrame = firstFrames[0]) != null) {
                    this.drawSprite(EquipSlot.HAIR, itemFrame, x, y, firstLayer);
                }

                if (secondFrames != null && (itemFrame = secondFrames[0]) != null) {
                    this.drawSprite(EquipSlot.HAIR, itemFrame, x, y, secondLayer);
                }

                if (thirdFrames != null && (itemFrame = thirdFrames[0]) != null) {
                    this.drawSprite(EquipSlot.HAIR, itemFrame, x, y, thirdLayer);
                }

                if (firstFrames != null && (itemFrame = firstFrames[1]) != null) {
                    this.drawSprite(EquipSlot.HAT, itemFrame, x, y, firstLayer);
                }

                if (secondFrames != null && (itemFrame = secondFrames[1]) != null) {
                    this.drawSprite(EquipSlot.HAT, itemFrame, x, y, secondLayer);
                }

                if (thirdFrames != null && (itemFrame = thirdFrames[1]) != null) {
                    this.drawSprite(EquipSlot.HAT, itemFrame, x, y, thirdLayer);
                }
            } else {
                // HAIR is not HAT, so this recursion takes the three-layer branch above.
                this.drawItem(EquipSlot.HAIR, frame, x, y, pass);
            }
        }

    }

    /**
     * Called once with front false before the body passes and once with front true after them; the
     * overlay is drawn once per pair, behind the item for frames 18, 20, 21, 22, 25 and 26 and in
     * front of it otherwise.
     */
    public final void drawShadowedItem(EquipSlot slot, short itemId, byte frame, int x, int y, boolean front) {
        boolean overlayInFront = true;
        switch (frame) {
            case 18:
            case 20:
            case 21:
            case 22:
            case 25:
            case 26:
                overlayInFront = false;
        }

        // the overlay item cycles every 200 ms
        short overlayId = 0;
        if (itemId != 17) {
            // Item 17 is replaced by 18, 19, 20, 19 with overlays 23, 24, 25, 24 across the four
            // phases; e.g. currentTime 1250 gives 1250/200 = 6, 6 % 4 = 2, so item 20 with overlay
            // 25.
            overlayId = TileCodes.groupA[(int) (TimeState.currentTime / 200L % 4L)];
        } else {
            switch ((int) (TimeState.currentTime / 200L % 4L)) {
                case 0:
                    itemId = 18;
                    overlayId = 23;
                    break;
                case 1:
                case 3:
                    itemId = 19;
                    overlayId = 24;
                    break;
                case 2:
                    itemId = 20;
                    overlayId = 25;
            }
        }

        Frame itemFrame;
        if (!front && overlayInFront == front) {
            itemFrame = GameClient.dataLoader.loadItemFrame(this.mode, slot, overlayId, frame, (byte) 0, true, null);
            this.drawSprite(slot, itemFrame, x, y, (byte) 0);
        }

        // The front draw uses layer 0 and the back draw layer 2, which drawSprite gives no colored
        // pass.
        itemFrame = GameClient.dataLoader.loadItemFrame(this.mode, slot, itemId, frame, (byte) (front ? 0 : 2), true, null);
        this.drawSprite(slot, itemFrame, x, y, (byte) (front ? 0 : 2));
        if (front && overlayInFront == front) {
            itemFrame = GameClient.dataLoader.loadItemFrame(this.mode, slot, overlayId, frame, (byte) 0, true, null);
            this.drawSprite(slot, itemFrame, x, y, (byte) 0);
        }

    }

    /**
     * A null frame draws nothing; otherwise the sprite is drawn plain, then drawn again, tinted
     * unless the slot color is ColorValue.WHITE.
     */
    public final void drawSprite(EquipSlot slot, Frame itemFrame, int x, int y, byte layer) {
        if (itemFrame != null) {
            ViewportSurface surface = SpriteFactory.create(itemFrame);
            surface.drawRegion(this.drawArea.stateTable,
                this.drawArea.x + x, this.drawArea.y + y,
                ((TileCoord) surface).column * this.zoom, ((TileCoord) surface).rotation * this.zoom);

            // layers 2 and 5 get no second, colored pass
            if (layer != 2 && layer != 5) {
                ColorValue color;
                // != compares identity, so only the WHITE constant skips tinting; a fresh
                // ColorValue from colorOf is always applied, even if its channels are white.
                if ((color = this.getItemColor(slot)) != ColorValue.WHITE) {
                    surface = surface.withStyle(color);
                }

                surface.drawRegion(this.drawArea.stateTable,
                    this.drawArea.x + x, this.drawArea.y + y,
                    ((TileCoord) surface).column * this.zoom, ((TileCoord) surface).rotation * this.zoom);
            }
        }
    }

    /**
     * Runs its body at most once per TimeState.currentTime value; ids 359 and 360, and 361 and
     * 362, swap back and forth whenever animTimer is ready while the hat slot is selected.
     */
    public final void advanceAnimation() {
        if (this.lastTick != TimeState.currentTime) {
            if (this.selectedSlot == EquipSlot.HAT) {
                switch (this.itemIds[this.selectedSlot.id]) {
                    case 359:
                        if (this.animTimer.ready()) {
                            this.itemIds[EquipSlot.HAT.id] = (short) (this.itemIds[EquipSlot.HAT.id] + 1);
                        }
                        break;
                    case 360:
                        if (this.animTimer.ready()) {
                            this.itemIds[EquipSlot.HAT.id] = (short) (this.itemIds[EquipSlot.HAT.id] - 1);
                        }
                        break;
                    case 361:
                        if (this.animTimer.ready()) {
                            this.itemIds[EquipSlot.HAT.id] = (short) (this.itemIds[EquipSlot.HAT.id] + 1);
                        }
                        break;
                    case 362:
                        if (this.animTimer.ready()) {
                            this.itemIds[EquipSlot.HAT.id] = (short) (this.itemIds[EquipSlot.HAT.id] - 1);
                        }
                }
            }

            // Recording the tick before the loop keeps the three drawFrame calls of one
            // drawAllLayers from adding elapsedTotal three times.
            this.lastTick = TimeState.currentTime;
            HatState[] hatStates = this.layers;

            for (HatState hatState : hatStates) {
                // The sum is taken as a long and narrowed back to int.
                hatState.cooldown = (int) ((long) hatState.cooldown + TimeState.elapsedTotal);
            }

        }
    }

    public final void setScale(int scale) {
        this.zoom = scale;
    }

    public final void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    /**
     * Does nothing when no slot is selected.
     */
    public final void setItemColor(byte color) {
        colorOf(color);
        if (this.selectedSlot != null) {
            this.itemColors[this.selectedSlot.id] = color;
        }
    }

    /**
     * Resolves in order: override, player shape stat, data source slot at sortOrder (slots with a
     * negative sortOrder give -1), then -1.
     */
    public short getItemId(EquipSlot slot) {
        short id = this.itemIds[slot.id];
        if (id != -1) {
            return id;
        } else if (this.player != null) {
            return this.player.getShape().getStat(slot);
        } else if (this.dataSource != null) {
            boolean hasSlot = slot.sortOrder > -1;
            return !hasSlot ? -1 : this.dataSource.slots[slot.sortOrder];
        } else {
            return -1;
        }
    }

    /**
     * Resolves in order: BLACK for skin tone -1, WHITE when the slot rejects its id, then the
     * override, player shape type, data source buffer, and finally WHITE.
     */
    public ColorValue getItemColor(EquipSlot slot) {
        if (this.skinTone == -1) {
            return ColorValue.BLACK;
        } else if (!slot.isUsable(this.getItemId(slot))) {
            return ColorValue.WHITE;
        } else {
            byte colorId = this.itemColors[slot.id];
            if (colorId == -2) {
                // cycles through all variants every 150 ms
                SkinColor[] variants = SkinColor.variants;

                // Uses the wall clock, not TimeState; with 4 variants, 1000 ms gives 1000/150 = 6,
                // 6 % 4 = 2, so variants[2].
                return (colorOf(variants[(int) (System.currentTimeMillis() / 150L % variants.length)].colorId));
            } else if (colorId != -1) {
                return (colorOf(colorId));
            } else if (this.player != null) {
                SkinColor skinColor = this.player.getShape().getType(slot);
                // Same formula as colorOf, applied to the shape's SkinColor directly.
                return new ColorValue((byte) skinColor.rgb.red(), (byte) skinColor.rgb.green(), (byte) skinColor.rgb.blue(), (byte) (skinColor.shade * 2));
            } else if (this.dataSource != null) {
                boolean hasSlot = slot.sortOrder > -1;
                // A slot with a negative sortOrder passes -1 to colorOf.
                byte slotColor = !hasSlot ? -1 : this.dataSource.buffer[slot.sortOrder];
                return (colorOf(slotColor));
            } else {
                return (ColorValue.WHITE);
            }
        }
    }

    /**
     * Follows getItemColor's precedence but returns the color id, with 0 where that method returns
     * BLACK, WHITE or a cycling variant.
     */
    public final byte getItemFrame(EquipSlot slot) {
        if (this.skinTone == -1) {
            return 0;
        } else if (!slot.isUsable(this.getItemId(slot))) {
            return 0;
        } else {
            byte colorId = this.itemColors[slot.id];
            if (colorId == -2) {
                return 0;
            } else if (colorId != -1) {
                return colorId;
            } else if (this.player != null) {
                SkinColor skinColor = this.player.getShape().getType(slot);
                return skinColor.colorId;
            } else if (this.dataSource != null) {
                boolean hasSlot = slot.sortOrder > -1;
                byte slotColor = !hasSlot ? -1 : this.dataSource.buffer[slot.sortOrder];
                return slotColor;
            } else {
                return 0;
            }
        }
    }

    /**
     * THROW mode draws a single figure whose frame comes from levelMap; otherwise three figures
     * are drawn, moving only x or y each time while the other stays at its offset.
     */
    public final void drawAllLayers() {
        int x = this.offsetX;
        int y = this.offsetY;
        if (this.mode == ActionKind.THROW) {
            this.drawFrame(LookupTables.levelMap[LookupTables.largeBox.currentFrame()], x, y);
        } else {
            for (byte index = 0; index < 3; index++) {
                if (this.gender != 1) {
                    y = index * 84 + this.offsetY;
                } else {
                    x = index * 84 + this.offsetX;
                }
                byte frameVal;
                // A selected BIKE in pose 0 shifts rows 0 to 2 to rows 6 to 8.
                byte row = this.selectedSlot == EquipSlot.BIKE && this.pose == 0 ? (byte) (index + 6) : index;
                if (this.pose == 3) {
                    frameVal = LookupTables.spriteFrames[row][LookupTables.mediumBox.currentFrame()];
                } else if (this.pose == 4) {
                    frameVal = LookupTables.cornerFrames[row][LookupTables.tinyBox.currentFrame()];
                } else {
                    // E.g. pose 2, row 1 reads tileIndices[7].
                    frameVal = LookupTables.tileIndices[this.pose * 3 + row][LookupTables.smallBox.currentFrame()];
                }

                this.drawFrame(frameVal, x, y);
            }
        }

    }

    /**
     * Body and slots are drawn in a fixed sequence per pass; the bike uses requestedFrame, while
     * the other slots use frame, which mounted bikes may remap.
     */
    public final void drawFrame(byte requestedFrame, int x, int y) {
        this.advanceAnimation();
        short backId = this.getItemId(EquipSlot.BACK);
        short bikeId = this.getItemId(EquipSlot.BIKE);
        boolean backOnTop = this.mode == ActionKind.OW && backId != -1 && EquipSlot.BACK.isHidden(backId) && this.allowedFrames.contains(requestedFrame);
        boolean bikeOnTop = this.mode == ActionKind.OW && bikeId != -1 && EquipSlot.BIKE.isHidden(bikeId) && this.allowedFrames.contains(requestedFrame);
        // For these bike ids, frames 18 to 26 collapse to 18, 19 or 20: 21 becomes 18, 23 becomes
        // 19, 25 becomes 20.
        boolean mountedBike = bikeId == 2 || bikeId == 12 || bikeId == 17 || bikeId == 28 || bikeId == 30;
        byte frame = requestedFrame;
        if (mountedBike && requestedFrame >= 18 && requestedFrame <= 26) {
            switch (requestedFrame) {
                case 18:
                case 21:
                case 22:
                    frame = 18;
                    break;
                case 19:
                case 23:
                case 24:
                    frame = 19;
                    break;
                default:
                    frame = 20;
            }

            // Special-coded bikes draw their back half here and their front half after the passes,
            // instead of through drawItem.
            if (TileCodes.isSpecialCode(bikeId)) {
                this.drawShadowedItem(EquipSlot.BIKE, bikeId, frame, x, y, false);
            }
        }

        int passes = this.mode == ActionKind.THROW ? 3 : 2;

        for (int pass = 0; pass < passes; pass++) {
            // The body is drawn only in pass 1, between the pass-0 and pass-1 items.
            if (pass == 1) {
                ViewportSurface sprite = SpriteFactory.create(GameClient.dataLoader.getFrame(this.mode, this.skinTone, frame));
                ViewportSurface surface = sprite;
                if (surface != null) {
                    // Skin tone -1 draws the body as a black silhouette.
                    if (this.skinTone == -1) {
                        surface = sprite.withStyle(ColorValue.BLACK);
                    }

                    surface.drawRegion(this.drawArea.stateTable,
                        this.drawArea.x + x, this.drawArea.y + y,
                        ((TileCoord) surface).column * this.zoom, ((TileCoord) surface).rotation * this.zoom);
                }
            }

            this.drawItem(EquipSlot.FISHING_ROD, frame, x, y, pass);
            if (!bikeOnTop && !TileCodes.isSpecialCode(bikeId)) {
                this.drawItem(EquipSlot.BIKE, requestedFrame, x, y, pass);
            }

            // Footwear and leggings each depend on a check of the TOP item id.
            if (EquipSlot.TOP.isNotFixed(this.getItemId(EquipSlot.TOP))) {
                this.drawItem(EquipSlot.FOOTWEAR, frame, x, y, pass);
            }

            if (EquipSlot.TOP.allowsOverlay(this.getItemId(EquipSlot.TOP))) {
                this.drawItem(EquipSlot.LEGGINGS, frame, x, y, pass);
            }

            // Any gloves id other than 1, including -1, counts as on top; only id 1 is drawn
            // beneath the top.
            boolean glovesOnTop = this.getItemId(EquipSlot.GLOVES) != 1;
            if (!glovesOnTop) {
                this.drawItem(EquipSlot.GLOVES, frame, x, y, pass);
            }

            this.drawItem(EquipSlot.TOP, frame, x, y, pass);
            if (!backOnTop) {
                this.drawItem(EquipSlot.BACK, frame, x, y, pass);
            }

            this.drawItem(EquipSlot.FACIAL_HAIR, frame, x, y, pass);
            this.drawItem(EquipSlot.EYES, frame, x, y, pass);
            this.drawItem(EquipSlot.HAT, frame, x, y, pass);
            if (glovesOnTop) {
                this.drawItem(EquipSlot.GLOVES, frame, x, y, pass);
            }

            if (backOnTop) {
                this.drawItem(EquipSlot.BACK, frame, x, y, pass);
            }

            if (bikeOnTop && !TileCodes.isSpecialCode(bikeId)) {
                this.drawItem(EquipSlot.BIKE, requestedFrame, x, y, pass);
            }
        }

        // Uses frame after any remapping; for bikes outside the mounted list it equals
        // requestedFrame.
        if (TileCodes.isSpecialCode(bikeId) && frame >= 18 && frame <= 26) {
            this.drawShadowedItem(EquipSlot.BIKE, bikeId, frame, x, y, true);
        }

    }

    /**
     * Always uses frame 0 and body frame 51 in OW mode, whatever mode is set: hat pass 0, then the
     * face, then facial hair, eyes and hat in pass 1.
     */
    public final void drawFace(int x, int y) {
        this.advanceAnimation();
        this.drawItem(EquipSlot.HAT, (byte) 0, x, y, 0);
        Frame faceFrame = GameClient.dataLoader.getFrame(ActionKind.OW, this.skinTone, (byte) 51);
        ViewportSurface sprite = SpriteFactory.create(faceFrame);
        ViewportSurface surface = sprite;
        if (sprite != null) {
            if (this.skinTone == -1) {
                surface = sprite.withStyle(ColorValue.BLACK);
            }
             surface.drawRegion(this.drawArea.stateTable, this.drawArea.x + x, this.drawArea.y + y, ((TileCoord) surface).column * this.zoom, ((TileCoord) surface).rotation * this.zoom);
        }

        this.drawItem(EquipSlot.FACIAL_HAIR, (byte) 0, x, y, 1);
        this.drawItem(EquipSlot.EYES, (byte) 0, x, y, 1);
        this.drawItem(EquipSlot.HAT, (byte) 0, x, y, 1);
    }

    /**
     * Sets the slot's id and color together and makes it the selected slot for later color and
     * animation changes.
     */
    public final void setItem(byte color, EquipSlot slot, short itemId) {
        this.itemIds[slot.id] = itemId;
        this.itemColors[slot.id] = color;
        this.selectedSlot = slot;
    }

    /** Selects the slot of that id, which advanceAnimation and setItemColor then act on. */
    public final void selectSlot(byte slot) {
        this.selectedSlot = EquipSlot.fromId(slot);
    }

    public final void setProfileMode() {
        this.mode = ActionKind.PROFILE;
    }

    public final void setPose() {
        this.pose = 2;
    }

    /**
     * Shifts where drawAllLayers places the figures.
     */
    public final void resetOffsets() {
        this.offsetX = -17;
        this.offsetY = -14;
    }


    /** Starts the preview over in the default pose, its animation from the next frame. */
    public final void refresh() {
        this.pose = 0;
        this.lastTick = -1L;
    }
}
