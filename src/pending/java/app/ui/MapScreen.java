/*
 * Renders the map area the player stands in and keeps the per-area state behind it. render()
 * returns early until a player, a ready game handle and a MapTileSet area exist. It then clears
 * the screen and may draw a rotating sprite overlay. When the area changes it rebuilds the chunk
 * grid and swaps the area-specific sub-screen, builds missing chunks around the player's chunk,
 * and draws layers, particles and an optional light model. updateSkyColors drives updateWeather,
 * and updateViewport drives updateCamera. handleInput and useTarget re-post themselves to the
 * renderer until currentScreen matches the area, so they share the same readiness rule as render.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture.TextureWrap;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.particles.ParticleController;
import com.badlogic.gdx.graphics.g3d.particles.emitters.RegularEmitter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MapScreen extends AbstractScreen {

    public static final Logger LOG = LoggerFactory.getLogger(MapScreen.class);

    /**
     * Chunk grid indexed [x][y] by chunk coordinate and sized to the layout by generateMapTiles; a
     * non-null slot means that chunk is built and also held in chunks, so render never builds it
     * twice.
     */
    public MapChunk[][] loadedTiles = null;

    /**
     * Set by setDistance and therefore by every zoom method, cleared by resetDistance; while true,
     * updateCamera leaves camera.fieldOfView alone.
     */
    public boolean distanceOverridden;

    /**
     * Exists only while the area id is in the 573–583 group chosen in render; it is disposed and
     * nulled whenever the sub-screen is replaced.
     */
    public UiRenderer overlay = null;

    public MapScreen(SpriteTable l) {
        super(l);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        weather = Weather.GEN4_NONE;
        // The same Environment goes to the spawn rule, to the EmitterSource and later to
        // Map89Screen, so all three share one set of lights.
        spawnArea = new Environment();
        SpawnRule rule1 = new SpawnRule(EmitterSource.defaultSpawnType(), EmitterSource.defaultSpawnMode(), spawnArea);
        rule1.numDirectionalLights = 1;
        rule1.numPointLights = 5;
        rule1.numBones = 32;

        // The render queue needs the emitter source built from rule1, so the rule's light and bone
        // limits must be set before this line.
        renderContext = new RenderQueue(new EmitterSource(rule1, spawnArea), new RenderItemComparator());
    }

    @Override
    public final void render() {
        // Every early return happens before super.render and before any clear, so nothing is drawn
        // for that frame; the instanceof test also guards the cast to MapTileSet further down.
        if (client.registry == null) return;

        if (client.registry.player == null
                || !client.gameHandle.ready
                || !(client.registry.getEffectAtPlayer() instanceof MapTileSet))
            return;

        super.render();

        // Camera and queued motions are updated before anything is drawn, so this frame uses the
        // new view.
        updateViewport();

        MapTileSet effectAtPlayer = (MapTileSet) client.registry.getEffectAtPlayer();
        ConfigState player = client.registry.player;
        GL20 gl = ClientContext.gl;
        // clearColor is the value chosen by updateSkyColors for the area type and weather.
        gl.glClearColor(
                clearColor.r,
                clearColor.g,
                clearColor.b,
                clearColor.a);
        ClientContext.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        UiRenderer ui;
        // With an overlay, a second clear replaces the first with baseColor times tint, but alpha
        // is taken from baseColor alone, so the overlay background covers the map clear.
        if ((ui = overlay) != null) {
            getViewMatrix();
            GL20 overlayGl = ClientContext.gl;
            Color baseColor = ui.baseColor;
            Color tint;
            overlayGl.glClearColor(baseColor.r * (tint = ui.tint).r, baseColor.g * tint.g, baseColor.b * tint.b, baseColor.a);
            ClientContext.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
            ui.viewport.apply(true);
            ui.overlayCamera.update(true);
            ui.batch.setProjection(ui.overlayCamera.combined);
            ui.batch.begin();
            OverlayViewport viewport = ui.viewport;
            // The ring centre is offset from the middle of the overlay viewport, e.g. worldWidth
            // 800 and worldHeight 600 give centerX 370 and centerY 160.
            int centerX = (int) viewport.worldWidth / 2 - 30;
            int centerY = (int) viewport.worldHeight / 2 - 140;
            // Sprite 10 is the background, drawn first with repeat wrapping, scale 3 at (0, 60);
            // indices 0–8 are drawn on top of it, so the array needs at least 11 entries.
            SpriteTexture texture = ui.sprites[10].texture;
            TextureWrap wrap = TextureWrap.Repeat;
            texture.setWrap(wrap, wrap);
            ui.sprites[10].setScale(3.0f);
            ui.sprites[10].setPosition(0.0f, 60.0f);
            OverlaySprite background = ui.sprites[10];
            Color backgroundTint = ui.tint;
            background.setColor(backgroundTint.r, backgroundTint.g, backgroundTint.b);
            ui.sprites[10].draw(ui.batch);
            float previousAngle = ui.angle;
            // The angle grows by 4 per second of frame time and is kept on the renderer, so the
            // motion carries across frames.
            ui.angle = ClientContext.graphics.deltaTime * 4.0f + previousAngle;
            // Outer ring of four sprites
            for (int index = 0; index < 4; index++) {
                // Because unary minus binds first, the term is (-angle·10) % 360, which lies in
                // (-360, 0], so the rings turn with decreasing degrees; e.g. angle 9.5 gives -95,
                // and index 1 sits at -5°.
                float degrees = index * 90.0f + -ui.angle * 10.0f % 360.0f;
                ui.sprites[index].setScale(4.0f);
                ui.sprites[index].setRotation(degrees - 90.0f);
                // Multiplying by π/180 turns degrees into radians for MathUtils; each sprite is
                // rotated 90° less than its position angle.
                float radians = degrees * 0.017453292f;
                float offsetX = MathUtils.cos(radians) * 550.0f;
                float offsetY = MathUtils.sin(radians) * 550.0f;
                ui.sprites[index].setPosition(centerX + offsetX, centerY + offsetY);
                OverlaySprite sprite = ui.sprites[index];
                Color spriteTint = ui.tint;
                sprite.setColor(spriteTint.r, spriteTint.g, spriteTint.b);
                ui.sprites[index].draw(ui.batch);
            }
            // Middle ring of two sprites
            for (int index = 4; index < 6; index++) {
                // index·180 for indices 4 and 5 is 720 and 900, which are the same as 0° and 180°,
                // so the two sprites sit opposite each other on a 300-unit radius and turn at half
                // the outer speed.
                float degrees = index * 180.0f + -ui.angle * 5.0f % 360.0f;
                ui.sprites[index].setScale(4.0f);
                ui.sprites[index].setRotation(degrees - 90.0f);
                float radians = degrees * 0.017453292f;
                float offsetX = MathUtils.cos(radians) * 300.0f;
                float offsetY = MathUtils.sin(radians) * 300.0f;
                ui.sprites[index].setPosition(centerX + offsetX, centerY + offsetY);
                OverlaySprite sprite = ui.sprites[index];
                Color spriteTint = ui.tint;
                sprite.setColor(spriteTint.r, spriteTint.g, spriteTint.b);
                ui.sprites[index].draw(ui.batch);
            }
            // Inner ring of two sprites
            for (int index = 6; index < 8; index++) {
                // Indices 6 and 7 give 1080 and 1260, again opposite points, on a 150-unit radius
                // at a quarter of the outer speed.
                float degrees = index * 180.0f + -ui.angle * 2.5f % 360.0f;
                ui.sprites[index].setScale(4.0f);
                ui.sprites[index].setRotation(degrees - 90.0f);
                float radians = degrees * 0.017453292f;
                float offsetX = MathUtils.cos(radians) * 150.0f;
                float offsetY = MathUtils.sin(radians) * 150.0f;
                ui.sprites[index].setPosition(centerX + offsetX, centerY + offsetY);
                OverlaySprite sprite = ui.sprites[index];
                Color spriteTint = ui.tint;
                sprite.setColor(spriteTint.r, spriteTint.g, spriteTint.b);
                ui.sprites[index].draw(ui.batch);
            }
            // The centre sprite turns at the inner ring's rate but without the -90° offset and
            // without moving from the centre.
            float centerDegrees = -ui.angle * 2.5f % 360.0f;
            ui.sprites[8].setScale(4.0f);
            ui.sprites[8].setRotation(centerDegrees);
            ui.sprites[8].setPosition(centerX, centerY);
            OverlaySprite centerSprite = ui.sprites[8];
            Color centerTint = ui.tint;
            centerSprite.setColor(centerTint.r, centerTint.g, centerTint.b);
            ui.sprites[8].draw(ui.batch);
            ui.batch.end();
            // viewport.apply changed the GL viewport, so the full window is restored before the 3D
            // map is drawn.
            GLState.setViewport(0, 0, ClientContext.graphics.getWidth(), ClientContext.graphics.getHeight());
        }

        Vector3 playerPos = player.data.position;

        // A rebuild wipes every chunk, so it runs before the sub-screen check and before chunks
        // are created below.
        if (hasNewMapTiles(effectAtPlayer)) {
            generateMapTiles(effectAtPlayer);
        }

        BaseScreen cm;
        // A null sub-screen counts as 0. The value from getWorldWidth is compared with the area
        // id, and a mismatch forces a new sub-screen; a held-and-pressed key pair at level 1 or
        // above forces one too.
        if (((cm = currentScreen) == null ? (short) 0 : cm.getWorldWidth()) != effectAtPlayer.header.id
                || (client.hasMinLevel(1) && ClientContext.input.isHeld(129) && ClientContext.input.isPressed(92))) {
            BaseScreen previous;
            // The old sub-screen and overlay are disposed before replacement, so an overlay from
            // an earlier area never survives a switch.
            if ((previous = currentScreen) != null) {
                previous.dispose();
                currentScreen = null;
            }
            UiRenderer previousOverlay;
            if ((previousOverlay = overlay) != null) {
                previousOverlay.dispose();
                overlay = null;
            }
            // Grouped ids share one screen class; only Map89Screen also gets spawnArea, and only
            // the 573–583 group gets a new overlay.
            switch (effectAtPlayer.header.id) {
                case 35 ->
                        currentScreen = new Map35Screen(effectAtPlayer);
                case 67 ->
                        currentScreen = new Map67Screen(effectAtPlayer);
                case 89, 90 ->
                        currentScreen = new Map89Screen(effectAtPlayer, spawnArea);
                case 122 ->
                        currentScreen = new Map122Screen(effectAtPlayer);
                case 133 ->
                        currentScreen = new Map133Screen(effectAtPlayer);
                case 154, 155, 156 ->
                        currentScreen = new Map154Screen(effectAtPlayer);
                case 167 ->
                        currentScreen = new ToggleOverlay(effectAtPlayer);
                case 176, 178, 180, 182, 184, 185, 291, 293, 294 ->
                        currentScreen = new Map176Screen(effectAtPlayer);
                case 504, 505, 506, 507, 508, 509 ->
                        currentScreen = new PlayerTrack(effectAtPlayer);
                case 573, 574, 575, 576, 577, 579, 580, 581, 582, 583 -> {
                    currentScreen = new OverlayMapScreen(effectAtPlayer);
                    overlay = new UiRenderer();
                }
                default ->
                        currentScreen = new BaseScreen(effectAtPlayer);
            }
        }

        // Chunk coordinates truncate toward zero, e.g. x 70, originX 6 and chunkWidth 32 give
        // (64/32) = 2; if either chunk size is not positive, (0, 0) is used and nothing is
        // divided.
        int tx = 0, ty = 0;
        if (effectAtPlayer.chunkWidth > 0 && effectAtPlayer.chunkHeight > 0) {
            tx = (int) ((playerPos.x - effectAtPlayer.layout.originX) / effectAtPlayer.chunkWidth);
            ty = (int) ((playerPos.y - effectAtPlayer.layout.originY) / effectAtPlayer.chunkHeight);
        }
        if (lastTileX != tx || lastTileY != ty) {
            // Reset to -1 by generateMapTiles, so the first frame after a rebuild always records
            // the new tile.
            lastTileX = tx;
            lastTileY = ty;
        }

        int rad = 1;
        boolean dirtyChunks = false, dirtyChunk = false;
        System.nanoTime();
        // Visits the chunk and its eight neighbours, clamped at 0 on the low side; the high side
        // is limited only by mapAt, and the grid is read only after mapAt has returned a cell.
        for (int x = Math.max(0, tx - 1); x <= tx + rad; x++) {
            for (int y = Math.max(0, ty - rad); y <= ty + rad; y++) {
                MapCell tile = null;
                if (x >= 0 && y >= 0 && (tile = effectAtPlayer.mapAt(x, y)) != null && loadedTiles[x][y] == null) {
                    TileData itd = effectAtPlayer.tileAt(x, y);
                    MapChunk mapChunk = new MapChunk(itd, (PlaneSet) tile.getPlanes());
                    mapChunk.setEntry(currentEntry);
                    // Default height per area id; 582 and every unlisted id use 0, and a floor in
                    // the layout data replaces this value.
                    float z = switch (effectAtPlayer.getId()) {
                        case 573 -> 72.0f;
                        case 574 -> 64.0f;
                        case 575 -> 56.0f;
                        case 576 -> 48.0f;
                        case 577 -> 40.0f;
                        case 579 -> 32.0f;
                        case 580 -> 28.5f;
                        case 581 -> 16.0f;
                        case 583 -> 16.0f;
                        case 582 -> 0.0f;
                        default -> 0.0f;
                    };
                    LayoutInfo dataAt = Assets.findData(itd.sortKey);
                    if (dataAt != null) {
                        if (dataAt.hasFloor()) {
                            z = dataAt.heightAt(x, y);
                        }
                        // Grid y maps to world z. Each chunk is centred in an 8-unit cell plus a
                        // quarter of the layout origin, e.g. x 2 with originX 0 gives 20. Without
                        // layout data the chunk keeps its untranslated transform.
                        mapChunk.transform.translate(
                                dataAt.originX * 0.25f + (x * 8 + 4),
                                z,
                                dataAt.originY * 0.25f + (y * 8 + 4));
                    }
                    mapChunk.build();
                    // Storing the chunk in both the grid and chunks means the next rebuild
                    // disposes it and the loop never builds it again.
                    loadedTiles[x][y] = mapChunk;
                    chunks.add(mapChunk);
                    dirtyChunk = true;
                    ActionDef s = mapChunk.sprite;
                    // A newly built chunk's sprite starts fully opaque at unit scale.
                    s.alpha = 1;
                    s.scaleX = s.scaleY = 1;
                    dirtyChunks = true;
                }
            }
        }

        // Any new chunk resets the loader. The aux target is released and nulled, then the main
        // target is disposed and released, but only when a main target exists.
        if (dirtyChunk && AppReady.isReady()) {
            AppReady ready = AppReady.instance;
            ready.loader.reset();
            if (ready.mainTarget != null) {
                RenderTarget auxTarget;
                if ((auxTarget = ready.auxTarget) != null) {
                    ready.manager.release(auxTarget, true);
                }
                ready.auxTarget = null;
                ready.reset();
                ready.mainTarget.dispose();
                ready.manager.release(ready.mainTarget, true);
            }
        }

        if (dirtyChunks) {
            if (client.hasMinLevel(1)) {
                Logger log = LOG;
                Logger debugLog = TilesetHeader.debugLog;
                System.nanoTime();
            }
        }

        // The view has to be set before drawLayers and before the particles are handed to the
        // render queue.
        renderContext.setView(getViewMatrix());

        drawLayers();

        Log.beginSection("PSYS.draw");
        {
            particles.begin();
            particles.update();
            particles.draw();
            particles.end();
        }
        Log.endSection("PSYS.draw");

        renderContext.render(particles);

        if ((effectAtPlayer.weather == Weather.GEN4_CAVE_FLASH || effectAtPlayer.hasFlag)
                && client.gameHandle.moveMode != 7) {
            // The light model follows the camera target, raised by 0.25, and only outside move
            // mode 7.
            lightPosition.transform(camera.target);
            lightPosition.y += 0.25f;
            // Intensity is clamped to [1, 5], e.g. 0.4 becomes 1 and 7 becomes 5, so the model
            // scale below runs from 1.25 to 6.25.
            lightIntensity = lightIntensity < 1 ? 1 : lightIntensity;
            lightIntensity = lightIntensity > 5 ? 5 : lightIntensity;

            model.transform.idt();
            model.transform.QW(camera.target, camera.offset, camera.scale);
            model.transform.setTranslation(lightPosition);
            model.transform.rotate(Vector3.X, 90.f);
            float scale = lightIntensity * 1.25f;
            model.transform.Ll0(scale, scale, scale);
            // Queued items are flushed first so the light model is rendered after everything
            // queued so far.
            renderContext.flush();
            renderContext.render(model);
        }

        renderContext.end();
    }

    private boolean hasNewMapTiles(MapTileSet area) {
        TileSet current;
        // && binds tighter than ||: rebuild when there is no map, when the area changed, or when
        // the current layout is dirty and SolidTextures progress has reached 255.
        return (current = currentMap) == null
                || current != area
                || current.layoutDirty && SolidTextures.getInstance().getProgress() >= 255;
    }

    private void generateMapTiles(MapTileSet area) {
        SeasonClock.INSTANCE.timer.cacheA = 0L;

        TileSet previous;
        // A dirty previous layout is cleared and refreshed before currentMap moves on, so it is
        // not left dirty.
        if ((previous = currentMap) != null && previous.layoutDirty) {
            previous.layoutDirty = false;
            previous.refresh();
        }

        currentMap = area;

        // A fresh grid means every slot is empty, so render rebuilds the player's neighbourhood on
        // the next pass.
        loadedTiles = new MapChunk[area.layout.width][area.layout.height];

        Pools.chunkPool.reset();

        // Chunks are disposed before the list is cleared, because after clear() nothing refers to
        // them any more.
        for (MapChunk i : chunks) {
            i.dispose();
        }

        chunks.clear();

        Assets.instance.clear();

        // -1 cannot equal any computed tile coordinate, so the next render records the tile again.
        lastTileX = -1;
        lastTileY = -1;

        // Start-area sounds load only when there is neither a world nor an AI placeholder.
        if (client.world == null && client.ai.placeholder == null) {
            client.sounds.load(area.startArea, area.startPoint());
        }

        WorldScreen.debugMode = area.flags.debugEnabled;
        MapHeader header;
        byte type;
        // Debug mode starts from the area flags and is forced on for header types 117, 56 and 53
        // and for id 260.
        if ((type = (header = area.header).type) == 117
                || type == 56
                || header.id == 260
                || type == 53) {
            WorldScreen.debugMode = true;
        }

        ((AssetStore) Assets.instance).queue.flush();

        // Cached sprites are released and animators disposed before both collections are cleared,
        // so no cached model outlives the area.
        for (ActionDef i : MapModelFactory.spriteCache.values()) {
            i.release();
        }
        for (TextureLoader2 ma : MapModelFactory.animators) ma.dispose();
        MapModelFactory.animators.clear();
        MapModelFactory.spriteCache.clear();

        client.pipeline.flush();
    }

    @Override
    public final void updateWeather(Weather weather, boolean clear) {
        // Precedence groups this as (outdoor and (forced weather or level 8+)) or not visible;
        // either case replaces the requested weather with IN_HOUSE_WEATHER.
        if (!state.indoor && (state.forceWeather || client.hasMinLevel(8))
                || !visible) {
            weather = Weather.IN_HOUSE_WEATHER;
        }

        // Runs only with an existing effect. With clear it is dropped at once. Otherwise, when the
        // weather changed or is null, its emitters finish their current cycle and stop instead of
        // being cut off.
        if ((weatherEffect != null && clear
                || weather == null
                || this.weather != weather)
                && weatherEffect != null) {
            if (clear) {
                particles.release();
                weatherEffect = null;
            } else if (!weatherEffect.isComplete()) {
                for (ParticleController pc : weatherEffect.getControllers()) {
                    ParticleController controller = pc;
                    ((RegularEmitter) controller.emitter).setEmissionMode(
                            RegularEmitter.EmissionMode.EnabledUntilCycleEnd);
                }
            }
        }

        // With forced weather, a key press drops the current effect immediately.
        if (state.forceWeather && ClientContext.input.isPressed(93)) {
            if (weatherEffect != null) {
                particles.release();
                weatherEffect = null;
            }
        }

        particles.update();

        this.weather = weather;
        // A winding-down effect stays in weatherEffect until it completes, so the new weather's
        // effect is only created on a later call.
        if (weatherEffect != null && weatherEffect.isComplete()) {
            weatherEffect = null;
        }

        // A clearing call only stops effects and records the weather; it never starts a new one.
        if (clear)
            return;

        if (weatherEffect == null && weather != null) {
            String assetId = null;
            // The mapping is keyed by enum ordinal, so reordering the Weather constants
            // changes which asset each weather loads. Ordinal 22 also adds a thunder effect next
            // to heavy rain; the thunder is added but not started here. Unlisted ordinals create
            // no effect.
            switch (weather.ordinal()) {
                case 7, 17, 23, 45 -> assetId = "weather/snow";
                case 20, 41 -> assetId = "weather/rain";
                case 21 -> assetId = "weather/heavy_rain";
                case 22 -> {
                    // This branch starts and adds the effect itself and leaves assetId null, so
                    // the shared creation below is skipped.
                    weatherEffect = particles.create("weather/heavy_rain");
                    weatherEffect.start();
                    particles.add(weatherEffect);
                    thunderEffect = particles.create("weather/thunder");
                    particles.add(thunderEffect);
                }
                case 24, 43, 44 -> assetId = "weather/heavy_snow";
                case 25 -> assetId = "weather/hail";
                case 27 -> assetId = "weather/ash";
                case 28 -> assetId = "weather/sandstorm";
                default -> {
                }
            }

            if (assetId != null) {
                weatherEffect = particles.create(assetId);
                weatherEffect.start();
                particles.add(weatherEffect);
            }
        }
    }

    @Override
    public final void updateSkyColors(TileSet area) {
        // Row 28 of the colour table is used unless the area qualifies for row 39.
        int colorSet = 28;

        // && binds before ||: (stackable and matrix not 7) or matrix 0 or type 56.
        boolean hasSkyColor = area.header.isStackable() && area.layout.matrix != 7 || area.layout.matrix == 0 || area.header.type == 56;
        if (hasSkyColor) {
            colorSet = 39;
        }

        if (!active) {
            TileSetEntry entry = client.loginState.settings.config.tileSets[colorSet];
            SeasonClock clock = SeasonClock.INSTANCE;
            int hourMinutes = clock.getHourOfDay() * 60;
            // The table index comes from minutes since midnight, e.g. hour 14 with 50,000 clock
            // seconds gives 840 + 3200/60 = 893.
            currentEntry = entry.colors[TileSetEntry.toIndex(clock.getClockSeconds() % 3600 / 60 + hourMinutes)];
            cache();
        }

        // Weather is only updated while visible, and an inactive screen clears effects instead of
        // starting them.
        if (visible)
            updateWeather(area.weather, !active);

        MapHeader header = area.header;
        byte type = header.type;
        // The first matching branch wins; branches that set only the fog colour leave light and
        // clear colour from earlier calls, and only the final else calls resetColors.
        if ((type == 62 && weather == Weather.GEN4_HEAVY_FOG)
                || (type == 50 && weather == Weather.GEN4_HEAVY_FOG)) {
            fog.color.set(Color.WHITE);
            light.color.set(Color.WHITE);
            clearColor.set(Color.WHITE);
        } else if (type == 53) {
            fog.color.set(0.03f, 0.05f, 0.3f, 0.0f);
            light.color.set(1.0f, 1.0f, 1.0f, 1.0f);
            clearColor.set(Color.BLACK);
        } else if (type == 70 && weather == Weather.GEN4_GREEN_HAZE) {
            fog.color.set(1114367);
        } else if (header.id == 89 || header.id == 90) {
            light.color.set(-1);
            fog.color.set(255);
        } else if (weather == Weather.GEN4_SANDSTORM) {
            fog.color.set(1546913279);
        } else if (weather == Weather.GEN4_ASHDUST) {
            fog.color.set(-1717986817);
            clearColor.set(-1717986817);
        } else if (area.layout.matrix == 7 && weather == Weather.GEN4_FOREST_TREE_SHADOWS) {
            fog.color.set(1114367);
        } else {
            resetColors();
        }

        if (!active) {
            // cache runs again after the colours above are set, so the cached values include them
            // when inactive.
            cache();
        }
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void updateCamera(ConfigState player, OrbitCamera camera, boolean ctnd) {
        Vector3 ppos = player.data.position;
        // The first call in fixed-origin mode captures the current player position vector, and
        // later calls use that vector.
        if (useFixedOrigin) {
            if (fixedOrigin == null)
                fixedOrigin = ppos;
            ppos = fixedOrigin;
        }

        // World units are a quarter of map units with y and z swapped, e.g. (40, 80, 8) gives (10,
        // 2.1, 20.1).
        cameraOffset.set(0.25f * ppos.x, 0.25f * ppos.z + 0.1f, 0.25f * ppos.y + 0.1f);

        // Small trembling effect
        RateLimiter limiter = RateLimiter.INSTANCE;

        // The sign flips with the parity of count, e.g. fastCount 3 on an odd count moves x and z
        // by -0.06.
        int m = limiter.count % 2 == 0 ? limiter.fastCount : -limiter.fastCount;
        float m2 = 0.02f * m;
        cameraOffset.plus(m2, 0, m2);

        TweenQueue tweens = TweenQueue.INSTANCE;
        cameraOffset.translate(
                tweens.currentXFloat(),
                0,
                tweens.currentYFloat());

        camera.near = 0.5f;

        float defaultDistance = 100f;
        // baseDistance read here is the one left by the previous call, since it is set further
        // down only when inactive.
        switch (weather.ordinal()) {
            case 21, 24, 43, 44 -> defaultDistance = camera.baseDistance + 6f;
            case 25, 32 -> defaultDistance = camera.baseDistance + 2.5f;
            case 27, 37 -> defaultDistance = camera.baseDistance + 5f;
            case 28 -> defaultDistance = camera.baseDistance + 3f;
            case 35 -> defaultDistance = camera.baseDistance + 4.5f;
            default -> {
            }
        }

        TileSet current;
        // When inactive, the distance jumps straight to the default; when active it stays, except
        // type 53 sets 19, and the step below eases it toward the default.
        if (active && (current = currentMap) != null) {
            if (current.header.type == 53)
                camera.distance = 19f;
        } else {
            camera.distance = defaultDistance;
        }

        if (camera.distance != defaultDistance) {
            // The distance moves 15 units per second without overshooting, e.g. 30 toward 25 with
            // a 0.1 s frame gives 28.5.
            if (camera.distance > defaultDistance) {
                camera.distance = Math.max(camera.distance - ClientContext.graphics.deltaTime * 15, defaultDistance);
            } else {
                camera.distance = Math.min(ClientContext.graphics.deltaTime * 15 + camera.distance, defaultDistance);
            }
        }

        MapTileSet layout = (MapTileSet) client.registry.getEffectAtPlayer();
        BlockSpec spec = player.spec;
        // Unless the user has zoomed, fov is held at 15, or at 10.5 when ndsReducedFov is set. The
        // switch to 10.5 happens from any fov not approximately equal to 10.5.
        if (!distanceOverridden) {
            if (TilesetHeader.ndsReducedFov && !MathUtils.isEqual(camera.fieldOfView, 10.5f)) {
                camera.fieldOfView = 10.5f;
            } else if (!TilesetHeader.ndsReducedFov && !MathUtils.isEqual(camera.fieldOfView, 15f)) {
                camera.fieldOfView = 15f;
            }
        }
        // When inactive and not zoomed, fov is forced back to 15, overriding a 10.5 chosen just
        // above.
        if (!active) {
            // Adjust camera yaw and pitch to the current movement direction
            if (!distanceOverridden) {
                camera.fieldOfView = 15f;
            }
            camera.baseDistance = 12.5f;
            camera.yaw = -56f;
            camera.pitch = 0;

            if (layout != null && spec.isNg) {
                Unit2 animation;
                // Only speeds inside these ranges change the pose: (90, 270), (0, 90] and 270 or
                // more; 0 and below keep yaw -56 and pitch 0.
                if ((animation = spec.resolveSpec()).getSpeed() > 90 && animation.getSpeed() < 270) {
                    camera.yaw = 10;
                    camera.pitch = -25f;
                } else if (animation.getSpeed() > 0 && animation.getSpeed() <= 90) {
                    camera.pitch = -45f;
                    camera.yaw = -15f;
                } else if (animation.getSpeed() >= 270) {
                    camera.pitch = 45f;
                    camera.yaw = -25f;
                }
            }
        }

        // The pose is taken from cameraOffset after shake and tweens, and apply commits it before
        // the second camera copies the fov.
        camera.setPose(cameraOffset.x, cameraOffset.y, cameraOffset.z, 0, 0, 0);
        camera.apply(true);

        if (hasSecondCamera) {
            secondCamera.distance = 1000;
            secondCamera.near = 0.1f;
            secondCamera.fieldOfView = camera.fieldOfView;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Queued camera motions are dropped on pause, so none resumes mid-tween.
        TweenQueue.INSTANCE.reset();
    }

    @Override
    public final void resize(int width, int height) {
        super.resize(width, height);
        if (overlay != null) {
            // The overlay viewport needs the new size too, or the ring centre in render would use
            // stale world dimensions.
            overlay.viewport.update(width, height);
        }
    }

    @Override
    public final void dispose() {
        super.dispose();
        Assets.instance.clear();
        // The current sub-screen and the overlay are disposed after the assets are cleared.
        if (currentScreen != null) {
            currentScreen.dispose();
        }
        if (overlay != null) {
            overlay.dispose();
        }
    }

    @Override
    public final void onShow() {
        super.onShow();

        if (client.registry == null)
            return;

        // Without a registry there is no player to place the camera on, so the viewport update is
        // skipped.
        updateViewport();
    }

    @Override
    public final void zoomIn() {
        // The zoom methods change camera.fieldOfView, not a distance. Any of them sets distanceOverridden,
        // so updateCamera stops resetting fov.
        setDistance(camera.fieldOfView - 1f);
    }

    @Override
    public final void zoomOut() {
        setDistance(camera.fieldOfView + 1f);
    }

    @Override
    public final void zoomBy(double amount) {
        setDistance((float) (camera.fieldOfView + amount));
    }

    @Override
    public final void setDistance(float distance) {
        // fieldOfView stands in for distance here, so a smaller value zooms in.
        camera.fieldOfView = distance;
        distanceOverridden = true;
    }

    @Override
    public final float getDefaultDistance() {
        return 67f;
    }

    @Override
    public final void resetDistance() {
        // Once the override is cleared, the next updateCamera replaces 67 with 15 or 10.5.
        camera.fieldOfView = getDefaultDistance();
        distanceOverridden = false;
    }

    @Override
    public final String describe() {
        String baseString = "\n" +
                "\n" +
                "MapHeader:";
        // Map details appear only while an area is loaded; the clear colour line also needs a
        // colour-table entry.
        if (currentMap != null) {
            baseString = Strings.concat(baseString, "\n" +
                    "ID: ").append(currentMap.header.id).toString();
            baseString = Strings.concat(baseString, "\n" +
                    "Matrix: ").append(currentMap.layout.matrix).toString();
            baseString = Strings.concat(baseString, "\n" +
                    "TilesetID: ").append(currentMap.header.tilesetId).toString();
            baseString = Strings.concat(baseString, "\n" +
                    "Light ID: ").append(currentMap.header.lightId.id).toString();

            if (currentEntry != null) {
                baseString = Strings.concat(baseString, "\n" +
                        "ClearColor: ").append(currentEntry.skyColor).toString();
            }
        }

        if (currentMap != null) {
            return Strings.concat(baseString, "\n" +
                    "\n" +
                    "Cameras:" +
                    "\n" +
                    "Position: ")
                    .append(camera.position)
                    .append("\nTarget: ")
                    .append(camera.target)
                    .append("\nDIST: ")
                    .append(camera.baseDistance)
                    .append("\nYAW: ")
                    .append(camera.yaw)
                    .append("\nPITCH: ")
                    .append(camera.pitch)
                    .toString();
        }

        return baseString;
    }

    @Override
    public final void handleInput(final short[] delta) {
        // The base class handles the input first; the rest waits until the sub-screen is ready.
        super.handleInput(delta);

        boolean wait = !active;
        TileSet area;
        BaseScreen cm;
        // Input is deferred while inactive, when there is no area, or while the sub-screen does
        // not match the area id; the lambda re-posts itself with the same array until these
        // conditions clear.
        if ((area = (TileSet) client.registry.getEffectAtPlayer()) == null
                || ((cm = currentScreen) == null ? (short) 0 : cm.getWorldWidth()) != area.header.id)
            wait = true;

        if (wait) {
            ClientContext.renderer.post(() -> {
                handleInput(delta);
            });
            return;
        }

        BaseScreen screen;
        if ((screen = currentScreen) != null) {
            screen.setLayers(delta);
        }
    }

    @Override
    public final void updatePcMonitors(boolean on) {
        ActionEffect.transform(client.registry.player.motion.source);
        for (MapChunk gn : chunks) {
            for (ActionDef instance : gn.animated) {
                // The probe is a 0.25-unit cube around the transformed origin taken from the
                // player's motion source, and any object named pc01, in any case, whose bounds
                // touch it switches monitor state.
                probeBounds.min.set(0, 0, 0).transform(ActionEffect).subtract(0.125f);
                probeBounds.max.set(0, 0, 0).transform(ActionEffect).add(0.125f);
                probeBounds.set(probeBounds.min, probeBounds.max);
                if (instance.name.equalsIgnoreCase("pc01") && instance.bounds.intersects(probeBounds)) {
                    instance.setState(on ? "pc_moni_on" : "pc_moni_off", false, null);
                }
            }
        }
    }

    @Override
    public final void updateOverlay() {
        if (overlay != null) {
            // Only with an overlay: builds a node on overlay.tint with target (0.5, 0.5, 0.5, 1)
            // and adds it to the AI stage.
            ActorBuilder
                    .getInstance()
                    .tick(0.5f)
                    .push(NodeFactory.create(overlay.tint, 0, 1f)
                            .tint(0.5f, 0.5f, 0.5f, 1.0f))
                    .addToManager(client.ai.stage);
        }
    }

    @Override
    public final boolean useTarget(byte type, Vector3 origin, int howMany, boolean predicate, final boolean obstacle, final boolean flag) {
        // Like handleInput, the call is re-posted and reports true until the screen is active and
        // the sub-screen matches the area.
        boolean requestTiles = !active;

        Registry registry;
        if ((registry = client.registry) == null) {
            requestTiles = true;
        }

        TileSet current = null;
        if (!requestTiles) {
            Battle effectAtPlayer;
            if (!((effectAtPlayer = registry.getEffectAtPlayer()) instanceof TileSet)) {
                // Areas that are not TileSets are treated as handled with no object chosen.
                return true;
            }
            current = (TileSet) effectAtPlayer;
            BaseScreen cm;
            if (((cm = currentScreen) == null ? (short) 0 : cm.getWorldWidth()) != current.header.id) {
                requestTiles = true;
            }
        }

        if (requestTiles) {
            ClientContext.renderer.post(() -> useTarget(type, origin, howMany, predicate, obstacle, flag));
            return true;
        }

        ActionDef closestDoor = null;
        float closest = Float.MAX_VALUE;

        // Type 4 accepts objects regardless of their range
        boolean ignoreRange = type == 4;
        // Picks the eligible animated object whose bounds centre is nearest to origin.
        for (MapChunk gn : chunks) {
            for (ActionDef instance : gn.animated) {
                // Skip objects that are not doors of the requested kind
                if (predicate && !instance.name.contains("door")
                        && (obstacle || !instance.name.contains("badgegate"))
                        && (obstacle || !instance.name.contains("elevator"))
                        || flag && !obstacle && predicate && instance.name.contains("badgegate")
                        || current.getId() == 143 && (instance.name.contains("warp0") || instance.name.contains("_sta"))) {
                    continue;
                }
                BoundingBox instanceBounds;
                // The caller's origin is changed in place, its y set to each object's lowest bound
                // before the probe is built.
                origin.y = (instanceBounds = instance.bounds).min.y;

                // ele_door1 is tested against a copy whose min and max are adjusted by 0.125 on z;
                // its own bounds stay untouched.
                if (instance.name.equals("ele_door1")) {
                    BoundingBox expanded = new BoundingBox(instanceBounds);
                    expanded.set(expanded.min.plus(0, 0, 0.125f), expanded.max.translate(0, 0, 0.125f));
                    instanceBounds = expanded;
                }

                probeBounds.min.set(origin.x, origin.y, origin.z).subtract(0.125f);
                probeBounds.max.set(origin.x, origin.y, origin.z).add(0.125f);
                probeBounds.set(probeBounds.min, probeBounds.max);

                // With predicate, a zero origin skips the intersection test. Outside type 4, an
                // object is skipped once howMany reaches its range count.
                if (!instanceBounds.intersects(probeBounds) && !origin.isZero() && predicate
                        || !ignoreRange && howMany >= instance.range.count) {
                    continue;
                }
                Vector3 center = instance.bounds.center;
                float distance = origin.dst(center.x, center.y, center.z);
                if (distance < closest) {
                    closest = distance;
                    closestDoor = instance;
                }
            }
        }

        boolean result = false;
        if (closestDoor != null) {
            switch (type) {
                case 0, 1 -> {
                    // An opening call with predicate and obstacle gets top priority; all other
                    // type 0 and 1 calls use 1.
                    if (predicate && obstacle && howMany == 0) {
                        closestDoor.priority = 100000000f;
                    } else {
                        closestDoor.priority = 1f;
                    }
                    closestDoor.activate(howMany, type == 1, null);
                    // An opening door with predicate and flag also plays a camera sequence, and
                    // its actor makes updateViewport stop driving the camera.
                    if (howMany == 0 && predicate && flag) {
                        ActorSequence sequence = ActorBuilder
                                .getInstance()
                                .beginSequence()
                                .push(NodeFactory.create(camera, 7, 1.5f)
                                        .withOffset(camera.baseDistance / 2f))
                                .push(NodeFactory.create(camera, 6, 1.5f)
                                        .withOffset(camera.yaw + 10f))
                                .build();
                        sequence.listener = statsTable;
                        actor = (ActorBuilder) sequence.addToManager(client.ai.stage);
                    }

                    if (predicate) {
                        byte soundChannel = 2;
                        boolean opening = howMany == 0;
                        int sound;
                        switch (closestDoor.code) {
                            case 70, 75, 298, 427, 456, 484 -> sound = 1671;
                            case 442 -> {
                                soundChannel = 3;
                                sound = 1544;
                            }
                            default -> sound = opening ? 1669 : 1670;
                        }

                        // An opening obstacle returns false after activation and without a sound.
                        if (obstacle && opening)
                            return false;
                        client.sounds.play(true, soundChannel, (short) sound, 0.0f);
                    }
                }
                case 2 -> {
                    // Type 2 gets top priority and activates without the type-1 flag.
                    closestDoor.priority = 100000000f;
                    closestDoor.activate(howMany, false, null);
                }
                case 3 -> closestDoor.trigger();
                case 4 -> {
                    Vector3 pos = new Vector3();
                    closestDoor.transform.getTranslation(pos);
                    // Type 4 hides or shows by moving y 100,000 down or up, e.g. y 2 becomes
                    // -99,998 and back; the -90,000 threshold stops a second move in the same
                    // direction.
                    if (howMany == 1) {
                        if (pos.y <= -90000f) {
                            pos.y = pos.y + 100000f;
                        }
                    } else {
                        if (pos.y > -90000f) {
                            pos.y = pos.y - 100000f;
                        }
                    }
                    closestDoor.transform.setTranslation(pos);
                }
                default -> {
                }
            }
            // true means an object was found and handled, apart from the obstacle case that
            // returned false above.
            result = true;
        }

        return result;
    }

    public final void updateViewport() {

        ConfigState player = client.registry.player;
        // While a camera sequence actor exists, only the look-at transform is refreshed and queued
        // motions wait.
        if (actor != null) {
            WorldScreen.tmp.transform(camera.offset).lookAt(camera.target);
        } else if (player != null) {
            RateLimiter.INSTANCE.tick();
            TweenQueue tweens = TweenQueue.INSTANCE;
            long now;
            // Start the next queued motion once the current one is over
            if (!(tweens.notBefore > (now = TimeState.currentTime)
                    || now - tweens.lastStart <= tweens.duration
                    || now - tweens.lastApplied <= 100)) {
                synchronized (tweens.pending) {
                    Motion next;
                    if ((next = (Motion) tweens.pending.poll()) != null) {
                        tweens.apply(next);
                    }
                }
            }
            updateCamera(player, camera, true);
            WorldScreen.tmp.transform(camera.offset).lookAt(camera.target);
            if (hasSecondCamera) {
                WorldScreen.tmp.transform(secondCamera.offset).lookAt(secondCamera.target);
            } else {
                WorldScreen.tmp.transform(camera.offset).lookAt(camera.target);
            }
        }

        if (!active) {
            GameSession gameHandle = client.gameHandle;
            boolean flag;
            // The pending flag is consumed exactly once: it triggers a fly-in with grounding off,
            // and otherwise a battle start is tried.
            if ((flag = gameHandle.pendingFlag)) {
                gameHandle.pendingFlag = false;
            }
            if (flag) {
                ConfigState current = client.registry.player;
                current.motion.grounded = false;
                current.data.startMotion(Motion.fly_in);
            } else {
                gameHandle.tryStartBattle();
            }

            // Inactive frames also reset SolidTextures pixels with a limit of 500.
            SolidTextures.getInstance().resetPixels(500, false);
        }
    }

}
