/*
 * Keeps the client's view of one world in step with server updates. upsertEntity creates or
 * refreshes entities as their data arrives. changeEntityState applies flag changes and plays the
 * matching audio. updateTerrain loads surfaces into resources and disposes any surface it
 * displaces. Lookups such as getEntity, getPlayerById and findByName check both the local player
 * and the entity map, and effect 1001 on the session's script state follows bit 0x40 of the local
 * player's flags; collectRenderables reads GameClient.registry, so a registry must have been
 * constructed before it is called.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registry of one world: other entities by id in entities, the local player only in player (never
 * in the map), and loaded surfaces in resources keyed by SurfaceKeys index. Creating one makes it
 * GameClient.registry.
 */
public final class EntityRegistry implements Iterable<Entity>, Disposable {
    /**
     * Raw map from Integer id to Entity. Iteration, findByName and the range queries walk only its
     * values, so the local player never shows up in them.
     */
    public ConcurrentHashMap entities;
    /**
     * Surfaces keyed by SurfaceKeys.getSurfaceIndex of kind, group and index. updateTerrain also
     * stores tiled weapon surfaces under (id << 8) | kind, so one Battle may sit under several
     * keys.
     */
    public IntMap resources;
    /**
     * The id that upsertEntity and getPlayerById route to the player field instead of the entities
     * map.
     */
    public int playerId;
    public ConfigState player;
    public byte flags;
    public long time;
    public short level;
    /**
     * Kind of the last surface passed to updateTerrain; -1 until the first one arrives.
     */
    public byte surfaceType;
    /**
     * Surface index the player stood on before moving to a different surface. upsertEntity sets
     * it, and updateTerrain resets it to -1 when the surface kind changes.
     */
    public int cachedKey;
    public static int sharedIndex = -1;

    /**
     * Disposes the surfaces of the registry it replaces before taking over GameClient.registry, so
     * they are released before the last reference to them is dropped.
     */
    public EntityRegistry() {
        this.entities = new ConcurrentHashMap();
        this.resources = new IntMap();
        this.flags = 0;
        this.time = 0L;
        this.level = 0;
        this.surfaceType = -1;
        this.cachedKey = -1;
        if (GameClient.registry != null) {
            GameClient.registry.dispose();
        }
        GameClient.registry = this;
    }


    /**
     * Returns the entities hit by a pick ray from the pointer, or an empty list when there is no
     * screen or camera background. The local player is tested first, then its parent link when
     * getParentSpacing is nonzero, then each map entity. Entities that are not ConfigState are
     * skipped unless GameClient.hasMinLevel(1) holds.
     */
    public static ArrayList collectRenderables() {
        final ArrayList list = new ArrayList();
        final WorldScreen screen = GameClient.clientHolder.screen;
        if (screen == null || screen.getBackground() == null) {
            return list;
        }
        final CameraController cameraController = screen.getBackground();
        final DesktopInput input = ClientContext.input;
        final float pointerX = input.pointerX;
        final float pointerY = input.pointerY;
        cameraController.getClass();
        final float viewportWidth = ClientContext.graphics.getWidth();
        final float viewportHeight = ClientContext.graphics.getHeight();
        // Converts the pointer at depth 0 into ray.start and at depth 1 into ray.end, using the
        // full viewport size.
        cameraController.toNormalizedCoords(cameraController.ray.start
                .set(pointerX, pointerY, 0.0f), 0.0f, 0.0f, viewportWidth, viewportHeight);
        cameraController.toNormalizedCoords(cameraController.ray.end
                .set(pointerX, pointerY, 1.0f), 0.0f, 0.0f, viewportWidth, viewportHeight);
        // End minus start, normalized, so from here on ray.end holds the unit direction rather
        // than a point.
        cameraController.ray.end.sub(cameraController.ray.start).nor();
        final Ray ray = cameraController.ray;
        screen.spawnEntities(GameClient.registry.player, ray, list);
        if (GameClient.registry.player.getParentSpacing() != 0) {
            screen.spawnEntities(GameClient.registry.player.parent, ray, list);
        }
        for (final Entity entity : GameClient.registry) {
            entity.getClass();
            if (!(entity instanceof ConfigState) && !GameClient.hasMinLevel(1)) {
                continue;
            }
            screen.spawnEntities(entity, ray, list);
        }
        return list;
    }


    /**
     * Creates or refreshes the entity with that id from a server update. The id equal to playerId
     * goes to the player field and any other id to the entities map. An existing map entry is cast
     * to ConfigState without a check.
     */
    public final void upsertEntity(int id, byte slot, SlotState currentShape, String name, byte rank,
                                   BlockSpec data, byte flags, Faction faction, byte layer,
                                   short slotState, short childSpacing, byte visualFlags,
                                   int ownerId, String description) {
        if (playerId == id) {
            final GameSession gameHandle = GameClient.gameHandle;
            if (gameHandle != null) {
                // Every update of the local player clears the session's tradeCancelled flag.
                gameHandle.tradeCancelled = false;
            }
            if (player == null) {
                player = new ConfigState(id, name, rank, slot, currentShape, data, flags,
                        faction, layer, slotState, childSpacing, visualFlags, description);
                player.spawned = true;
                final GameSession gameHandle2 = GameClient.gameHandle;
                if (gameHandle2 != null) {
                    final EntityRegistry world = gameHandle2.world;
                    // Effect handling applies only when this player is the session world's own
                    // player. Bit 0x40 set adds effect 1001 through updateEffect, and bit 0x40
                    // clear removes it.
                    if (world != null && player == world.player) {
                        if ((player.flags & 0x40) != 0x0) {
                            gameHandle2.scriptState.updateEffect(-1, player.name, (short) 1001);
                        } else {
                            // drop effect 1001 and notify the listeners if it was active
                            final EffectTracker scriptState = gameHandle2.scriptState;
                            synchronized (scriptState.activeEffects) {
                                final ChatBuffer activeEffects = scriptState.activeEffects;
                                Object removed = null;
                                final int index = activeEffects.indexOf((short) 1001);
                                if (index >= 0) {
                                    removed = activeEffects.values[index];
                                    activeEffects.removeAt(index);
                                }
                                if (removed != null) {
                                    ServiceRegistry.instance.getClass();
                                    for (final EffectListener listener : (List<EffectListener>) ServiceRegistry.getAll(EffectListener.class)) {
                                        listener.onEffectsChanged(scriptState);
                                    }
                                }
                            }
                        }
                    }
                }
                final ParentLink parent = player.parent;
                if (parent != null) {
                    // Passes true here, whereas the map branch of this method passes false for the
                    // same call.
                    parent.update(childSpacing, true, visualFlags);
                }
                player.effects.moveToCurrentTile();
            } else {

                // Runs before onMoveStart, so it reads player.data as it was on arrival. For
                // example, with old index 5, new index 9 and cachedKey -1, it stores 5. A move
                // within surface 5 leaves cachedKey unchanged.
                if (cachedKey != SurfaceKeys.getSurfaceIndex(player.data.kind, player.data.group, player.data.index)
                        && SurfaceKeys.getSurfaceIndex(player.data.kind, player.data.group, player.data.index) != SurfaceKeys.getSurfaceIndex(data.kind, data.group, data.index)) {
                    cachedKey = SurfaceKeys.getSurfaceIndex(player.data.kind, player.data.group, player.data.index);
                }
                player.spawned = true;
                final GameSession gameHandle5 = GameClient.gameHandle;
                if (gameHandle5 != null) {
                    final EntityRegistry world2 = gameHandle5.world;
                    if (world2 != null && player == world2.player) {
                        if ((player.flags & 0x40) != 0x0) {
                            gameHandle5.scriptState.updateEffect(-1, player.name, (short) 1001);
                        } else {
                            // drop effect 1001 and notify the listeners if it was active
                            final EffectTracker scriptState = gameHandle5.scriptState;
                            synchronized (scriptState.activeEffects) {
                                final ChatBuffer activeEffects = scriptState.activeEffects;
                                Object removed = null;
                                final int index = activeEffects.indexOf((short) 1001);
                                if (index >= 0) {
                                    removed = activeEffects.values[index];
                                    activeEffects.removeAt(index);
                                }
                                if (removed != null) {
                                    ServiceRegistry.instance.getClass();
                                    for (final EffectListener listener : (List<EffectListener>) ServiceRegistry.getAll(EffectListener.class)) {
                                        listener.onEffectsChanged(scriptState);
                                    }
                                }
                            }
                        }
                    }
                }

                // Starts the move towards the new data, then snaps to the current tile before
                // updating the parent link and the slot state.
                player.effects.onMoveStart(data);


                player.effects.moveToCurrentTile();

                if (player.parent != null) {
                    player.parent.update(childSpacing, true, visualFlags);
                }
                player.setSlotState(layer, slotState);
                final ConfigState player4 = player;
                final ConfigState player5 = player4;
                // Resolves the spec for the player's parent link and hands it to the parent and,
                // if there is one, to the owner. The owner is only checked when a parent exists.
                final BlockSpec hd = ParentLink.resolve(player5);
                if (player5.parent != null) {
                    player5.parent.effects.onMoveStart(hd);
                    if (player5.getOwner() != null) {
                        player5.getOwner().effects.onMoveStart(hd);
                    }
                }
                player.description = description;
                player.updateDescription();
                player.slot = slot;
                // slot is mirrored into stats.rarity, and the map branch does the same.
                player.stats.rarity = slot;
            }
        } else {
            // A new id is stored in the map before its first tile snap. An existing entry is
            // updated field by field, so other references to that object stay current.
            final Entity entity = (Entity) entities.get(id);
            if (entity == null) {
                final ConfigState configState = new ConfigState(id, name, rank, slot, currentShape, data, flags,
                        faction, layer, slotState, childSpacing, visualFlags, description);
                entities.put(id, configState);
                configState.effects.moveToCurrentTile();
            } else {
                final ConfigState configState2 = (ConfigState) entity;
                configState2.name = name;
                configState2.rank = rank;
                configState2.slot = slot;
                configState2.stats.rarity = slot;
                configState2.flags = flags;
                configState2.setLayer(faction);
                configState2.setSlotState(layer, slotState);
                if (configState2.parent != null) {
                    configState2.parent.update(childSpacing, false, visualFlags);
                }

                configState2.description = description;
                configState2.updateDescription();
                configState2.data.copyFrom(data);
                // Stops any move in progress and snaps to the current tile, then notifies the
                // parent and owner in the same way as for the local player.
                entity.effects.moving = false;
                entity.effects.moveToCurrentTile();
                final BlockSpec hd2 = ParentLink.resolve(entity);
                if (entity.parent != null) {
                    entity.parent.effects.onMoveStart(hd2);
                    if (entity.getOwner() != null) {
                        entity.getOwner().effects.onMoveStart(hd2);
                    }
                }

            }
        }
    }

    /**
     * Stores a loaded surface under its surface index. With b true, every held surface is disposed
     * and the map cleared first. A change of surface kind resets cachedKey and calls the session's
     * onSurfaceChanged and refreshLayout. Any Battle displaced from a key is disposed.
     */
    public final void updateTerrain(final Battle battle, final boolean b) {
        if (b) {
            final Iterator iterator = new IntMapValues(this.resources).iterator();
            while (((EntryArrayIterator) iterator).hasNext()) {
                ((Battle) ((EntryArrayIterator) iterator).currentEntry()).dispose();
            }
            this.resources.clear();
        }
        if (this.surfaceType != battle.kind) {
            this.surfaceType = battle.kind;
            // Used without a null check, so a session must exist whenever the surface kind
            // changes.
            final GameContext m = GameClient.gameHandle;
            m.onSurfaceChanged();
            m.refreshLayout();
            this.cachedKey = -1;
        }
        final Battle battle2 = (Battle) this.resources.put(SurfaceKeys.getSurfaceIndex(battle.kind, battle.group, battle.index), battle);
        if (battle2 != null) {
            battle2.dispose();
        }
        // Tiled weapon surfaces are also registered under one extra key per resource id found in
        // their tiles.
        if (battle.isTiled() && WeaponRules.isWeapon(battle.kind)) {
            final TileSet tileSet = (TileSet) battle;
            final short[] array;
            // With loadTiles off, the id array is empty and no extra keys are added.
            if (tileSet.loadTiles) {
                // collect the resource ids used by the tiles
                final SparseShortSet set = new SparseShortSet();
                for (int i = 0; i < tileSet.grid.rows; ++i) {
                    for (int j = 0; j < tileSet.grid.columns; ++j) {
                        final RecordBase record = tileSet.records[i][j];
                        if (record != null && record.id > -1) {
                            set.removeValue(record.id);
                        }
                    }
                }
                array = set.toShortArray();
            } else {
                array = new short[0];
            }
            for (int length = array.length, i = 0; i < length; ++i) {
                // The key is the id's unsigned 16 bits shifted left by 8 and ORed with the kind.
                // For example, id 3 with kind 2 gives 768 | 2 = 770.
                final int n = (array[i] & 0xFFFF) << 8;
                // Keys already present are kept, so the first surface to claim an id keeps it.
                if (!this.resources.containsKey(n | battle.kind)) {
                    final Battle battle3 = (Battle) this.resources.put(n | battle.kind, battle);
                    if (battle3 != null) {
                        battle3.dispose();
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no player or nothing is loaded at the player's kind, group and
     * index.
     */
    public final Battle getEffectAtPlayer() {
        if (this.player == null) {
            return null;
        }
        final BlockSpec data = this.player.data;
        return this.getEffectAt(data.kind, data.group, data.index);
    }

    public final Battle getEffectAt(final byte b, final byte b2, final byte b3) {
        return (Battle) this.resources.get(SurfaceKeys.getSurfaceIndex(b, b2, b3));
    }

    public final byte getSurfaceType() {
        return this.surfaceType;
    }

    public final int getPlayerId() {
        return this.playerId;
    }

    public final ConfigState getPlayer() {
        return this.player;
    }

    @Override
    public final Iterator iterator() {
        // Iterates only the map values, so the local player is not included.
        return this.entities.values().iterator();
    }

    /**
     * Checks the local player first, then the map. Returns null when neither has the id.
     */
    public final Entity getEntity(final int n) {
        if (this.player != null && this.player.id == n) {
            return this.player;
        }
        return (Entity) this.entities.get(n);
    }

    /**
     * Map entries match on describe(), ignoring case, and are checked before the local player,
     * whose name field is compared instead. Returns null when nothing matches.
     */
    public final ConfigState findByName(final String s) {
        for (final Entity entity : (Collection<Entity>) this.entities.values()) {
            entity.getClass();
            if (entity instanceof ConfigState && s.equalsIgnoreCase(entity.describe())) {
                return (ConfigState) entity;
            }
        }
        if (this.player != null && this.player.name.equalsIgnoreCase(s)) {
            return this.player;
        }
        return null;
    }

    /**
     * For playerId it returns the player field even while that is null. Other ids give a map entry
     * only if it is a ConfigState.
     */
    public final ConfigState getPlayerById(final int n) {
        if (n != this.playerId) {
            final Entity entity = (Entity) this.entities.get(n);
            if (entity instanceof ConfigState) {
                return (ConfigState) entity;
            }
            return null;
        } else {
            return this.player;
        }
    }

    /**
     * Acts only on a ConfigState. It records the old 0x40 bit and solidity before overwriting the
     * flags, so flips can be detected afterwards.
     */
    public final void changeEntityState(final int n, final byte flags) {
        final Entity entity = this.getEntity(n);
        if (entity instanceof ConfigState) {
            final ConfigState configState = (ConfigState) entity;
            final boolean b = (entity.flags & 0x40) != 0x0;
            final boolean solid = entity.isSolid();
            entity.flags = flags;
            // Only selectable entities copy the flags into playerState and trigger audio and
            // effect updates.
            if (entity.isSelectable()) {
                GameClient.gameHandle.playerState.stateFlags = flags;
                // When active and not hidden, music is picked by surface kind 0 to 4; any other
                // kind plays nothing.
                if (entity.isActive() && !entity.isHidden()) {
                    switch (entity.data.kind) {
                        case 0: {
                            GameClient.audio.playMusic((byte) 0, (short) 305);
                            break;
                        }
                        case 1: {
                            GameClient.audio.playMusic((byte) 1, (short) 365);
                            break;
                        }
                        case 2: {
                            GameClient.audio.playMusic((byte) 2, (short) 1013);
                            break;
                        }
                        case 3: {
                            GameClient.audio.playMusic((byte) 3, (short) 1151);
                            break;
                        }
                        case 4: {
                            GameClient.audio.playMusic((byte) 4, (short) 1014);
                            break;
                        }
                    }
                } else if (entity.isSolid() && !solid) {
                    switch (entity.getShape().getStat(EquipSlot.BIKE)) {
                        case 2: {
                            GameClient.audio.playSound((byte) 10, (short) 6);
                            break;
                        }
                        case 12: {
                            GameClient.audio.playSound((byte) 10, (short) 5);
                            break;
                        }
                        case 17: {
                            // One time in 25, an extra sound is scheduled with a delay of 450, on
                            // top of the immediate sound.
                            if (RandomUtil.nextInt(25) == 0) {
                                TaskScheduler.instance.scheduleDelayed(() -> GameClient.audio.playSound((byte) 10, (short) 15), 450L);
                            }
                            GameClient.audio.playSound((byte) 10, (short) 6);
                            break;
                        }
                        case 28:
                        case 30: {
                            GameClient.audio.playSound((byte) 10, (short) 8);
                            break;
                        }
                        default: {
                            GameClient.audio.playSound((byte) 2, (short) 1375);
                            break;
                        }
                    }
                    switch (entity.data.kind) {
                        case 0: {
                            GameClient.audio.playMusic((byte) 0, (short) 282);
                            break;
                        }
                        case 1: {
                            GameClient.audio.playMusic((byte) 1, (short) 403);
                            break;
                        }
                        case 2: {
                            GameClient.audio.playMusic((byte) 2, (short) 1012);
                            break;
                        }
                        case 3: {
                            GameClient.audio.playMusic((byte) 3, (short) 1152);
                            break;
                        }
                        case 4: {
                            GameClient.audio.playMusic((byte) 4, (short) 1013);
                            break;
                        }
                    }
                } else {
                    GameClient.audio.playMusic((byte) 0, (short) 0);
                }
                // A flip of bit 0x40 toggles effect 1001 for the session's own player, then shows
                // a message chosen by the new bit.
                final boolean b2 = (entity.flags & 0x40) != 0x0;
                if (b != b2) {
                    final GameSession gameHandle = GameClient.gameHandle;
                    if (gameHandle != null && gameHandle.world != null && configState == gameHandle.world.player) {
                        if ((configState.flags & 0x40) != 0x0) {
                            gameHandle.scriptState.updateEffect(-1, configState.name, (short) 1001);
                        } else {
                            // drop effect 1001 and notify the listeners if it was active
                            final EffectTracker scriptState = gameHandle.scriptState;
                            synchronized (scriptState.activeEffects) {
                                final ChatBuffer activeEffects = scriptState.activeEffects;
                                Object removed = null;
                                final int index = activeEffects.indexOf((short) 1001);
                                if (index >= 0) {
                                    removed = activeEffects.values[index];
                                    activeEffects.removeAt(index);
                                }
                                if (removed != null) {
                                    ServiceRegistry.instance.getClass();
                                    for (final EffectListener listener : (List<EffectListener>) ServiceRegistry.getAll(EffectListener.class)) {
                                        listener.onEffectsChanged(scriptState);
                                    }
                                }
                            }
                        }
                    }
                    GameClient.gameHandle.showError(Strings4.get(b2 ? 16777249 : 16777250));
                }
            }
            // Runs for every ConfigState, selectable or not, and refreshes the parent link when a
            // redraw is needed.
            if (configState.needsRedraw() && configState.parent != null) {
                configState.parent.effects.onMoveStart(ParentLink.resolve(configState));
            }
        }
    }

    public final byte getFlags() {
        return this.flags;
    }

    public final long getTime() {
        return this.time;
    }

    public final short getLevel() {
        return this.level;
    }

    /**
     * Returns e followed by map entities that are interactive, share e's tileId and match the
     * local player's group and index. Kind is not compared, and a local player must exist.
     */
    public final Npc[] findSiblings(final Npc e) {
        final ArrayList list = new ArrayList();
        list.add(e);
        for (final Entity entity : (Collection<Entity>) this.entities.values()) {
            if (entity.data.group == this.player.data.group && entity.data.index == this.player.data.index && entity.isInteractive() && entity != e) {
                final Npc npc = (Npc) entity;
                if (npc.tileId != e.tileId) {
                    continue;
                }
                list.add(npc);
            }
        }
        return (Npc[]) list.toArray(new Npc[0]);
    }

    /**
     * Sets moveRange to -1 on every Npc in the map whose tileId equals n.
     */
    public final void clearGroupTimer(final short n) {
        for (final Entity entity : (Collection<Entity>) this.entities.values()) {
            if (entity instanceof Npc && ((Npc) entity).tileId == n) {
                ((Npc) entity).moveRange = -1;
            }
        }
    }

    @Override
    public final void dispose() {
        // Releases surfaces only; the entities map and the player are left as they are.
        for (final Battle battle : (Iterable<Battle>) new IntMapValues(this.resources)) {
            battle.dispose();
        }
        this.resources.clear();
    }

    /**
     * Returns false for a null unit. Otherwise it returns true at the first interactive, enabled
     * entity whose canTrigger accepts b and unit.
     */
    public final boolean hasEntityMatching(final byte b, final Unit2 unit) {
        if (unit == null) {
            return false;
        }
        for (final Entity entity : (Collection<Entity>) this.entities.values()) {
            if (entity.isInteractive() && entity.isEnabled() && entity.canTrigger(b, unit)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lists ConfigState map entries within Euclidean distance n of the local player, inclusive.
     * For example, a player at (0,0) and an entity at (3,4) are 5 apart, so the entity is kept for
     * n = 5 and dropped for n = 4. Without a player, the origin is (-100, -100).
     */
    public final ArrayList getEntitiesWithin(final int n) {
        short posX = -100;
        short posY = -100;
        if (this.player != null) {
            posX = this.player.data.posX;
            posY = this.player.data.posY;
        }
        final ArrayList list = new ArrayList();
        for (final Entity entity : (Collection<Entity>) this.entities.values()) {
            entity.getClass();
            if (!(entity instanceof ConfigState)) {
                continue;
            }
            final short posX2 = entity.data.posX;
            final short posY2 = entity.data.posY;
            final long n3;
            // Differences are widened to long, so squares of coordinate gaps up to 65535 do not
            // overflow int.
            final long n2 = n3 = posX2 - posX;
            final long n4 = n3 * n2;
            final long n6;
            final long n5 = n6 = posY2 - posY;
            if (Math.sqrt(n4 + n6 * n5) > n) {
                continue;
            }
            list.add(entity);
        }
        return list;
    }

    /** Whether the entity of that id is another player, which getPlayer then gives. */
    public final boolean hasPlayer(final int id) {
        return this.getEntity(id) instanceof ConfigState;
    }

    public final ConfigState getPlayer(final int id) {
        // Casts without a check, so an Npc id throws ClassCastException; check with hasPlayer
        // first.
        return (ConfigState) this.getEntity(id);
    }

    /** Whether the entity of that id is a character of the game (an Npc), which getBot then gives. */
    public final boolean hasBot(final int id) {
        return this.getEntity(id) instanceof Npc;
    }

    public final Npc getBot(final int id) {
        // Casts without a check, so a ConfigState id throws ClassCastException; check with hasBot
        // first.
        return (Npc) this.getEntity(id);
    }

    /** Whether the entity of that id is a player that watches, which getObserver then gives. */
    public final boolean hasObserver(final int id) {
        return this.hasPlayer(id);
    }

    public final ConfigState getObserver(final int id) {
        return this.getPlayer(id);
    }

    /** The values the server sets per channel, the latest one for each channel. */
    public final ConcurrentHashMap<Byte, Integer> channelValues = new ConcurrentHashMap<>();

    public final void setValue(final int value, final byte channel) {
        // A later value for the same channel replaces the earlier one.
        this.channelValues.put(channel, value);
    }

    /** The scene of the world, which the registry holds itself, and the groups the player tracks in it. */
    public final EntityRegistry scene = this;
    public final TrackerState tracker = new TrackerState();

    /** The open encounter list, which EntryListPacket2 fills; null while none is open. */
    public FilterSink filterSink;
}
