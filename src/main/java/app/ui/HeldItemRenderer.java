/*
 * Draws a character's held item each frame, either in 2D through drawLayer or in 3D through
 * drawBody, based on the character's type and id. drawLayer picks a sprite frame, preferring a
 * replacement frame from the login-state sprites when enabled, then draws a shadow, the item
 * texture scaled by the character's speed, an optional second layer for type 10 and a timed
 * overlay while the character is alive. drawBody branches on the type: registered effect models,
 * type 10 quads, type 2 object definitions, and sprite-table items for types 3 and 4, which fall
 * back to loaded animated or block models when no frames exist. The itemModel, overlayModel and
 * effect fields are cached between frames and rebuilt only when null, resized or marked dirty,
 * while reset() sets the use-frame offset or restarts the charge timer that drawBody counts down.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * Renders an entity's held item, either as a 2D sprite or as a 3D quad/effect model.
 */
public class HeldItemRenderer extends EntityRenderer {

    // frame lookup tables indexed by [direction][frameIndex], chosen by the sprite set's frame count
    public static final int[][] frameIndex16 = {
            {11, 12, 13, 14},
            {0, 8, 9, 10},
            {15, 1, 2, 3},
            {4, 5, 6, 7}
    };
    /**
     * Used only for type 4 sets of eight frames; each row alternates two frames, so a four-step
     * frameIndex cycle shows a two-frame walk per direction.
     */
    public static final int[][] frameIndex8 = {
            {2, 3, 2, 3},
            {0, 1, 0, 1},
            {4, 5, 4, 5},
            {6, 7, 6, 7}
    };
    /**
     * Used for 17-frame sets; rows are picked by getDirection() and columns by frameIndex, so
     * every entry must stay below 17.
     */
    public static final int[][] frameIndex17 = {
            {12, 13, 14, 15},
            {0, 9, 10, 11},
            {16, 1, 2, 3},
            {4, 5, 6, 7}
    };
    /**
     * Used for 32-frame sets; like the other tables its rows are indexed by getDirection() and its
     * columns by frameIndex, and some cells repeat frame 0.
     */
    public static final int[][] frameIndex32 = {
            {27, 28, 29, 30},
            {0, 11, 0, 26},
            {2, 1, 2, 3},
            {4, 5, 6, 7}
    };

    /**
     * Quad cached across frames; the type 10 and type 2 branches rebuild it when its width or
     * height no longer match, while the type 3 and 4 branches create it once from the first
     * frame's size and only update its texture afterwards.
     */
    public QuadModel itemModel;
    /**
     * Created lazily and shared by the type 10 second layer, the type 2 overlay and drawOverlay;
     * the type 10 branch clears it when the second frame disappears so it is rebuilt when one
     * appears again.
     */
    public QuadModel overlayModel; // second quad drawn over the item model
    /**
     * Single Color reused by every computeTint call; each call overwrites it, so a caller must
     * apply it before the next call.
     */
    public Color tintColor;
    /**
     * Created lazily, with alpha 0.8, by whichever of drawLayer or drawBody needs it first.
     */
    public Color translucentColor; // translucent tint for item 301
    /**
     * Cached model instance for the registry effect, the type 2 sprite, the type 3 animated model
     * or the type 4 block; the effect-registry branch releases and clears it when effectDirty is
     * set or on the debug reload key.
     */
    public ActionDef effect;
    /**
     * Grows by the frame's deltaTime each time a spinning model is drawn and is passed to
     * setRotation.
     */
    public float spinAngle;
    public Npc character;

    /**
     * The same Npc is handed to the base renderer and also kept here for direct field access.
     */
    public HeldItemRenderer(Npc character) {
        super(character);
        this.character = character;
    }

    /**
     * Types 0 and 1 take their inherited offset from the sheet's use frame (11 and 12
     * respectively); type 3 id 230 instead sets ChargeEffect.y to 2.0, which drawBody lowers by
     * 0.5 per second, so the item stays black for about four seconds before fading in.
     */
    @Override
    public final void reset() {
        Npc character = this.character;
        byte kind;
        if ((kind = character.type) == 0) {
            TileType type = SpriteSheets.sprites.getSheet(kind, character.id, false);
            offset = type.getUseFrame(11);
        } else if (kind == 1) {
            TileType type = SpriteSheets.sprites.getSheet(kind, character.id, false);
            offset = type.getUseFrame(12);
        } else if (kind == 3 && character.id == 230) {
            // restart the charge effect
            ChargeEffect.y = 2.0f;
            // The screen's onEnter runs only when the client currently has a screen; otherwise
            // only the timer restarts.
            WorldScreen screen;
            if ((screen = GameClient.clientHolder.screen) != null) {
                screen.onEnter();
            }
        }
    }

    /**
     * Returns true in every case except when an active effect slot hands the call to the base
     * renderer, whose result is returned instead.
     */
    @Override
    public boolean drawLayer(Renderer s, int d, boolean flip) {
        Npc character = this.character;
        MapAction effects = character.effects.currentAction;
        short id = character.id;
        byte type = character.type;

        // Only type 1 ids 207 and 94 adjust the incoming frame and flip before drawing.
        if (type == 1) {
            if (id == 207) {
                flip = false;
                // Facing direction 3 moves id 207 one frame on from the requested one.
                if (getDirection() == 3) {
                    d++;
                }
                // pending and slide-up states use a fixed frame
                if (effects != null && effects.pending || effects == MapAction.slide_up) {
                    // The condition groups as (effects non-null and pending) or effects is
                    // slide_up, because && binds tighter than ||, so a null action is only tested
                    // against slide_up.
                    d = 4;
                }
            } else if (id == 94) {
                flip = false;
            }
        }

        // Id 0 draws nothing and also skips tracking below.
        if (id == 0) return true;

        // Tracking happens before the effect-slot check, so delegated characters are tracked too.
        GameClient.tracker.track(this.character);

        // an active effect slot is drawn by the base renderer
        if (this.character.effectSlot > 0) {
            return super.drawLayer(s, d, flip);
        }

        TileType held = null;
        SpriteFrame tex = null;
        boolean customHead = false;

        boolean flyingItem = (type == 10);

        // The character's speed field is used purely as a size multiplier for the texture below.
        float scale = this.character.speed;

        // optional replacement sprites; static tiles keep their normal frames
        if (!flyingItem && ClientSettings.hgssSpritesInGba && GameClient.loginState.sprites != null) {
            // Replacement frames are looked up with d as the frame key and only for sheets that
            // are not static.
            TileType type0 = SpriteSheets.sprites.getSheet(type, id, false);
            if (!type0.isStatic()) {
                customHead = (tex = GameClient.loginState.sprites.findFrame(type, id, (short) d)) != null;
            }
        }

        // fallback to normal frames
        if (!customHead) {
            // held is assigned only on this fallback path, so it stays null when a replacement
            // frame is used; that is why the shadow check below also requires !customHead.
            tex = (held = SpriteSheets.sprites.getSheet(type, id, false)).getFrame(d);
        }
        // Pixel position is truncated from the float transform before any centering math.
        int x = (int) transform.x;
        int y = (int) transform.y;
        // A missing frame draws nothing but still reports success.
        if (tex == null) return true;

        if (!customHead && !flyingItem) {
            if (held.getShadowId() != -1) {
                drawShadow(0xFF, s);
            }
            Texture texture = tex.getTexture();
            // Centers the texture on a 16-pixel tile and sits its bottom on the tile's bottom: a
            // 32x48 texture at (100, 200) is drawn at x 92 and y 168.
            s.drawTexture(texture, x - (texture.getWidth() - 16) / 2f, y - (texture.getHeight() - 16), texture.getWidth(), texture.getHeight(), texture.getWidth(), texture.getHeight(), flip, false);
            // Frame index is currentTime/200 mod 9, cycling nine frames every 1.8 seconds; at time
            // 1000 it picks frame 5.
            if (this.character.alive && (tex = SpriteSheets.sprites.getSheet((byte) 10, 298, true).getFrame((int) (TimeState.currentTime / 200L) % 9)) != null) {
                Texture overlayTexture = tex.getTexture();
                // White is set only for the overlay, then the renderer's color is restored from
                // BlendMode.packedColor so later draws are not tinted.
                s.setColor(Color.WHITE);
                s.drawTexture(overlayTexture, x - (overlayTexture.getWidth() - 16) / 2f, y - (overlayTexture.getHeight() - 16), overlayTexture.getWidth(), overlayTexture.getHeight(), overlayTexture.getWidth(), overlayTexture.getHeight(), flip, false);
                s.setPackedColor(BlendMode.packedColor);
            }
        } else {
            // Default half-pixel offset, replaced by 24 or 32 for some type 10 ids below.
            float xadjust = 0.5f;

            TileType items = SpriteDefinitions.itemTable;

            boolean shadow;
            // The same no-shadow list appears again in drawBody, so both must change together for
            // 2D and 3D to match.
            switch (id) {
                case 201:
                case 240:
                case 241:
                case 280:
                case 281:
                case 282:
                case 286:
                case 287:
                case 288:
                case 289:
                case 290:
                case 291:
                case 294:
                case 295:
                case 296:
                case 299:
                case 301:
                case 302:
                case 306:
                case 311:
                    shadow = false;
                    break;
                default:
                    // Ids 500 through 1000 inclusive never get a shadow; every other unlisted id
                    // does.
                    shadow = !(id >= 500 && id <= 1000);
                    break;
            }

            // Position offsets apply only to type 10; other types reaching this branch through a
            // replacement frame keep x, y and the 0.5 offset.
            if (flyingItem) {
                switch (id) {
                    case 240:
                    case 288:
                        xadjust = 24;
                        break;
                    case 241:
                    case 289:
                        xadjust = 32;
                        break;
                    case 301:
                        // Id 301 is moved 9 pixels on y instead of changing xadjust.
                        y += 9;
                        break;
                    default:
                        if (id >= 500 && id <= 1000) {
                            // Ids 500 through 1000 are shifted 16 pixels on x and 32 on y.
                            x += 16;
                            y += 32;
                        }
                        break;
                }
            }

            if (shadow) {
                drawShadow(0xFF, s);
            }

            Texture texture = tex.getTexture();
            // Texture size is scaled by the character's speed first; a 32-pixel texture at speed 2
            // becomes 64.
            int tnewwidth = (int) (texture.getWidth() * scale);
            int tnewheight = (int) (texture.getHeight() * scale);
            boolean item;

            switch (id) {
                case 294:
                case 295:
                case 296:
                    item = true;
                    break;
                default:
                    item = false;
                    break;
            }

            // The drawn size is 0.751 of the scaled size, so the 64 above becomes 48.064, and the
            // centering below works in floats for that reason.
            float drawWidth = tnewwidth * 0.751f;
            float drawHeight = tnewheight * 0.751f;

            // Only ids 294 to 296 get the distance-based alpha from computeTint.
            if (item) {
                s.setColor(computeTint(this.character.type, id));
                // The source rectangle stays the full texture while the destination uses the
                // reduced size, so the whole image is scaled down.
                s.drawTexture(texture, x + xadjust - (drawWidth - 16.0f) / 2.0f, y - (drawHeight - 16.0f), drawWidth, drawHeight, texture.getWidth(), texture.getHeight(), flip, false);
                s.setPackedColor(BlendMode.packedColor);
            } else if (id == 301) {
                if (translucentColor == null) translucentColor = new Color(1.0f, 1.0f, 1.0f, 0.8f);
                s.setColor(translucentColor);
                s.drawTexture(texture, x + xadjust - (drawWidth - 16.0f) / 2.0f, y - (drawHeight - 16.0f), drawWidth, drawHeight, texture.getWidth(), texture.getHeight(), flip, false);
                s.setPackedColor(BlendMode.packedColor);
            } else {
                s.drawTexture(texture, x + xadjust - (drawWidth - 16.0f) / 2.0f, y - (drawHeight - 16.0f), drawWidth, drawHeight, texture.getWidth(), texture.getHeight(), flip, false);
            }

            // flying items draw a second layer on top
            if (flyingItem && (tex = SpriteSheets.sprites.getSheet(type, id, true).getFrame(d)) != null) {
                Texture wingTexture = tex.getTexture();
                s.setColor(Color.WHITE);
                s.drawTexture(wingTexture, x + xadjust - (drawWidth - 16.0f) / 2.0f, y - (drawHeight - 16.0f), drawWidth, drawHeight, wingTexture.getWidth(), wingTexture.getHeight(), flip, false);
                s.setPackedColor(BlendMode.packedColor);
            }

            // Same animated overlay as the plain path, but fitted to the scaled item rectangle
            // instead of the texture's own size.
            if (this.character.alive && (tex = SpriteSheets.sprites.getSheet((byte) 10, 298, true).getFrame((int) (TimeState.currentTime / 200L) % 9)) != null) {
                Texture overlayTexture = tex.getTexture();
                s.setColor(Color.WHITE);
                s.drawTexture(overlayTexture, x + xadjust - (drawWidth - 16.0f) / 2.0f, y - (drawHeight - 16.0f), drawWidth, drawHeight, overlayTexture.getWidth(), overlayTexture.getHeight(), flip, false);
                s.setPackedColor(BlendMode.packedColor);
            }
        }
        return true;
    }

    /**
     * Queues 3D models on q with cam as the sort list; returns true except when an active effect
     * slot hands the call to the base renderer.
     */
    @Override
    public boolean drawBody(OrbitCamera vp, RenderQueue q, BitSortedList cam, int d, boolean flip) {
        Npc character = this.character;
        Npc npc = character;
        short id = character.id;
        byte type = character.type;
        // Nothing is drawn until the login-state item table has loaded.
        if (GameClient.loginState.items == null) return true;
        // Id 0 is allowed through only for types 3 and 4, where id 101 can also be remapped to 0
        // below.
        if (id == 0 && type != 3 && type != 4) return true;

        GameClient.tracker.track(npc);

        // an active effect slot is drawn by the base renderer
        if (this.character.effectSlot > 0) {
            return super.drawBody(vp, q, cam, d, flip);
        }

        // The registry is checked by id and type, but the model below is created from the id
        // alone.
        EffectModelRegistry effectRegistry2 = EffectModelRegistry.getInstance();
        byte kind = this.character.type;
        if (effectRegistry2.hasEffect(id, kind)) {
            // debug: shift + R reloads the effect
            if (EffectModelRegistry.debugEffects && effect != null &&
                    ClientContext.input.isPressed(Input.Keys.SHIFT_LEFT) &&
                    ClientContext.input.isJustPressed(Input.Keys.R)) {
                // Releasing before clearing lets the create call below build a fresh model in this
                // same frame.
                effect.release();
                effect = null;
            }

            // A dirty flag drops the cached model once and is cleared, so only one rebuild follows
            // each marking.
            if (this.character.effectDirty) {
                if (effect != null) {
                    effect.release();
                    effect = null;
                }
                this.character.effectDirty = false;
            }

            if (effect == null) {
                effect = EffectModelRegistry.getInstance().create(id);
            }
            // When creation fails the field stays null, so creation is tried again on every later
            // frame.
            if (effect == null) return true;

            // These ids shift the inherited transform in place before it is copied into the
            // effect.
            if (id == 2800) {
                transform.y -= 0.04f;
                transform.z += 0.12f;
            } else if (id == 2810) {
                transform.y -= 0.02f;
                transform.z -= 0.29f;
                transform.x -= 0.01f;
            }

            effect.applyTransform(transform);
            // Advanced by the frame's deltaTime so the effect animates in real time.
            effect.update(0.0f, ClientContext.graphics.deltaTime);

            // The effect is queued even before it is ready; only the extras below wait for
            // readiness.
            q.add(effect, cam);

            if (!effect.isReady()) {
                return true;
            }

            // Ids 2010 and 2050 also queue their child model; the listed 24xx to 28xx ids add
            // nothing more; all other ids make the drawHeldItem call that the shadow flags gate in
            // other branches.
            switch (id) {
                case 2010:
                case 2050:
                    if (effect.child != null) {
                        q.add(effect.child, cam);
                    }
                    return true;

                case 2400:
                case 2800:
                case 2810:
                case 2820:
                case 2860:
                case 2890:
                    return true;

                default:
                    drawHeldItem(vp, q, cam, false, false);
                    return true;
            }
        }

        boolean flyingItem = (type == 10);
        if (flyingItem) {
            if (id >= 2000) {
                // Ids of 2000 and above map to a base id by integer division, so 2945 and 2940
                // both become 294 and share its sizes and flags.
                id /= 10;
            }

            TileType items = SpriteDefinitions.itemTable;

            // Only id 201 uses a 64x64 quad; 211, 301, 306 and 311 are 32 wide and 48 tall, and
            // the rest 32x32.
            int width = id == 201 ? 64 : 32;
            int height;
            switch (id) {
                case 201:
                    height = 64;
                    break;
                case 211:
                case 301:
                case 306:
                case 311:
                    height = 48;
                    break;
                default:
                    height = 32;
                    break;
            }

            boolean shadow;
            // Mirrors the drawLayer shadow list; keep the two in step.
            switch (id) {
                case 201:
                case 240:
                case 241:
                case 280:
                case 281:
                case 282:
                case 286:
                case 287:
                case 288:
                case 289:
                case 290:
                case 291:
                case 294:
                case 295:
                case 296:
                case 299:
                case 301:
                case 302:
                case 306:
                case 311:
                    shadow = false;
                    break;
                default:
                    shadow = !(id >= 500 && id <= 1000);
                    break;
            }

            TileType t;
            // A sheet that is the shared item table itself is a reference match meaning this id
            // has no own sheet, so nothing is drawn.
            if ((t = SpriteSheets.sprites.getSheet(type, id, false)) == items) {
                return true;
            }

            SpriteFrame frame;
            SpriteFrame wingFrame = null;
            // Without a frame only the shadow call can happen.
            if ((frame = t.getFrame(d)) == null) {
                if (shadow) {
                    drawHeldItem(vp, q, cam, false, false);
                }
                return true;
            }

            if ((t = SpriteSheets.sprites.getSheet(type, id, true)) != items) {
                wingFrame = t.getFrame(d);
            }

            // Rebuilt only when the size changes; ids 277 to 279 and 284 use 0.0173 instead of
            // 0.0115, about 1.5 times larger.
            if (itemModel == null || itemModel.width != width || itemModel.height != height) {
                itemModel = QuadModel.createBlended(width, height, new Frame(frame.getTexture()));
                // Blending follows WorldScreen.debugMode and is set here only when the quad is
                // rebuilt.
                itemModel.setBlended(WorldScreen.debugMode);
                float itemScale = 0.0115f;
                switch (id) {
                    case 277:
                    case 278:
                    case 279:
                    case 284:
                        itemScale = 0.0173f;
                        break;
                }
                itemModel.setUniformScale(itemScale);
                itemModel.rebuildBounds();
            }

            // The second-layer quad is built only when none exists, so a later size change keeps
            // the old quad.
            if (overlayModel == null && wingFrame != null) {
                overlayModel = QuadModel.createBlended(width, height, new Frame(wingFrame.getTexture()));
                overlayModel.setBlended(false);
                float itemScale = 0.0115f;
                switch (id) {
                    case 277:
                    case 278:
                    case 279:
                    case 284:
                        itemScale = 0.0173f;
                        break;
                }
                overlayModel.setUniformScale(itemScale);
                overlayModel.rebuildBounds();
            } else {
                if (overlayModel != null && wingFrame == null) {
                    overlayModel = null;
                }
            }

            // Stamps the frame with the current time each frame it is used.
            frame.timestamp = TimeState.currentTime;
            itemModel.setTranslation(transform);
            // 48-tall items are pushed 0.1 back on z.
            if (height == 48) {
                itemModel.translation.add(0f, 0f, -0.1f);
            }

            if (id == 301) {
                if (this.character.type == 2)
                    itemModel.translation.add(0f, 0f, -0.05f);
                // Id 301 is raised by 0.21 on both y and z.
                itemModel.translation.add(0f, 0.21f, 0.21f);
            } else if (id >= 500 && id < 1000) {
                // enlarge and bring to front
                float itemScale = 0.0115f;
                switch (id) {
                    case 277:
                    case 278:
                    case 279:
                    case 284:
                        itemScale = 0.0173f;
                        break;
                }
                // Stretches the quad unevenly: with 0.0115 it becomes 0.0253 wide and 0.031625
                // tall, before moving it by (0.25, 0.1, -0.25).
                itemModel.setScale2(itemScale * 2.2f, itemScale * 2.75f);
                itemModel.translation.add(0.25f, 0.1f, -0.25f);
                itemModel.rebuildBounds();
                // Clearing the flag suppresses the shadow call at the end of this branch.
                shadow = false;
            }

            itemModel.transformPoint(cameraOffset, Vector3.Y);

            itemModel.setTexture(frame.getTexture());
            // Passes whether the character faces direction 3.
            itemModel.applyFrameRange(getDirection() == 3);

            if (wingFrame != null) {
                wingFrame.timestamp = TimeState.currentTime;
                overlayModel.setTexture(wingFrame.getTexture());
                overlayModel.applyFrameRange(getDirection() == 3);
                overlayModel.setTranslation(transform);
                if (height == 48) {
                    overlayModel.getTranslation().add(0f, 0f, -0.1f);
                }
                overlayModel.transformPoint(cameraOffset, Vector3.Y);
            }

            // Tinted ids 294 to 296 and the translucent id 301 are queued with a null sort list;
            // every other id uses cam.
            switch (id) {
                case 294:
                case 295:
                case 296:
                    itemModel.setColor(computeTint(this.character.type, id));
                    q.add(itemModel, null);
                    break;
                default:
                    if (id == 301) {
                        itemModel.setColor(translucentColor != null ? translucentColor : (translucentColor = new Color(1, 1, 1, 0.8f)));
                        q.add(itemModel, null);
                    } else {
                        q.add(itemModel, cam);
                    }
                    break;
            }

            // Queued after the item model.
            if (overlayModel != null) {
                q.add(overlayModel, cam);
            }

            if (shadow) {
                drawHeldItem(vp, q, cam, false, false);
            }
            return true;
        }

        // Type 2 items come from the object definitions; a non-zero visibleFlag adds the shadow
        // call before the model.
        if (type == 2) {
            float itemScale = 0.011f;
            float scale = this.character.speed * 1.0f;

            ObjectDef i = GameClient.loginState.items.getItem(id);

            boolean shadow = i.visibleFlag != 0;
            if (shadow) {
                drawHeldItem(vp, q, cam, false, false);
            }

            byte renderKind;
            // renderKind 1 draws a sprite quad, 2 a spinning loaded sprite model, and any other
            // value only the optional shadow.
            if ((renderKind = i.renderKind) != 1) {
                if (renderKind == 2) {
                    if (effect == null) {
                        effect = AssetManager.getInstance().loadSprite(i.spriteRef);
                    }
                    if (effect != null) {
                        spinAngle += ClientContext.graphics.deltaTime;
                        effect.transform.set(transform, splashRotation, RenderableBase.tmpOffset.set(1.0f, 1.0f, 1.0f));
                        // Offsets are stored in 64ths, so an offsetX of 32 moves the model 0.5 on
                        // x.
                        effect.transform.translate(i.offsetX / 64f, i.offsetY / 64f, i.offsetZ / 64f);
                        effect.setRotation(spinAngle);

                        q.add(effect, cam);
                    }
                }
            } else {
                byte dir = getDirection();

                // The frame comes from the inherited frameIndex and the current direction; a
                // missing frame ends the draw.
                SpriteFrame gfxExtra = i.getSprite(frameIndex, dir);
                if (gfxExtra == null) {
                    return true;
                }
                if (itemModel == null || itemModel.width != 32 || itemModel.height != 32) {
                    itemModel = QuadModel.createBlended(32, 32, new Frame(gfxExtra.getTexture()));
                }
                gfxExtra.timestamp = TimeState.currentTime;
                itemModel.setBlended(WorldScreen.debugMode);

                // Mode 2 doubles the scale and lifts the item 0.16 on y.
                if (i.mode != 2) {
                    itemModel.setUniformScale(itemScale * scale);
                    itemModel.rebuildBounds();
                } else {
                    itemModel.setUniformScale(itemScale * scale * 2.0f);
                    itemModel.rebuildBounds();
                    transform.y += 0.16f;
                }

                itemModel.setTexture(gfxExtra.getTexture());

                // lift larger items so they stay above the holder
                if (scale > 1.0f) {
                    // Larger holders raise the item: at height 32 and speed 1.5 lift is (48 - 32)
                    // / 32 = 0.5, giving y +0.04 and z -0.08.
                    float lift = (itemModel.height * scale - 32f) / 32f;
                    transform.y += lift * 0.08f;
                    transform.z -= lift * 0.16f;
                }

                // Only shapes 5, 12 and 13 pass the direction-3 flag; others always pass false.
                boolean mirrored = i.shape == 5 || i.shape == 12 || i.shape == 13;
                itemModel.applyFrameRange(mirrored && getDirection() == 3);
                itemModel.setTranslation(transform);
                itemModel.transformPoint(cameraOffset, Vector3.Y);

                q.add(itemModel, cam);

                SpriteFrame overlay;
                // Uses sheet id 299 rather than the 298 used by drawOverlay, and the quad keeps
                // the scale from when it was first built.
                if (this.character.alive && (overlay = SpriteSheets.sprites.getSheet((byte) 10, 299, true).getFrame((int) (TimeState.currentTime / 200L) % 9)) != null) {
                    if (overlayModel == null) {
                        Texture texture = overlay.getTexture();
                        overlayModel = QuadModel.createBlended(32, 32, new Frame(texture));
                        overlayModel.setUniformScale(scale * itemScale);
                        overlayModel.rebuildBounds();
                    }
                    overlayModel.setBlended(false);
                    overlayModel.setTexture(overlay.getTexture());
                    overlayModel.setTranslation(transform);
                    overlayModel.transformPoint(cameraOffset, Vector3.Y);
                    q.add(overlayModel, cam);
                }
            }
            return true;
        }

        // Rotation angle taken from the resolved spec; zero means no rotation, and it is shared by
        // the type 3 and 4 branches.
        float wend;
        if (type == 3) {
            if (id == 8192) {
                return true;
            }

            // Id 101 becomes 0 when a registry player with a non-zero slot exists, and 97
            // otherwise.
            if (id == 101) {
                ConfigState player;
                if ((player = GameClient.registry.player) != null && player.slot != 0) {
                    id = 0;
                } else {
                    id = 97;
                }
            }

            ItemSpriteTable spriteTable = GameClient.loginState.spriteTable;

            // Ids in 4095 to 5094, id 8192 or any id in the sprite table use frames; all others
            // use a loaded model.
            boolean fullmap = (id >= 4095 && id <= 5094) || (id == 8192) || spriteTable.index.containsKey(id);

            // ids without sprite frames are drawn with an animated model
            if (!fullmap) {
                if (effect == null) {
                    AssetManager am = AssetManager.getInstance();

                    int ref = 0;
                    PackFile models = am.sets_list;
                    // Maps the id to a model entry in sets_list; 209 and 262 use sets[3]; 100, 105
                    // and 8192 give ref 0, meaning no model; unknown ids log an error and use 435.
                    switch (id) {
                        case 91:
                            ref = 429;
                            break;
                        case 92:
                            ref = 430;
                            break;
                        case 93:
                            ref = 431;
                            break;
                        case 94:
                            ref = 432;
                            break;
                        case 95:
                            ref = 433;
                            break;
                        case 96:
                            ref = 434;
                            break;
                        case 97:
                        case 98:
                            ref = 438;
                            break;
                        case 100:
                            break;
                        case 101:
                            ref = 438;
                            break;
                        case 105:
                        case 8192:
                            break;
                        case 118:
                            ref = 426;
                            break;
                        case 183:
                            ref = 427;
                            break;
                        case 209:
                            models = am.sets[3];
                            ref = 110;
                            break;
                        case 262:
                            models = am.sets[3];
                            ref = 149;
                            break;
                        default:
                            ref = 435;
                            AssetManager.LOG.error("unknown bmd for sprite_id " + id);
                            break;
                    }

                    ActionDef result;
                    // With ref 0 the effect stays null, so this lookup repeats every frame and
                    // nothing is drawn.
                    if (ref == 0) {
                        result = null;
                    } else if (am.animationCache.containsKey((short) ref)) {
                        result = am.animationCache.get((short) ref).create();
                    } else {
                        ModelData model = ModelData.parse(models.getEntry(ref).sliceBuffer(false));

                        // Built from the first mesh and the model's skeleton.
                        ActionDef created = ActionBuilder.getInstance().create(model.meshes[0], model.skeleton, null, 1.0f, true, false, false);

                        // Ref 426 gets a four-step sequence whose frame, variant and id are 0 to
                        // 3, with a 0.05 duration, named "animation" on the first material.
                        if (ref == 426) {
                            // four-frame looping animation
                            String material = ((ModelGroup) created.materials.get(0)).name;
                            float duration = 0.05f;
                            Skeleton skeleton = model.skeleton;
                            int frameCount = 4;
                            ActorList animations = created.animations;
                            ActorList seq = new ActorList();

                            for (int i = 0; i < frameCount; i++) {
                                FrameKey frame = new FrameKey();
                                frame.frame = (byte) i;
                                frame.variant = (byte) i;
                                frame.id = (short) i;
                                seq.add(frame);
                            }

                            created.addAnimation("animation", material, duration, ActionBuilder.buildSeq(skeleton, skeleton.startPose.bones, skeleton.endPose.bones, null, seq, animations, false), false);
                        }

                        // Registered as loaded resources and cached by ref before the instance is
                        // made.
                        am.loadedResources.add(created.actions);
                        am.loadedResources.add(created.animations);
                        am.animationCache.put((short) ref, created);

                        result = created.create();
                    }
                    effect = result;
                }

                if (effect != null) {
                    spinAngle += ClientContext.graphics.deltaTime;

                    effect.transform.set(transform, splashRotation, RenderableBase.tmpOffset.set(1.0f, 1.0f, 1.0f));
                    // The model is lowered 0.22 from the transform and spun by spinAngle.
                    effect.transform.translate(0.0f, -0.22f, 0.0f);

                    effect.setRotation(spinAngle);

                    q.add(effect, cam);
                }
                return true;
            }

            ItemSpriteTable registry1 = GameClient.loginState.spriteTable;
            // Frames are found through the index map; an id missing from it gives no frames and so
            // no draw.
            SpriteFrame[] textures = (registry1.index.containsKey(id)) ? (SpriteFrame[]) registry1.frames.get(registry1.index.get(id)) : null;
            int s = 0;
            if (textures != null) {
                // One or two frames always use frame 0; 16, 17 and 32 use the direction tables;
                // any other count is printed and falls back to frame 0.
                if (textures.length == 1 || textures.length == 2) {
                    s = 0;
                } else if (textures.length == 16) {
                    s = frameIndex16[getDirection()][frameIndex];
                } else if (textures.length == 17) {
                    s = frameIndex17[getDirection()][frameIndex];
                } else if (textures.length == 32) {
                    s = frameIndex32[getDirection()][frameIndex];
                } else {
                    System.out.println(id + " UNK sprite tex len = " + textures.length);
                }
            }

            if (id == 230) {
                // Id 230 alternates two frames every 500 ms: at time 1700, 1700/500 = 3 and 3 mod
                // 2 = 1.
                s = (int) (TimeState.currentTime / 500L % 2L);

                transform.y += 0.08f;
                transform.z -= 0.25f;

                // black while charging, then fade back to full brightness
                if (ChargeEffect.y > 0.0f) {
                    // While the counter is positive the model is black; it falls by 0.5 per
                    // second, so the 2.0 set by reset lasts about four seconds.
                    if (itemModel != null) itemModel.setColor(0.0f, 0.0f, 0.0f, 1.0f);
                    ChargeEffect.y -= ClientContext.graphics.deltaTime * 0.5f;
                } else {
                    Color c;
                    if (itemModel != null && (c = itemModel.getColor()).r < 1.0f) {
                        // Each channel rises by deltaTime × 0.5 per frame until red reaches 1, so
                        // the fade-in takes about two seconds; before the model exists nothing
                        // changes.
                        float step = ClientContext.graphics.deltaTime * 0.5f;
                        c.r += Math.min(1.0f, step);
                        c.g += Math.min(1.0f, step);
                        c.b += Math.min(1.0f, step);
                    }
                }
            }

            SpriteFrame t = null;
            if (textures != null) t = textures[s];
            if (t == null) return true;

            // Built once from the first frame's size; later frames only swap the texture.
            if (itemModel == null) {
                Texture texture = t.getTexture();
                itemModel = QuadModel.createBlended(texture.getWidth(), texture.getHeight(), new Frame(texture));
            }
            t.timestamp = TimeState.currentTime;
            itemModel.setBlended(WorldScreen.debugMode);
            // Scale follows speed: speed 1 gives 0.01171875 and speed 2 gives 0.0234375.
            itemModel.setUniformScale(this.character.speed * 0.01171875f);

            transform.y += 0.03125f;
            transform.z += 0.03125f;

            // 16x16 frames sit lower and make the shadow call with the first flag set; other sizes
            // make the normal call except for ids 202 and 230.
            if (t.getWidth() == 16 && t.getHeight() == 16) {
                transform.y -= 0.08f;
                transform.z += 0.03125f;
                drawHeldItem(vp, q, cam, true, false);
            } else if (id != 202 && id != 230) {
                drawHeldItem(vp, q, cam, false, false);
            }

            // Id 202 replaces the speed-based scale with a fixed 0.015625; 249 and 248 only shift
            // x.
            switch (id) {
                case 202:
                    itemModel.setUniformScale(0.015625f);
                    break;

                case 249:
                    transform.x += 0.65f;
                    break;

                case 248:
                    transform.x += 0.025f;
                    break;
            }

            // Bounds are rebuilt after the final scale is chosen.
            itemModel.rebuildBounds();
            itemModel.setTexture(t.getTexture());

            wend = 0;

            BlockSpec e;
            Unit2 s3;
            // The spec's speed is used as an angle: 90 and 270 also move the item, and any
            // non-zero value rotates it about Z once it is placed.
            if ((e = this.character.data).isNg && (s3 = e.resolveSpec()).getSpeed() != 0.0f) {
                wend = s3.getSpeed();

                // MathUtils.isEqual compares within its default tolerance, so near-exact 90 or 270
                // values still match.
                if (MathUtils.isEqual(90, wend)) {
                    transform.add(0.2f, 0.25f, -0.05f);
                } else if (MathUtils.isEqual(270, wend)) {
                    transform.add(-0.15f, 0.2f, 0.0f);
                }
            }

            itemModel.setTranslation(transform);
            if (id == 202) {
                // Id 202 passes the transform itself instead of cameraOffset.
                itemModel.transformPoint(transform, Vector3.Y);
            } else {
                itemModel.transformPoint(cameraOffset, Vector3.Y);
            }
            if (!MathUtils.isEqual(wend, 0f)) {
                itemModel.transform.rotate(Vector3.Z, wend);
            }
        } else {
            // Only type 4 continues; types 2, 10 and registered effects have already returned.
            if (type != 4) {
                return true;
            }
            if (id == 8192) {
                return true;
            }
            // Ids 8192 and 349 draw nothing for type 4.
            if (id == 349) {
                return true;
            }

            if (id == 101) {
                ConfigState player;
                if ((player = GameClient.registry.player) != null && player.slot != 0) {
                    id = 0;
                } else {
                    id = 97;
                }
            }

            ItemSpriteTable sprites = GameClient.loginState.sprites;

            // Type 4 looks ids up in the login-state sprites, which may be null; id 1 is always
            // treated as having frames.
            boolean fullmap = (id >= 4095 && id <= 5094) || (id == 8192) || (sprites != null && sprites.index.get(id) != 0) || id == 1;

            // ids without sprite frames are drawn with a block model
            if (!fullmap) {
                if (effect == null) {
                    // Ids without frames load a block model once and then spin it like the type 3
                    // model, offset by (0, -0.2, 0.05).
                    effect = AssetManager.getInstance().loadBlock(id);
                }
                if (effect != null) {
                    spinAngle += ClientContext.graphics.deltaTime;
                    effect.transform.set(transform, splashRotation, RenderableBase.tmpOffset.set(1.0f, 1.0f, 1.0f));
                    effect.transform.translate(0.0f, -0.2f, 0.05f);
                    effect.setRotation(spinAngle);
                    q.add(effect, cam);
                }
                return true;
            }

            ItemSpriteTable registry1 = GameClient.loginState.sprites;
            SpriteFrame[] textures = (registry1 != null && registry1.index.containsKey(id)) ? (SpriteFrame[]) registry1.frames.get(registry1.index.get(id)) : null;
            int s = 0;
            if (textures != null) {
                // Ids 262 to 269 are held on frame 0 whatever their count.
                if (textures.length == 1 || textures.length == 2 || id == 262 || (id >= 263 && id <= 269)) {
                    s = 0;
                } else if (textures.length == 7) {
                    // Seven-frame sets cycle only the first five every 150 ms: at time 900,
                    // 900/150 = 6 and 6 mod 5 = 1.
                    s = (int) (TimeState.currentTime / 150L % 5L);
                } else if (textures.length == 8) {
                    s = frameIndex8[getDirection()][frameIndex];
                } else if (textures.length == 16) {
                    s = frameIndex16[getDirection()][frameIndex];
                } else if (textures.length == 17) {
                    s = frameIndex17[getDirection()][frameIndex];
                } else if (textures.length == 32) {
                    s = frameIndex32[getDirection()][frameIndex];
                } else {
                    System.out.println(id + " UNK sprite tex len = " + textures.length);
                }
            }

            SpriteFrame t = null;
            if (textures != null) t = textures[s];
            if (t == null) return true;

            if (itemModel == null) {
                Texture texture = t.getTexture();
                itemModel = QuadModel.createBlended(texture.getWidth(), texture.getHeight(), new Frame(texture));
            }
            t.timestamp = TimeState.currentTime;
            itemModel.setBlended(WorldScreen.debugMode);
            itemModel.setUniformScale(this.character.speed * 0.01171875f);

            transform.y += 0.03125f;
            transform.z += 0.03125f;

            if (t.getWidth() == 16 && t.getHeight() == 16) {
                transform.y -= 0.08f;
                transform.z += 0.03125f;
                drawHeldItem(vp, q, cam, true, false);
            } else if (id != 202 && id != 230 && id != 425) {
                drawHeldItem(vp, q, cam, false, false);
            }

            itemModel.rebuildBounds();
            itemModel.setTexture(t.getTexture());

            wend = 0;

            BlockSpec e;
            Unit2 s3;
            if ((e = this.character.data).isNg && (s3 = e.resolveSpec()).getSpeed() != 0.0f) {
                wend = s3.getSpeed();

                if (MathUtils.isEqual(90, wend)) {
                    transform.add(0.2f, 0.25f, -0.05f);
                } else if (MathUtils.isEqual(270, wend)) {
                    transform.add(-0.15f, 0.2f, 0.0f);
                }
            }

            itemModel.setTranslation(transform);
            itemModel.transformPoint(cameraOffset, Vector3.Y);
            if (!MathUtils.isEqual(wend, 0f)) {
                itemModel.transform.rotate(Vector3.Z, wend);
            }
        }

        // Shared tail for types 3 and 4: the item is queued, then the alive overlay.
        q.add(itemModel, cam);
        drawOverlay(q, cam);
        return true;
    }

    /**
     * Draws the timed overlay for alive characters, reusing overlayModel; its size and speed-based
     * scale are fixed when the quad is first built.
     */
    public final void drawOverlay(RenderQueue q, BitSortedList cam) {
        SpriteFrame t;
        // Frame index is currentTime/200 mod 9, the same cycle as the 2D overlay.
        if (character.alive && (t = SpriteSheets.sprites.getSheet((byte) 10, 298, true).getFrame((int) (TimeState.currentTime / 200L) % 9)) != null) {
            if (overlayModel == null) {
                Texture texture = t.getTexture();
                overlayModel = QuadModel.createBlended(texture.getWidth(), texture.getHeight(), new Frame(texture));
                overlayModel.setUniformScale(character.speed * 0.01171875f);
                overlayModel.rebuildBounds();
            }
            overlayModel.setBlended(false);
            overlayModel.setTexture(t.getTexture());
            overlayModel.setTranslation(transform);
            overlayModel.transformPoint(cameraOffset, Vector3.Y);
            q.add(overlayModel, cam);
        }
    }

    /**
     * Alpha tint that fades with the distance to the player; some items
     * use a lower minimum alpha depending on the time of day.
     */
    public final Color computeTint(byte category, short o) {
        if (tintColor == null) tintColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);

        // Distance is measured between the registry player's position and this character's
        // position.
        BlockSpec a = GameClient.registry.player.data;
        short x1 = a.posX;
        short y1 = a.posY;

        a = character.data;
        short x2 = a.posX, y2 = a.posY;
        // Differences are widened to long so squaring two shorts cannot overflow: a gap of 65535
        // squared exceeds the int range.
        long dx = x2 - x1;
        long dy = y2 - y1;
        double d = Math.sqrt(dy * dy + dx * dx);
        // Distance is capped at 10, where the distance alpha reaches 0.
        if (d > 10.0) d = 10.0;

        float min_alpha;
        // Id 295 has a floor of 0.5, 296 has 0.25 or 0.2 depending on the category, and all others
        // 0.9.
        switch (o) {
            case 295:
                min_alpha = 0.5f;
                break;
            case 296:
                min_alpha = WeaponRules.isSpecial(category) ? 0.25f : 0.2f;
                break;
            default:
                min_alpha = 0.9f;
        }
        // Lower floors apply only by day: at 21600 seconds with floor 0.5 and range 0.4 the floor
        // is 0.9 - 0.4/7200 × 3600 = 0.7; between the ramps it stays at the floor, and outside
        // them it returns to 0.9.
        if (min_alpha < 0.9f) {
            float range = 0.9f - min_alpha;
            int day_time = SeasonClock.INSTANCE.getClockSeconds() % 86400;
            if (day_time < 82800 && day_time > 18000) {
                // fade between 05:00-07:00 and 21:00-23:00
                if (day_time <= 25200) {
                    min_alpha = 0.9f - range / 7200.0f * (day_time - 18000);
                } else if (day_time >= 75600) {
                    min_alpha = range / 7200.0f * (day_time - 75600) + min_alpha;
                }
            } else {
                min_alpha = 0.9f;
            }
        }
        // Alpha falls linearly with distance, and the larger of it and the floor wins: distance 5
        // gives 0.5, so a 0.9 floor yields 0.9.
        float alpha = (float) (1.0 - d / 10.0 * 1.0);
        if (!(alpha < min_alpha)) {
            min_alpha = alpha;
        }
        // The shared color is overwritten and returned, so the caller must apply it before the
        // next call.
        tintColor.set(1.0f, 1.0f, 1.0f, min_alpha);
        return tintColor;
    }
}
