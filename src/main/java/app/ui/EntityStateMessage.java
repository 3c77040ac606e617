/*
 * Decodes one entity-state update from a network buffer and applies it to the client's entity
 * registry. read() consumes a fixed header, then a 16-bit flags word whose bits either set
 * booleans or announce optional fields. The optional fields must be read in bit order 1, 4, 256,
 * 512, 1024, 4096, 8192 to stay aligned with the stream. handle() then uses the fields read()
 * filled: it reconciles the spec with its resolved placement, creates or updates an Npc under the
 * entity id, and applies per-update extras only when a player is present.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntityStateMessage extends NetworkTask {
    /**
     * Stays null unless flag bit 512 is set; handle passes it on as the owner.
     */
    public SlotInfo sprite = null;
    public int entityId;
    public byte typeCode;
    public short posX;
    public byte state;
    public byte layer;
    public byte team;
    public BlockSpec stateFlags;
    public byte level;
    public boolean hasLevel;
    /**
     * animFrame and animSet stay -1 when flag bit 4 is absent.
     */
    public byte animFrame = -1;
    public byte animSet = -1;
    public byte facing;
    public short health;
    /**
     * A scale of 1.0 means handle leaves the npc's speed unchanged.
     */
    public float scale = 1.0F;
    /**
     * Stays -1 without flag bit 256, so handle's "> 0" check skips the parent notification.
     */
    public short cooldown = -1;
    public boolean visible = false;
    public boolean isRemote = false;
    public boolean dead = false;
    public boolean frozen = false;
    public boolean stunned = false;
    public boolean throwsOnUpdate = false;
    public boolean hasAura;
    /**
     * parentId stays -1 when flag bit 1024 is absent.
     */
    public short parentId = -1;
    public byte parentSlot;
    /**
     * Set only under flag bit 8192; when null, handle clears the npc's holder and rebuilds its
     * default behavior.
     */
    public ByteRecord effect = null;

    static {
        // Registers the class once, when it is loaded.
        ClassRegistry.register(EntityStateMessage.class);
    }

    public EntityStateMessage(CompressedConnection parent, ByteBuffer stream) {
        super(parent, stream);
    }

    @Override
    public final void read() {
        this.entityId = this.buffer.getInt();
        this.typeCode = this.buffer.get();
        this.posX = this.buffer.getShort();
        this.facing = this.buffer.get();
        this.state = this.buffer.get();
        this.layer = this.buffer.get();
        this.team = this.buffer.get();
        // The spec block is nine bytes: three bytes, two shorts, a byte and a bit byte. For
        // example, specBits 0x0B yields true from bit 8 and 3 from the low two bits.
        byte specA = this.buffer.get();
        byte specB = this.buffer.get();
        byte specC = this.buffer.get();
        short specD = this.buffer.getShort();
        short specE = this.buffer.getShort();
        byte specF = this.buffer.get();
        byte specBits = this.buffer.get();
        // The constructor takes the boolean before the two shorts, so its argument order differs
        // from the read order.
        this.stateFlags = new BlockSpec(specA, specB, specC, (specBits & 8) != 0, specD, specE, specF, (byte)(specBits & 3));
        // Optional sections follow, selected by bits of the flags word.
        short flags = this.buffer.getShort();
        // Bit 1 adds health, level and a hasLevel byte; without it, health and level keep their
        // default of 0.
        if ((flags & 1) != 0) {
            this.health = this.buffer.getShort();
            this.level = this.buffer.get();
            this.hasLevel = this.readByte() != 0;
        }

        // Bits that only set booleans consume no bytes, so where they are tested does not affect
        // stream alignment.
        this.visible = (flags & 2) != 0;
        this.isRemote = (flags & 64) != 0;
        if ((flags & 4) != 0) {
            this.animFrame = this.buffer.get();
            this.animSet = this.buffer.get();
        }

        this.dead = (flags & 8) != 0;
        this.frozen = (flags & 16) != 0;
        this.stunned = (flags & 32) != 0;
        this.throwsOnUpdate = (flags & 128) != 0;
        // The sections below take 2 bytes (cooldown), an appearance record, 3 bytes (parent), 4
        // bytes (scale), and a kind byte plus a slot mask. For flags 517 (512+4+1), the code reads
        // health/level/hasLevel, then anim frame/set, then the appearance.
        if ((flags & 256) != 0) {
            this.cooldown = this.buffer.getShort();
        }

        if ((flags & 512) != 0) {
            this.sprite = this.readAppearance();
        }

        if ((flags & 1024) != 0) {
            this.parentId = this.buffer.getShort();
            this.parentSlot = this.buffer.get();
        }

        if ((flags & 4096) != 0) {
            this.scale = this.buffer.getFloat();
        }

        if ((flags & 8192) != 0) {
            byte kind = this.buffer.get();
            this.effect = new ByteRecord(kind, this.readSlotMask());
        }

        // Bit 2048 carries no data, so testing it last is harmless.
        this.hasAura = (flags & 2048) != 0;
    }

    @Override
    public final void handle() {
        // The update is silently dropped when there is no game state or no world.
        if (this.getGameState() != null) {
            if (this.getGameState().world != null) {
                EntityRegistry registry = this.getGameState().world;
                int id = this.entityId;
                byte typeCode = this.typeCode;
                short posX = this.posX;
                byte facing = this.facing;
                byte state = this.state;
                byte layer = this.layer;
                byte team = this.team;
                byte animFrame = this.animFrame;
                byte animSet = this.animSet;
                BlockSpec spec = this.stateFlags;
                short health = this.health;
                byte level = this.level;
                boolean hasLevel = this.hasLevel;
                boolean visible = this.visible;
                boolean dead = this.dead;
                boolean isRemote = this.isRemote;
                SlotInfo sprite = this.sprite;
                short parentId = this.parentId;
                byte parentSlot = this.parentSlot;
                Unit2 placement;
                // When the spec resolves to a placement, the placement's group, index, special
                // flag and position are copied into the spec. Rotation is copied only when the
                // context is not a MapSection. cachedSpec is then cleared so it is rebuilt from
                // the new values.
                if ((placement = spec.resolveSpec()) != null) {
                    spec.group = placement.getContext().group;
                    spec.index = placement.getContext().index;
                    spec.isNg = placement.isSpecial();
                    spec.posX = placement.getPosX();
                    spec.posY = placement.getPosY();
                    if (!(placement.getContext() instanceof MapSection)) {
                        spec.rotation = placement.getType();
                    }

                    spec.cachedSpec = null;
                }

                // Registry entries are keyed by the full int entity id.
                Entity existing = (Entity)registry.entities.get(id);
                Npc npc;
                // For a new entity, visible takes precedence over isRemote, so a message with both
                // flags creates a VisibleNpc.
                if (existing == null) {
                    if (visible) {
                        npc = new VisibleNpc(id, typeCode, posX, facing, state, layer, team, animFrame, animSet, spec, health, level, hasLevel, dead, sprite, parentId);
                    } else if (isRemote) {
                        npc = new ViewFactory(id, typeCode, posX, facing, state, layer, team, animFrame, animSet, spec, health, level, hasLevel, dead, sprite, parentId);
                    } else {
                        npc = new Npc(id, typeCode, posX, facing, state, layer, team, animFrame, animSet, spec, health, level, hasLevel, dead, sprite, parentId);
                    }

                    // spawnSlot is not a constructor argument, so it is assigned after
                    // construction.
                    npc.spawnSlot = parentSlot;
                    registry.entities.put(id, npc);
                } else if (existing instanceof Npc) {
                    npc = (Npc)existing;
                    existing.data.copyFrom(spec);
                    npc.owner = sprite;
                    npc.spawnId = parentId;
                    npc.spawnSlot = parentSlot;
                } else {
                    npc = null;
                }

                if (npc != null) {
                    // The frozen flag is applied even when there is no player. The extras below
                    // require world.player to be non-null.
                    npc.hasOverride = this.frozen;
                    ConfigState watcher;
                    if ((watcher = this.getGameState().world.player) != null) {
                        Entity view;
                        if (this.stunned) {
                            watcher.setTarget(npc, true);
                        }

                        // The entity with the same id is set to NEUTRAL both in the game world and
                        // in GameClient.registry, if it exists there.
                        if (this.throwsOnUpdate) {
                            EntityRegistry current = this.getGameState().world;
                            int targetId = this.entityId;
                            Faction faction = Faction.NEUTRAL;
                            Entity victim;
                            if ((victim = current.getEntity(targetId)) != null) {
                                victim.setLayer(faction);
                                if ((view = GameClient.registry.getEntity(targetId)) != null) {
                                    view.setLayer(faction);
                                }
                            }
                        }

                        if (this.cooldown > 0) {
                            npc.notifyParent(this.cooldown, false, (byte)0);
                        }

                        if (this.scale != 1.0F) {
                            npc.speed = this.scale;
                        }

                        // hasAura overwrites alive on every update, so an update without bit 2048
                        // clears it.
                        npc.alive = this.hasAura;
                        // An effect gives the npc an ItemStats holder and a PlayerRenderer
                        // behavior; its absence resets both.
                        if (this.effect != null) {
                            npc.holder = new ItemStats(this.effect.kind, this.effect.data);
                            npc.behavior = new PlayerRenderer(npc);
                        } else {
                            npc.holder = null;
                            npc.behavior = npc.createBehavior();
                        }

                    }
                }
            }
        }
    }

}
