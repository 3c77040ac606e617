/*
 * Holds a player's identity, rank, slot, text, spawn flag, sort depth and sprite kind and tag,
 * plus gear and movement objects that several names alias. The constructor fills these from the
 * server's values, and createBehavior gives the player a PlayerRenderer. label changes only
 * through updateDescription; detach and setTarget each change only their own fields.
 */
package app.ui;

import java.util.Comparator;

/**
 * A player on the map, the local one or another: an entity like {@link Npc}, made and updated by
 * {@link EntityRegistry} from the state the server sends. It is drawn by a {@link PlayerRenderer}
 * from the items it wears.
 */
public class ConfigState extends Entity {
    /** By depth, highest first: the map walks it backwards, so the nearest players count first. */
    public static final Comparator<ConfigState> DEPTH_ORDER = (first, second) -> Float.compare(second.depth, first.depth);
    public String name;
    public byte rank;
    public byte slot;
    public String description;
    public boolean spawned;
    /** Where the map last sorted the player, from its position and the local player's. */
    public float depth;
    /** The player's own kind and sprite tag, as the server sets them. */
    public byte kind;
    public short tag;
    /** What the player wears, under the names its callers give it. */
    public final ItemStats stats, itemStats, spriteKey;
    /** The player's place on the map and its movement, under the names its callers give them. */
    public final BlockSpec location, spec, block;
    public final MoveController mover, moveController, movementChecker;

    public ConfigState(int id, String name, byte rank, byte slot, SlotState currentShape, BlockSpec data, byte flags,
                       Faction faction, byte layer, short slotState, short childSpacing, byte visualFlags, String description) {
        super(id, data, flags);
        this.name = name;
        this.rank = rank;
        this.slot = slot;
        this.description = description;
        // One ItemStats, built from slot and currentShape, sits behind three names, so a change
        // made through any of them shows through all.
        stats = itemStats = spriteKey = new ItemStats(slot, currentShape);
        // All three are the data object given to super, not copies.
        location = spec = block = data;
        // The three movement names take the inherited effects field as the superclass constructor
        // left it.
        mover = moveController = movementChecker = effects;
        setLayer(faction);
        // The layer argument becomes kind and slotState becomes tag.
        setSlotState(layer, slotState);
    }

    public final void setSlotState(byte kind, short tag) {
        this.kind = kind;
        this.tag = tag;
    }

    @Override
    public RenderableBase createBehavior() {
        return new PlayerRenderer(this);
    }

    @Override
    public byte getKind() {
        return kind;
    }

    @Override
    public short getTag() {
        return tag;
    }

    @Override
    public ItemStats getShape() {
        return stats;
    }

    public String describe() {
        return name;
    }

    @Override
    public String getLabel() {
        // label stays null until updateDescription runs, so until then the plain name shows.
        return label != null ? label : name;
    }

    /** The label shown over the player: the name, with the description under it once the server sets one. */
    public String label;

    public void updateDescription() {
        // Run it again after name or description changes. Example: description "AFK" gives the
        // name, a newline and "AFK"; null or empty gives the name alone.
        this.label = description == null || description.isEmpty() ? name : name + "\n" + description;
    }

    /** The session let go of every player: this one counts as unspawned until the server sends its state again. */
    public void detach() {
        // Name, gear and target stay as they were.
        this.spawned = false;
    }

    /** The label a menu entry of the player shows unless it is given one: the player's name. */
    public String getDefaultLabel() {
        return this.name;
    }

    /** The player's id and name, under the names the match's ready check reads them by. */
    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getNick() {
        return this.name;
    }

    /** The Npc the server linked to this player (null for none), and whether the link is locked. */
    public Npc target;
    public boolean targetLocked;

    /**
     * Sets both fields in one call, so the lock flag goes with the new target.
     */
    public final void setTarget(Npc target, boolean locked) {
        this.target = target;
        this.targetLocked = locked;
    }
}
