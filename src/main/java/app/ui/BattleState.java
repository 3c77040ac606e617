/*
 * Client-side record of one battle: its rules, the two sides' slot arrays, the battlers, queued
 * events and per-slot replacement requests. The constructor stores the server-given setup,
 * backdates startTime by the elapsed seconds and, unless closed, registers trainer actors and may
 * connect the client. Query methods resolve sides and slots, with sideId -128 read as side 0.
 * queueMove and queueEvent fill queuedEvents, and putRequest records a slot request and posts a
 * panel refresh to the renderer, where refreshRequest finds the panel. The count methods add fixed
 * increments to a running total depending on which side a unit stands on.
 */
package app.ui;

import java.util.HashMap;
import java.util.LinkedList;

public class BattleState {
    public static final short[][] knownIds;
    public final BattleKind ruleset;
    public final LinkedList<LayerEntry> queuedEvents = new LinkedList<>();
    public TileMap turnState = null;
    public final BattleTerrain environment;
    public final BattleType battleType;
    public final ConstantsKeys trainer;
    public final boolean isWild;
    public byte selectedIndex = -1;
    public byte partnerIndex = -1;
    public byte targetIndex;
    public final boolean isLinked;
    public boolean finished;
    public final ConditionKind[] extraSlots;
    public final Key[] trainerTeams;
    public BattlePhase phase = BattlePhase.START;
    /**
     * -128 marks a virtual side: getSideId then reports 0, while isVirtualSide reads the raw
     * value.
     */
    public final byte sideId;
    public final byte maxSlots;
    public final boolean raid;
    public final Unit[] battlers;
    /**
     * Outer index is the side, inner the slot position; a null entry is an empty slot, as
     * removeSlot leaves it.
     */
    public Unit3[][] slots;
    /**
     * Indexed by slot position on this client's side, parallel to pendingChoices; both get their
     * length from ruleset.count(sideId).
     */
    public final boolean[] replacementNeeded;
    public final BattleChoicePacket[] pendingChoices;
    public boolean skipRequests = false;
    public final LinkedList deferredEvents = new LinkedList();
    /**
     * queueMove sets this on every call, including the contest and team-preview cases that queue
     * nothing.
     */
    public boolean dirty = false;
    public boolean replaceQueue = false;
    public boolean ended = false;
    /** When the battle ended, in whole Unix seconds. */
    public int endTime;
    public int turnCount = 0;
    public boolean paused = false;
    public final SparseShortSet conditions = new SparseShortSet();
    public short weatherCounter = 0;
    /**
     * Milliseconds since the Unix epoch, as System.currentTimeMillis gives them.
     */
    public long startTime = 0;
    public byte timeLimitMinutes = 0;
    /**
     * 0 or less means no cap of its own; getLevelCap then asks the opposing battler.
     */
    public short levelCap = 0;
    /**
     * -1 means no override; getWeather then asks the opposing battler.
     */
    public byte weatherOverride = -1;
    public Cooldown[] hazards = null;
    public BattleMode battleMode = BattleMode.NORMAL;
    public boolean waitingInput = false;
    public boolean animating = false;
    public Countdown scriptHandler = null;
    public final byte otherIndex;
    public final ModifierFormat aiController;
    public final Group[] slotStates;
    public boolean suspended;
    public boolean closed;
    /**
     * Keyed by ActionTarget; a value may be null, which still leaves the key present.
     */
    public final HashMap pendingRequests = new HashMap();

    /**
     * Maps 0 to 1 and every other value, not only 1, to 0.
     */
    public static byte invert(byte b) {
        return b == 0 ? (byte) 1 : (byte) 0;
    }

    /**
     * Does nothing when no battle screen is open; otherwise refreshes the panel for the target's
     * side and slot.
     */
    public static void refreshRequest(ActionTarget target) {
        BattleScreen screen;
        if ((screen = GameClient.clientHolder.battleScreen) != null) {
            screen.window.getPanel(target.side, target.slot).refresh();
        }
    }

    public BattleState(final BattleKind ruleset, final BattlePhase phase, final int elapsedSeconds, final byte timeLimitMinutes, final byte otherIndex, final BattleTerrain environment, final BattleType battleType, final byte overrideWeather, final short levelCap, final ConstantsKeys trainer, final boolean isWild, final byte selectedIndex, final byte partnerIndex, final byte targetIndex, final Key[] array, final ConditionKind[] extraSlots, final ModifierFormat aiController, final Group[] slotStates, final byte sideId, final byte maxSlots, final boolean raid, final Unit[] battlers, final Unit3[][] slots, final boolean isLinked) {
        this.ruleset = ruleset;
        this.phase = phase;
        // Backdates the start so elapsed time counts from the battle's real start: 90 elapsed
        // seconds give now minus 90000 ms. The 1000L keeps the product in long arithmetic.
        this.startTime = System.currentTimeMillis() - elapsedSeconds * 1000L;
        this.timeLimitMinutes = timeLimitMinutes;
        this.environment = environment;
        this.battleType = battleType;
        this.weatherOverride = overrideWeather;
        this.levelCap = levelCap;
        this.trainer = trainer;
        this.isWild = isWild;
        this.selectedIndex = selectedIndex;
        this.partnerIndex = partnerIndex;
        this.targetIndex = targetIndex;
        this.isLinked = isLinked;
        this.trainerTeams = array;
        this.extraSlots = extraSlots;
        this.aiController = aiController;
        this.slotStates = slotStates;
        this.sideId = sideId;
        this.maxSlots = maxSlots;
        this.raid = raid;
        this.battlers = battlers;
        this.slots = slots;
        this.otherIndex = otherIndex;
        // Both arrays get the same length so one slot index is valid in each.
        this.replacementNeeded = new boolean[ruleset.count(sideId)];
        this.pendingChoices = new BattleChoicePacket[ruleset.count(sideId)];
        // Touches each battler up to the number of sides, so a null battler there throws
        // NullPointerException before any registration or connection happens.
        for (int n = 0, i = 0, length = this.slots.length; i < length; ++i, n = i) {
            this.battlers[n].getClass();
        }
        if (!this.isClosed()) {
            // Each trainer actor's sub id is registered with the client's trainer registry.
            for (final Unit unit : battlers) {
                if (unit instanceof TrainerActor) {
                    GameClient.trainerRegistry.register(((TrainerActor)unit).getSubId());
                }
            }
            // Connects only when not yet connected and either every battler is defeated or a time
            // limit is set; a sound plays on connect if the battle notification setting is on.
            if ( !GameClient.clientHolder.isConnected() && ((this.isAllDefeated() || this.getTimeLimitSeconds() > 0))) {
                GameClient.clientHolder.connect();
                if (ClientSettings.battleNotification) {
                    GameClient.sound.play((short)1617);
                }
            }
        }
    }

    /**
     * Copies current team data into this side's battle entries. Returns at once when closed; the
     * team is looked up by trainer type if a trainer is set, else the active team is used, and a
     * null team leaves everything unchanged.
     */
    public final void syncTrainerStats() {
        if (this.closed) {
            return;
        }
        Team gameHandle;
        if (this.hasTrainer()) {
            gameHandle = GameClient.gameHandle.getTeamByType(this.trainer);
        }
        else {
            gameHandle = GameClient.gameHandle.getActiveTeam();
        }
        Team objectRegistry = gameHandle;
        if (objectRegistry != null) {
            for (final BattleTarget battleTarget : this.battlers[this.sideId].getSlots()) {
                int speed;
                // Entries with a creature present are looked up by its own id; other entries are
                // looked up by their id but are never updated.
                if ((battleTarget.presence == 1)) {
                    speed = battleTarget.state.stats.level;
                }
                else {
                    speed = battleTarget.id;
                }
                final UnitCard unitCard;
                // Entries the team does not contain are skipped.
                if ((unitCard =  objectRegistry.findById(speed)) != null) {
                    if ((battleTarget.presence == 1)) {
                        final UnitState state = battleTarget.state;
                        state.getClass();
                        state.stats = unitCard.source;
                        state.grid = SpeciesRegistry.getInstance().getById(state.stats.speed);
                        state.facing = unitCard.getRiskLevel();
                        state.starCount = unitCard.cardView.lookup(Group.HP);
                        state.placed = true;
                        state.lane = state.stats.baseLane;
                        // A targetId of -1 means unset and is filled from the base speed; a set
                        // value that differs from the base speed is written as speedOverride, so
                        // targetId 5 with base speed 7 gives speedOverride 5.
                        short targetId = state.targetId;
                        if (targetId == -1) {
                            state.targetId = state.stats.getBaseSpeed();
                        }
                        else if (targetId != state.stats.getBaseSpeed()) {
                            state.stats.speedOverride = state.targetId;
                        }
                        battleTarget.refresh();
                    }
                }
            }
        }
    }

    public final BattleKind getRuleset() {
        return this.ruleset;
    }

    public final TileMap getTurnState() {
        return this.turnState;
    }

    public final BattleType getBattleType() {
        return this.battleType;
    }

    /**
     * Maps the virtual side -128 to 0 so callers get a usable array index.
     */
    public final byte getSideId() {
        final byte sideId;
        if ((sideId = this.sideId) == -128) {
            return 0;
        }
        return sideId;
    }

    /**
     * Any side other than 1, including the virtual side, has 1 as its opponent.
     */
    public final byte getOpponentSide() {
        return (byte) (this.getSideId() == 1 ? 0 : 1);
    }

    public final byte getSideCount() {
        return (byte)this.slots.length;
    }

    /**
     * A side outside the slots array throws ArrayIndexOutOfBoundsException.
     */
    public final byte getSlotCount(final byte b) {
        return (byte)this.slots[b].length;
    }

    public final Unit3[] getSlots(final byte b) {
        return this.slots[b];
    }

    /**
     * Gives null instead of throwing when the side is not 0 or 1 or the slot lies past that side's
     * end.
     */
    public Unit3 getSlot(byte sideIndex, byte slotIndex) {
        Unit3 unit3 = null;
        if (sideIndex >= 0&& sideIndex <= 1&& slotIndex < this.slots[sideIndex].length) {
            unit3 = this.slots[sideIndex][slotIndex];
        }
        return unit3;
    }

    /**
     * Counts occupied, living slots whose stats carry the shiny flag; empty and dead slots are
     * skipped.
     */
    public final int countActive(final byte b) {
        int n = 0;
        for (final Unit3 unit3 : this.slots[b]) {
            if (unit3 != null && !unit3.state.isDead() && unit3.state.stats.isShinyFlag()) {
                ++n;
            }
        }
        return n;
    }

    /**
     * Only checked for a wild battler outside a boss triple battle, otherwise false. The labeled
     * break leaves both loops at the first living slot whose species is in the game's special
     * list.
     */
    public final boolean hasSpecialSpecies(final byte b) {
        boolean b2 = false;
        if (this.battlers[b].getProfile() == GameMode.WILD && this.battleType != BattleType.BOSS_TRIPLE_BATTLE) {
            search: {
                for (final Unit3 unit3 : this.slots[b]) {
                    if (unit3 != null && !unit3.state.isDead()) {
                        final short species = unit3.getSpeciesId();
                        final short[] specialSpecies = GameClient.gameHandle.specialSpecies;
                        for (int i = 0; i < specialSpecies.length; ++i) {
                            if (species == specialSpecies[i]) {
                                b2 = true;
                                break search;
                            }
                        }
                    }
                }
            }
        }
        return b2;
    }

    /**
     * Out-of-range indexes give null rather than an exception.
     */
    public final Unit getBattler(final byte b) {
        if (b >= 0 && b < this.battlers.length) {
            return this.battlers[b];
        }
        return null;
    }

    /**
     * Finds the lowest slot index that needs a replacement and has no choice yet: needed {false,
     * true, true} with choices {null, set, null} gives slot 2. skipRequests suppresses every
     * request.
     */
    public final ActionTarget getPendingRequest() {
        if (this.skipRequests) {
            return null;
        }
        for (byte b = 0; b < this.replacementNeeded.length; ++b) {
            if (this.replacementNeeded[b] && this.pendingChoices[b] == null) {
                return ActionTarget.of(this.sideId, b);
            }
        }
        return null;
    }

    /**
     * Refreshes the queue entry of every occupied, living slot on the given side.
     */
    public final void notifyEachSlot(final ActionQueue actionQueue, final byte b) {
        for (final Unit3 unit3 : this.slots[b]) {
            if (unit3 != null && !unit3.state.isDead()) {
                actionQueue.forUnit(unit3).refresh();
            }
        }
    }

    public final void queueEvent(final LayerEntry o) {
        this.queuedEvents.add(o);
    }

    /**
     * Searches the sides in order and returns the first slot whose id matches, or null.
     */
    public final Unit3 findSlotById(final int n) {
        for (byte b = 0; b < this.getSideCount(); ++b) {
            for (final Unit3 unit3 : this.slots[b]) {
                if (unit3 != null && unit3.getId() == n) {
                    return unit3;
                }
            }
        }
        return null;
    }

    /**
     * Every slot holding this exact object is cleared; for each one the onRemove callback runs
     * before release, and the slot is nulled last.
     */
    public final void removeSlot(final Unit3 unit3) {
        for (byte b = 0; b < this.getSideCount(); ++b) {
            for (byte b2 = 0; b2 < this.slots[b].length; ++b2) {
                if (this.slots[b][b2] == unit3) {
                    final Runnable onRemove;
                    if ((onRemove = unit3.onRemove) != null) {
                        onRemove.run();
                    }
                    unit3.release();
                    this.slots[b][b2] = null;
                }
            }
        }
    }

    /**
     * Contests and team preview only mark the state dirty and queue nothing. Otherwise bit 0 of
     * the flags clears the queue first and sets replaceQueue, so flags 3 replace the queue and
     * flags 2 append.
     */
    public final void queueMove(final byte b, final Variant[] array, final Variant[] array2, final int n, final int n2, final Variant[] array3, final byte b2) {
        if (this.battleType == BattleType.CONTEST || this.phase == BattlePhase.STATE_TEAM_PREVIEW) {
            this.dirty = true;
            return;
        }
        if ((b2 & 0x1) != 0x0) {
            this.replaceQueue = true;
            this.queuedEvents.clear();
        }
        this.queuedEvents.add(new BattleOutcomeAction(b, array, array2, n, n2, array3));
        this.dirty = true;
    }

    /**
     * The override wins unless it is -1; then the opposing battler's default applies.
     */
    public byte getWeather() {
        byte b;
        if ((b = this.weatherOverride) != -1) {
            return b;
        }
        return this.battlers[this.getOpponentSide()].getDefault();
    }

    /**
     * A positive levelCap wins; 0 or a negative value falls back to the opposing battler's value.
     */
    public short getLevelCap() {
        short n;
        if ((n = this.levelCap) > 0) {
            return n;
        }
        return this.battlers[this.getOpponentSide()].getDamage();
    }

    /** Whether a creature of this client's side stands at a quarter of its health or less. */
    public boolean lowHealth;

    /** A creature of this client's side fell to a quarter of its health or less. */
    public final void advance() {
        this.lowHealth = true;
    }

    public final boolean isClosed() {
        return this.closed;
    }

    public final boolean isVirtualSide() {
        return this.sideId == -128;
    }

    public final boolean isRaid() {
        return this.raid;
    }

    /**
     * True only when every battler is present and none is alive; a null battler makes it false,
     * and an empty array makes it true.
     */
    public final boolean isAllDefeated() {
        for (final Unit unit : this.battlers) {
            if (unit == null || unit.isAlive()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns whether the id was present, removing its entry when found.
     */
    public final boolean removeCondition(final short n) {
        final SparseShortSet conditions = this.conditions;
        final int indexOf;
        if ((indexOf = conditions.indexOf(n)) >= 0) {
            conditions.removeAt(indexOf);
            return true;
        }
        return false;
    }

    public final boolean hasTrainer() {
        return this.trainer != null;
    }

    public final short getWeatherCounter() {
        return this.weatherCounter;
    }

    public final long getStartTime() {
        return this.startTime;
    }

    /**
     * Minutes to seconds, so 5 becomes 300; a byte keeps the result at most 7620.
     */
    public final int getTimeLimitSeconds() {
        return this.timeLimitMinutes * 60;
    }

    public final BattlePhase getPhase() {
        return this.phase;
    }

    /**
     * Adds nothing for a null unit or one on this client's side; otherwise adds 1 when the owning
     * battler is a TroopDescriptor and 2 when not. getClass throws NullPointerException if
     * getBattler returns null for an invalid side.
     */
    public final int countSwitchAction(final int n, final Unit3 unit3) {
        if (unit3 == null) {
            return n;
        }
        final byte side;
        if ((side = unit3.side) != this.getSideId()) {
            final Unit unit = this.getBattler(side);
            unit.getClass();
            if (unit instanceof TroopDescriptor) {
                return n + 1;
            }
            return n + 2;
        }
        return n;
    }

    /**
     * For a first unit on the other side the increment depends on the owner type and whether the
     * second unit shares that side: TroopDescriptor gives 4 or 3, any other battler 6 or 5. With n
     * = 10, a non-troop owner and both units on one side the result is 16. The second unit must be
     * non-null on that path; in every other case counting goes to countSwitchAction on the second
     * unit.
     */
    public final int countPairActions(final int n, final Unit3 unit3, final Unit3 unit4) {
        if (unit3 != null && unit3.side != this.getSideId()) {
            final Unit unit = this.getBattler(unit3.side);
            unit.getClass();
            if (unit instanceof TroopDescriptor) {
                if (unit4.side == unit3.side) {
                    return n + 4;
                }
                return n + 3;
            }
            else {
                if (unit4.side == unit3.side) {
                    return n + 6;
                }
                return n + 5;
            }
        }
        else {
            return this.countSwitchAction(n, unit4);
        }
    }

    /**
     * Adds 1 for any side other than this client's side as getSideId reports it.
     */
    public final int countSideAction(final int n, final byte b) {
        if (b == this.getSideId()) {
            return n;
        }
        return n + 1;
    }

    /**
     * 0 means no selection. Only entries with a creature present are compared, and n2 is always 1
     * there, so the match is on the creature's own id.
     */
    public final BattleTarget findSelectedBy(final int n) {
        // Searches the entries of every battler and returns the first match.
        if (n == 0) {
            return null;
        }
        for (final Unit unit : this.battlers) {
            for (final BattleTarget battleTarget : unit.getSlots()) {
                if ((battleTarget.presence == 1)) {
                    int n2;
                    if ((battleTarget.presence == 1)) {
                        n2 = 1;
                    }
                    else {
                        n2 = 0;
                    }
                    int level;
                    if (n2 != 0) {
                        level = battleTarget.state.stats.level;
                    }
                    else {
                        level = battleTarget.id;
                    }
                    if (level == n) {
                        return battleTarget;
                    }
                }
            }
        }
        return null;
    }

    /**
     * A null dialog kind stores a null value under the key instead of removing it. The panel
     * refresh is posted to the renderer rather than run here.
     */
    public final void putRequest(final ActionTarget actionTarget, final DialogKind dialogKind, final short n) {
        if (dialogKind == null) {
            this.pendingRequests.put(actionTarget, null);
        }
        else {
            this.pendingRequests.put(actionTarget, new SlotRequest(this.getBattler(actionTarget.side), actionTarget.slot, dialogKind, this.getSlot(actionTarget.side, actionTarget.slot), n));
        }
        ClientContext.renderer.post(() -> refreshRequest(actionTarget));
    }

    static {
        knownIds = new short[][] { { 265, 266, 296, 297, 299 }, { 471, 475, 476, 477, 478, 481, 483, 508, 509, 511 }, { 1130, 1131, 1132, 1133, 1134, 1135, 1136, 1137, 1138, 1139, 1145 }, { 1115, 1117, 1120, 1123, 1124, 1134, 1136, 1202 }, { 1117, 1118, 1119, 1120, 1124, 1126, 1127, 1147 } };
    }

    /** The key bindings that the server sent last for this battle. */
    public KeyBindingsEvent keyBindings;
}
