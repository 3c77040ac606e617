/*
 * Links a creature on the battle field to its party slot: the constructor registers the unit as
 * its BattleTarget's unit, and release undoes that only while this unit is still the registered
 * one. Level, HP, status, species and name are read from and written to the UnitState and Creature
 * it shares with that slot, so changes made here show in the party record too. Most methods that
 * change the look only raise needsRedraw through refresh; whatever draws the unit reads that flag.
 * The nested classes are plain holders for contest, panel, movement, tint, entrance and scene
 * values.
 */
package app.ui;

/**
 * One creature standing on the battle field: the party slot it comes from, whose state it shares,
 * its side and slot on the field, and what the battle packets tell of it beyond the party record.
 */
public final class Unit3 {
    /**
     * Kept for the unit's whole life; getId, getIconIndex and isEmpty read it, and release
     * compares its unit with this one.
     */
    public final BattleTarget battleTarget;
    /**
     * Taken from battleTarget once, in the constructor, and it is the same object: every write
     * through state or state.stats is seen wherever that slot's state is read.
     */
    public final UnitState state;
    public final byte side;
    /**
     * The only place value that may change after construction; computeY derives the contest height
     * from it.
     */
    public byte slot;
    public final Contest contest = new Contest();
    /**
     * One stage per Group constant, indexed by ordinal through setStage. recordStates refers to
     * this same array, so writing through either name changes both.
     */
    public final byte[] statStages = new byte[Group.ALL.length];
    /**
     * Raised together with effect by applyEffect; nothing in this class lowers it again.
     */
    public boolean hasEffect;
    /** The id of the effect shown on the creature, or null. */
    public Short effect;
    /**
     * Raised by refresh and by every method routed through it; no method in this class clears it.
     */
    public boolean needsRedraw;
    public boolean flagged;
    public boolean selected;
    public boolean fainted;
    public boolean shiny;
    public boolean transformed;
    public boolean boosted;
    public boolean canEvolve;
    public boolean canMega;
    public boolean canCharge;
    public boolean hidden;
    public boolean locked;
    public boolean warned;
    public boolean stateFlag;
    public boolean visible = true;
    public short transformId = -1;
    public short heldItem;
    public short abilityId;
    public short disguiseId = -1;
    public short disguiseForm;
    public short[] baseMoves;
    public short formId = -1;
    public RangeKind firstRange;
    public RangeKind secondRange;
    public short substituteHp;
    /**
     * A byte, written by setCounter and counted up by tick, so both wrap past 127.
     */
    public byte counter;
    public byte raidRank;
    /** How the unit's panel looks: its health bar's colour (null for the theme's own) and its rank marks, one a raid rank. */
    public final Look data = new Look();

    public static final class Look {
        public ColorValue barColor;
        /**
         * Written by setRaidRank together with raidRank.
         */
        public int rankCount;
    }
    /** The player whose creature this is; -1 when no player owns it. */
    public int ownerId = -1;
    /** Runs when the creature leaves the field. */
    public Runnable onRemove;

    /**
     * Registers the new unit as battleTarget.unit straight away, replacing any unit already there.
     * Side and slot are copied from the action target.
     */
    public Unit3(BattleTarget battleTarget, ActionTarget target) {
        this.battleTarget = battleTarget;
        this.state = battleTarget.state;
        this.side = target.side;
        this.slot = target.slot;
        battleTarget.unit = this;
    }

    /**
     * Each argument lands in a Creature field as the code maps it: species in speed, variation in
     * personality, level in statusFlags and status in hpEv, with gender on the battle target and
     * tier on the state. getStatusFlags and getVariant read hpEv and personality back, so a status
     * byte of 0x10 given here makes isBurned true.
     */
    public final void init(short species, byte variation, String nickname, byte level, byte gender, byte status, byte experience, Flag tier) {
        Creature stats = this.state.stats;
        stats.speed = species;
        stats.personality = variation;
        stats.nickname = nickname;
        stats.statusFlags = level;
        this.battleTarget.gender = gender;
        stats.hpEv = status;
        stats.experience = experience;
        this.state.status = tier;
    }

    /**
     * The effect shown on the creature changed; it is drawn anew.
     */
    public final void refreshEffect() {
        // Only raises needsRedraw, so a second call before the next draw changes nothing.
        this.needsRedraw = true;
    }

    /**
     * Takes on the species, moves and move uses of the creature it copies.
     */
    public final void applyCopy(short species, byte level, short[] moves, byte[] moveUsed, byte ivPacked, byte personality) {
        Creature stats = this.state.stats;
        stats.speed = species;
        stats.statusFlags = level;
        stats.moves = moves;
        stats.moveUsed = moveUsed;
        stats.ivPacked = ivPacked;
        stats.personality = personality;
    }

    public final void setCounter(short counter) {
        // The short is narrowed to a byte: anything above 127 wraps, so 200 is stored as -56.
        this.counter = (byte) counter;
    }

    public final void setStage(Group stat, byte stage) {
        this.statStages[stat.ordinal()] = stage;
    }

    public final void setRaidRank(byte rank) {
        // rankCount is kept equal to raidRank here, so the panel's rank marks follow the rank.
        this.raidRank = rank;
        this.data.rankCount = rank;
    }

    public final int getId() {
        return this.battleTarget.id;
    }

    /**
     * The gender icon to show: 0 male, 1 female; any other value shows none.
     */
    public final byte getIconIndex() {
        return this.battleTarget.gender;
    }

    public final byte getSlot() {
        return this.slot;
    }

    public final byte getLevel() {
        return this.state.getLevel();
    }

    public final void setLevel(short level) {
        // Narrowed to a byte as well, so 300 becomes 44. The value lands in statusFlags, the same
        // field that init writes the level to.
        this.state.stats.statusFlags = (byte) level;
    }

    public final short getSpeciesId() {
        return this.state.getId();
    }

    /**
     * The name the creature shows: its nickname, else its species name.
     */
    public final String getDisplayName() {
        return this.state.getName();
    }

    public final String getName() {
        return this.getDisplayName();
    }

    /**
     * The name, capitalized when it starts a sentence.
     */
    public final String getName(boolean sentenceStart) {
        String name = this.getDisplayName();
        // The empty check keeps charAt from throwing on an empty name. With sentenceStart true,
        // "ember" becomes "Ember"; with false, the name comes back untouched.
        return sentenceStart && !name.isEmpty() ? Character.toUpperCase(name.charAt(0)) + name.substring(1) : name;
    }

    public final short getHp() {
        // HP is kept in stats.friendship; setContext and setState write it through setFriendship.
        return this.state.stats.friendship;
    }

    public final short getHpPercent() {
        // Integer division of HP by state.starCount. A starCount below 1 gives 0 instead of a
        // division by zero. Example: 37 HP of 120 gives 3700 / 120 = 30. The product is an int, so
        // a short HP cannot overflow it.
        return (short) (this.state.starCount < 1 ? 0 : this.getHp() * 100 / this.state.starCount);
    }

    public final byte getStatusFlags() {
        // The status flags live in stats.hpEv, the field that init and setStatus fill.
        return this.state.stats.hpEv;
    }

    public final void setStatus(byte status) {
        this.state.stats.hpEv = status;
    }

    public final boolean isAsleep() {
        // Bits 0–2 are read as one field, so any value from 1 to 7 means asleep. The other
        // conditions have one bit each. For example, 0x12 is both asleep (0x12 & 7 = 2) and burned
        // (0x12 & 16 = 16).
        return (this.getStatusFlags() & 7) != 0;
    }

    public final boolean isPoisoned() {
        return (this.getStatusFlags() & 8) != 0;
    }

    public final boolean isBurned() {
        return (this.getStatusFlags() & 16) != 0;
    }

    public final boolean isFrozen() {
        return (this.getStatusFlags() & 32) != 0;
    }

    public final boolean isParalyzed() {
        return (this.getStatusFlags() & 64) != 0;
    }

    public final boolean isBadlyPoisoned() {
        // The byte widens with its sign, but masking with 0x80 still isolates the top bit: (byte)
        // 0x80, which is -128, gives 0x80 and so true.
        return (this.getStatusFlags() & 0x80) != 0;
    }

    /**
     * Takes on a status an instruction gives it, as its status flags.
     */
    public final void applyStatus(short status) {
        // Only the low byte of the short is kept: 0x0140 becomes 0x40, which reads as paralyzed.
        this.setStatus((byte) status);
    }

    public final void applyEffect(short effect) {
        // The short is boxed into effect and hasEffect is raised alongside it. The redraw flag is
        // set last, so the draw sees both.
        this.effect = effect;
        this.hasEffect = true;
        this.refreshEffect();
    }

    /** The creature's HP, as an instruction sets it before its panel shows the change. */
    public final void setContext(short hp) {
        this.state.stats.setFriendship(hp);
    }

    /** The unit's priority in the turn order, as an effect sets it. */
    public short priority;

    public final void setPriority(short priority) {
        this.priority = priority;
    }

    public final void setState(short state) {
        // Another name for setContext: both write the HP.
        setContext(state);
    }

    public final void setHeldItem(short item) {
        this.heldItem = item;
    }

    public final void setFlag(boolean flagged) {
        this.flagged = flagged;
    }

    /**
     * The creature leaves the field: its party slot no longer has it out.
     */
    public final void release() {
        // The identity check keeps an old unit that is released late from clearing a newer unit
        // that has since registered for the same slot.
        if (this.battleTarget.unit == this) {
            this.battleTarget.unit = null;
        }
    }

    /**
     * The creature's look or data changed; it is drawn anew.
     */
    public final void refresh() {
        this.needsRedraw = true;
    }

    /** Whether no creature stands in the unit's party slot. */
    public final boolean isEmpty() {
        // Only a presence of exactly 1 counts as filled; 0, 2 or any other value reads as empty.
        return this.battleTarget.presence != 1;
    }

    /** What the battle tells of the creature. */
    public final UnitState getData() {
        return this.state;
    }

    /** The unit's turn has come: it is drawn anew with what the battle last told of it. */
    public final void takeTurn() {
        this.refresh();
    }

    /**
     * What a contest tells of the creature: appeal and jam hearts, condition and score.
     */
    public static final class Contest {
        public byte appeal;
        public byte jam;
        public byte condition;
        public short score;
        /** The contest's turn speed (-160 to 160), mode and level that contest commands set. */
        public short speed;
        public byte mode, level, stateId;
    }

    /** The contest values under the names contest commands read them by. */
    public final Contest settings = contest, options = contest;

    /** A non-zero id shows the unit with its own sprite, form and facing rather than its state's. */
    public short groupListId;

    /** The unit's state, whose creature tells its kind (a raid boss among them). */
    public final UnitState getSpecies() {
        return this.state;
    }

    public final int getRank() {
        return this.state.getRank();
    }

    public final String getLevelText() {
        return String.valueOf(this.getLevel());
    }

    public final short getSpriteId() {
        // A spriteId of 0 or more, as applySprite sets it, wins. The default of -1 falls back to
        // the species id from the state.
        return this.spriteId >= 0 ? this.spriteId : this.getSpeciesId();
    }

    public final byte getSpriteBase() {
        return this.state.stats.typeIndex;
    }

    public final byte getDirection() {
        return this.state.facing;
    }

    public final boolean isFlipped() {
        return this.state.stats.isFlagFour();
    }

    /** How the unit's sprite moves on the battle screen; one that slides in has a positive x velocity. */
    public final Movement movement = new Movement();

    public static final class Movement {
        public final com.badlogic.gdx.math.Vector2 velocity = new com.badlogic.gdx.math.Vector2();
    }

    /** The stat stages under the name the record messages use. */
    public final byte[] recordStates = this.statStages;
    /** The species shown in the creature's place, and its data; -1 shows its own. */
    public short spriteId = -1;
    /**
     * Looked up by applySprite from SpeciesRegistry with the same id it puts in spriteId, so the
     * two change together.
     */
    public PokemonData item;
    /** The type of the move that last hit the creature. */
    public short lastType;
    /** Whether the creature belongs to this client's side. */
    public boolean local;
    /** The highlight shown on the creature while it is flagged, or null. */
    public Scene highlight;
    /** How the creature's model is tinted on the field. */
    public final Model model = new Model();
    /** The picture the battle screen draws for the creature; null until the screen gives it one. */
    public Sprite sprite;

    public static final class Model {
        /**
         * All four channels start at 1; setColor replaces them together.
         */
        public float r = 1.0F, g = 1.0F, b = 1.0F, a = 1.0F;

        public void setColor(float r, float g, float b, float a) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
        }
    }

    public final void setLocal(boolean local) {
        this.local = local;
    }

    /** The highlight, its flag or the creature's slot changed: it is drawn anew. */
    public final void refreshHighlight() {
        this.refresh();
    }

    public final void onFlagged() {
        // Like the other notifications here, it only raises needsRedraw.
        this.refresh();
    }

    public final void updatePosition() {
        this.refresh();
    }

    /** The creature's picture goes back to its first frame. */
    public final void setFrame() {
        this.refresh();
    }

    /** Whether the creature has the type, as its first or its second. */
    public final boolean hasType(RangeKind type) {
        // Compares by identity. A type of null matches whenever either range is still unset.
        return this.firstRange == type || this.secondRange == type;
    }

    /** The sprite the unit shows in battle. */
    public final short appearance() {
        return this.state.stats.getEffectiveSpeed();
    }

    /** The unit's quads in the battle scene, drawn at its slot; none until the scene gives it some. */
    public QuadModel[] models = new QuadModel[0];

    /** The unit's body in the battle scene: its translation is the centre of the unit's slot. */
    public final SceneNode body = new SceneNode();

    /** What the damage log names the creature by. */
    public final String getStatusLabel() {
        return this.getDisplayName();
    }

    /** The moves the creature may still make this turn; a level gained resets it. */
    public byte movesLeft;

    /** The slot that a move's instruction (83) selects on the creature. */
    public short selectedSlot;

    public final void selectSlot(short slot) {
        this.selectedSlot = slot;
    }

    /** What the creature did this turn: its hits and misses, its message, its grid place and target. */
    public int hits, misses;
    /**
     * Starts empty rather than null, so it can be read before any message is set.
     */
    public String message = "";
    public boolean alive;
    /**
     * Both start at -1, as does target, until a turn gives them values.
     */
    public byte row = -1, col = -1;
    public int target = -1;
    /** The creature that acts on this one this turn, or null. */
    public Unit3 actor;

    /** The creature became another: it and its panel are drawn anew. */
    public final void notifyChanged() {
        this.refresh();
    }

    /** A turn passes for the creature: its counter counts it, and it is drawn anew. */
    public final void tick() {
        // counter is a byte, so the 128th tick from 0 wraps it to -128.
        this.counter++;
        this.refresh();
    }

    /** The frames of the creature's entrance on the contest stage; they play while active. */
    public final IntroFrames frames = new IntroFrames();

    public static final class IntroFrames {
        /**
         * Starts false, so no entrance frames play until something sets it.
         */
        public boolean active;
        public int frame;
    }

    /** The height on the contest stage at which the creature's sprite stands: its slot's row, 40 apart. */
    public final int computeY(BattleState battle) {
        // For example, slot 0 stands at 0 and slot 2 at 80.
        return this.slot * 40;
    }

    /** The two values the creature's status bar shows: its health in percent and its experience. */
    public final StatusBar statusBar = new StatusBar();

    public static final class StatusBar {
        public int primary, secondary;
    }

    public final int primaryFor(BattleState battle) {
        // Computed from the state on each call rather than read from statusBar.
        return this.getHpPercent();
    }

    public final int secondaryFor(BattleState battle) {
        // The raw experience byte from the creature, not a percentage.
        return this.state.stats.experience;
    }

    /** What the contest screen shows of the unit. */
    public final ContestStats stats = new ContestStats();

    /** The unit's sprite as an image, flipped or not. */
    public final ViewportSurface getSprite(boolean flipped) {
        // Asks the registry for the frames of getSpriteId() in the given facing, with 0 as the
        // last argument, and wraps the region of the first frame. The returned array must
        // therefore not be empty.
        return SpriteFactory.create(CreatureSpriteRegistry.instance.getFrames(this.getSpriteId(), flipped, (byte) 0)[0].getFrameRegion());
    }

    /** The picture starts over blank, before a new species is shown in it (the "ba setsprite" command). */
    public final void clearSprite() {
        // A fresh Sprite replaces the old one and drops its scale, so setExpanded must be called
        // afterwards if the picture is to stay enlarged.
        this.sprite = new Sprite();
    }

    /** An expanded picture is drawn five times its size, else at its own. */
    public final void setExpanded(boolean expanded) {
        // Dereferences sprite, so a sprite must already be set; applySprite checks for that before
        // it calls.
        if (expanded) {
            this.sprite.enlarge();
        } else {
            this.sprite.scaleX = this.sprite.scaleY = 1;
        }
    }

    /** The unit's home on the battle screen of the battle: the centre of its slot, where its body stands. */
    public final int getHomeX(BattleState battle) {
        // The float translation is cast, so the fraction is dropped toward zero: 12.7 gives 12.
        return (int) this.body.translation.x;
    }

    public final int getHomeY(BattleState battle) {
        return (int) this.body.translation.y;
    }

    public final int screenX(BattleState battle) {
        return this.getHomeX(battle);
    }

    public final int screenY(BattleState battle) {
        return this.getHomeY(battle);
    }

    // What the scene of the creature's change of form (RewardScene) reads and sets.

    /** The creature's form variant, as init sets it. */
    public final byte getVariant() {
        return this.state.stats.personality;
    }

    /** The look the creature is drawn in, as configure sets it. */
    public byte style;

    public final byte getStyle() {
        return this.style;
    }

    /**
     * Sets the creature up again as init does, in the order that a change of form gives: species,
     * variant, nickname, a byte that no file names (the scene passes 1; it is not kept), level,
     * style and owner, then the tier. Gender, status and experience stay.
     */
    public final void configure(short species, byte variant, String nickname, byte unnamed, byte level, byte style, int ownerId, Flag tier) {
        Creature stats = this.state.stats;
        stats.speed = species;
        stats.personality = variant;
        stats.nickname = nickname;
        stats.statusFlags = level;
        this.state.status = tier;
        this.style = style;
        this.ownerId = ownerId;
    }

    /** Shows the species' sprite as the "ba setsprite" command does; expanded draws the picture five times its size. */
    public final void applySprite(short spriteId, boolean expanded) {
        this.spriteId = spriteId;
        // item follows spriteId even when no sprite exists yet.
        this.item = SpeciesRegistry.getInstance().getById(spriteId);
        // With no sprite, the expanded choice is dropped and not stored anywhere.
        if (this.sprite != null) {
            this.setExpanded(expanded);
        }
    }

    /** The form the creature changes to, as its scene sets it. */
    public final Info info = new Info();

    public static final class Info {
        public short stage;
    }

    public final void setStage(short stage) {
        // Not the stat-stage setter: this one-argument overload writes only info.stage.
        this.info.stage = stage;
    }

    /** The quads of the form the creature changes to, which its scene raises in the place of models; none until the scene gets some. */
    public QuadModel[] nextModels = new QuadModel[0];

    /** The creature's view in the battle scene: the attributes its models are lit with, such as a glow. */
    public final View view = new View();

    public static final class View {
        public final ModelGroup environment = new ModelGroup();
    }

    /** How fast the creature's animations play; 1 is their own pace. */
    public float animationSpeed = 1.0F;

    public final void setAnimationSpeed(float speed) {
        this.animationSpeed = speed;
    }

    /** The pose the creature's models show. */
    public byte pose;

    public final void setPose(byte pose) {
        this.pose = pose;
    }

    /** The change of form that waits for its scene, or null; commit ends the wait and the creature is drawn anew. */
    public Object pendingChange;

    public final void commit() {
        // pendingChange is cleared before the redraw is raised, so the next draw already finds no
        // change waiting.
        this.pendingChange = null;
        this.refresh();
    }
}
