/*
 * Decodes and applies a partial update to one creature. read() takes the target id and a 32-bit
 * mask, then reads only the field groups whose bits are set, in the fixed order of its checks.
 * handle() then finds the creature across all teams and writes each present group onto its source
 * record. When the 0x40 group changes the creature's type, the creature is moved between teams
 * first, so later writes and the final markDirty go to the new team. read() must run before
 * handle(), and the public fields carry the decoded values between them.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CreatureUpdatePacket extends NetworkTask {

    public int targetId;
    /**
     * Bit mask of which field groups follow; a clear bit means that group is absent from the
     * buffer and untouched by handle().
     */
    public int flags;

    /**
     * Starts as the shared empty array so the field is not null when bit 0x400000 is absent.
     */
    public Flag[] equipment = Flag.EMPTY_ARRAY;

    public byte pathMode;
    public int pathIndex;

    /**
     * Raw map from Group to Short, filled only when bit 2 is set.
     */
    public HashMap stats;

    public short[] slotIds;
    public byte[] slotValues;
    public byte slotFlag;

    public short health;
    public byte mood;

    public short statusId;
    public byte statusLevel;

    public ConstantsKeys stance;
    public short stanceParam;

    public short[] skillLevels;

    public short speed;
    public short hitRadius;

    public int randomSeed;
    public int randomOffset;

    public byte paletteId, paletteTone;
    public byte skinIndex;

    public short moveSpeed;
    public short nameId;
    public byte iconIndex;
    public long sessionTime;
    public int startTime;

    public short[] shadowParts;
    /**
     * Starts empty and is replaced only when bit 0x8000 is set.
     */
    public String nameText = "";
    public RouteKind facing;
    public byte teamSide;
    public short[] tagValues;
    public byte elementId;

    public byte effectLevel;
    public Flag bodyPart;

    public CreatureUpdatePacket(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override public final void read() {
        targetId = buffer.getInt();
        flags = buffer.getInt();

        if ((flags & 1) != 0) {
            pathMode = buffer.get();
            pathIndex = buffer.getInt();
        }
        if ((flags & 2) != 0) {
            stats = new HashMap();
            // One short per Group.ALL entry, read in enum order and keyed by its Group.
            for (Group stat : Group.ALL)
                stats.put(stat, buffer.getShort());
        }
        if ((flags & 4) != 0) {
            slotIds = new short[4];
            slotValues = new byte[4];
            // Four fixed slots, each a short id followed by a byte value, then one trailing flag
            // byte.
            for (int i = 0; i < 4; i++) {
                slotIds[i] = buffer.getShort();
                slotValues[i] = buffer.get();
            }
            slotFlag = buffer.get();
        }
        if ((flags & 0b00001000) != 0)
            health = buffer.getShort();
        if ((flags & 0b00010000) != 0)
            mood = buffer.get();
        if ((flags & 0b00100000) != 0) {
            statusId = buffer.getShort();
            statusLevel = buffer.get();
        }
        if ((flags & 0b01000000) != 0) {
            stance = ConstantsKeys.fromCode(buffer.get());
            stanceParam = buffer.getShort();
        }
        if ((flags & 0b10000000) != 0) {
            // Values arrive in Group.ALL order but are stored at each group's index.
            skillLevels = new short[Group.ALL.length];
            for (Group stat : Group.ALL)
                skillLevels[stat.index] = buffer.getShort();
        }
        if ((flags & 0b100000000) != 0)
            speed = buffer.getShort();
        if ((flags & 0b1000000000) != 0)
            hitRadius = buffer.getShort();
        if ((flags & 0b10000000000) != 0) {
            randomSeed = buffer.getInt();
            randomOffset = buffer.getInt();
            paletteId = buffer.get();
            paletteTone = buffer.get();
            skinIndex = buffer.get();
        }
        if ((flags & 0b100000000000) != 0)
            moveSpeed = buffer.getShort();
        if ((flags & 0b1000000000000) != 0)
            nameId = buffer.getShort();
        if ((flags & 0b10000000000000) != 0)
            iconIndex = buffer.get();
        if ((flags & 0b100000000000000) != 0)
            sessionTime = buffer.getLong();
        // Bit 21 (0x200000) is read here, between bits 14 and 15, so the buffer layout follows
        // this sequence of checks rather than bit order.
        if ((flags & 0b10_0000_0000_0000_0000_0000) != 0)
            startTime = buffer.getInt();
        if ((flags & 0b1000000000000000) != 0) {
            shadowParts = new short[4];
            for (int i = 0; i < 4; i++)
                shadowParts[i] = buffer.getShort();
            nameText = readString();
        }
        if ((flags & 0x00010000) != 0)
            facing = RouteKind.fromCode(buffer.get());
        if ((flags & 0x00020000) != 0)
            teamSide = buffer.get();
        if ((flags & 0x00040000) != 0) {
            // The length comes from ContestCategory.VALUES, not from the wire, so sender and receiver
            // must agree on it.
            tagValues = new short[ContestCategory.VALUES.length];
            for (int i = 0; i < tagValues.length; i++)
                tagValues[i] = buffer.getShort();
        }
        if ((flags & 0x00080000) != 0)
            elementId = buffer.get();

        if ((flags & 0x00100000) != 0)
            effectLevel = buffer.get();

        if ((flags & 0x00400000) != 0) {
            // The count is one signed byte, followed by one code byte per entry.
            equipment = new Flag[buffer.get()];
            for (int i = 0; i < equipment.length; i++)
                equipment[i] = Flag.fromCode(buffer.get());
        }

        if ((flags & 0x00800000) != 0)
            bodyPart = Flag.fromCode(buffer.get());
    }

    @Override public final void handle() {

        // If no creature matches targetId, or its current type has no team, the whole update is
        // dropped and nothing is applied.
        UnitCard pokemon = getGameState().findPokemonInTeams(targetId, ConstantsKeys.VALUES);
        if (pokemon == null)
            return;
        ConstantsKeys oldType = pokemon.source.heldItem;
        Team ownTeam = getGameState().getTeamByType(oldType);
        if (ownTeam == null)
            return;

        if ((flags & 0b01000000) != 0) {
            // With the same type only the parameter changes and the team is marked; otherwise the
            // creature is removed from its old place, its type and parameter are replaced, and it
            // is added to the new place.
            if (stance == oldType) {
                pokemon.source.attack = stanceParam;
                ownTeam.markDirty();
            } else {
                // Ordinals 0, 1, 3, 9 and 10 live in a team; ordinal 2 lives in the active trade
                // team and is handled only while a trade is open; other ordinals are not removed
                // from anything.
                switch (oldType.ordinal()) {
                    case 0:
                    case 1:
                    case 3:
                        ownTeam.removeById(pokemon.id);
                        break;
                    case 2:
                        if (getGameState().tradeState != null)
                            getGameState().tradeState.teams[getGameState().tradeState.activeIndex].removeById(
                                    pokemon.id);
                        break;
                    case 9:
                    case 10:
                        ownTeam.removeById(pokemon.id);
                        break;
                }
                ConstantsKeys newType = stance;
                // ownTeam now points at the new type's team, which is what the final markDirty
                // marks.
                ownTeam = getGameState().getTeamByType(newType);
                pokemon.source.heldItem = newType;
                pokemon.source.attack = stanceParam;
                switch (newType.ordinal()) {
                    case 0:
                    case 1:
                    case 3:
                        if (ownTeam != null)
                            ownTeam.replaceEntry(pokemon);
                        break;
                    case 2:
                        if (getGameState().tradeState != null)
                            getGameState().tradeState.teams[getGameState().tradeState.activeIndex].replaceEntry(pokemon);
                        break;
                    case 9:
                    case 10:
                        if (ownTeam != null)
                            ownTeam.replaceEntry(pokemon);
                        break;
                }
            }
            // After a move, every team whose type is alwaysDirty or listed in DIRTY_TYPES is
            // marked, plus the active trade team if one exists.
            for (ConstantsKeys type : ConstantsKeys.VALUES) {
                Team team = getGameState().getTeamByType(type);
                if (team != null && (type.alwaysDirty || ArrayUtils.containsObject(type, ConstantsKeys.DIRTY_TYPES)))
                    team.markDirty();
            }
            if (getGameState().tradeState != null)
                getGameState().tradeState.teams[getGameState().tradeState.activeIndex].markDirty();
        }

        if ((flags & 1) != 0) {
            // In a world whose ruleset is not NONE the path change becomes a queued MoveAction;
            // otherwise the two values are stored straight on the record.
            if (GameClient.world != null && GameClient.world.ruleset != BattleKind.NONE) {
                MoveAction timeSequenceEvent = new MoveAction(pokemon, pathMode, pathIndex);
                boolean replaced = false;
                for (LayerEntry obj : GameClient.world.queuedEvents)
                    if (obj instanceof MoveAction) {
                        MoveAction loop = (MoveAction) obj;
                        // A queued move for the same unit id, with a null unit counting as id 0,
                        // is updated in place instead of adding a second event.
                        if ((loop.unit == null ? 0 : loop.unit.id) == (timeSequenceEvent.unit
                                == null ? 0 : timeSequenceEvent.unit.id)) {
                            loop.targetIndex = timeSequenceEvent.targetIndex;
                            loop.targetTime = timeSequenceEvent.targetTime;
                            replaced = true;
                            break;
                        }
                    }
                if (!replaced)
                    GameClient.world.queuedEvents.add(timeSequenceEvent);
            } else {
                pokemon.source.statusFlags = pathMode;
                pokemon.source.weight = pathIndex;
            }
        }

        // Only the HP entry is used, and only inside a world: it is written into the selected
        // battle target's friendship stat and, if the creature has a slot, its view is refreshed
        // with the slot's HP percent.
        if ((flags & 2) != 0)
            for (Map.Entry<Group, Short> stat : (Set<Map.Entry<Group, Short>>) stats.entrySet())
                if (stat.getKey() == Group.HP)
                    if (GameClient.world != null) {
                        int pokemonId = pokemon.id;
                        short newHealth = stat.getValue();
                        BattleTarget selectedPokemon =
                                GameClient.world.findSelectedBy(pokemonId);
                        if (selectedPokemon != null) {
                            selectedPokemon.state.stats.friendship = newHealth;
                            selectedPokemon.refresh();
                            Unit3 slot = GameClient.world.findSlotById(pokemonId);
                            if (slot != null)
                                GameClient.clientHolder.battleScreen.window.viewOf(slot).setUnit(slot, true,
                                        slot.getHpPercent());
                        }
                    }

        if ((flags & 4) != 0) {
            for (int i = 0; i < 4; i++) {
                pokemon.source.moves[i] = slotIds[i];
                // Byte values are clamped to 0..100, so a value of -5 becomes 0.
                pokemon.source.moveUsed[i] = (byte) MathUtils.clamp(slotValues[i], 0, 100);
            }
            pokemon.source.ivPacked = slotFlag;
        }

        if ((flags & 0b00001000) != 0) {
            pokemon.source.setFriendship(health);
            if (health < 1)
                pokemon.source.hpEv |= 0x00000000;
        }
        if ((flags & 0b00010000) != 0)
            pokemon.source.hpEv = mood;

        if ((flags & 0b00100000) != 0) {
            pokemon.source.speed = statusId;
            pokemon.source.level = statusLevel;
            // Stats are then set from the species record looked up by statusId.
            pokemon.setStats(SpeciesRegistry.getInstance().getById(statusId));
        }

        if ((flags & 0b10000000) != 0) {

            // each value is capped at 252 and all values together at 510
            for (Group stat : Group.ALL)
                if (!stat.hidden) {
                    byte index = stat.index;
                    short value = (short) MathUtils.clamp(0, 0, 252);
                    if (pokemon.source.getTotalEvExcept(index) + value > 510)
                        value = (short) (510 - pokemon.source.getTotalEvExcept(index));
                    if (pokemon.source.evs[index] != value)
                        pokemon.source.evs[index] = value;
                }

            for (Group stat : Group.ALL)
                if (!stat.hidden) {
                    byte index = stat.index;
                    // Each incoming value is clamped to 0..252, then cut to what the 510 total
                    // leaves: with 400 held elsewhere, 200 becomes 110. Hidden groups are skipped.
                    short value = (short) MathUtils.clamp(skillLevels[stat.index], 0, 252);
                    if (pokemon.source.getTotalEvExcept(index) + value > 510)
                        value = (short) (510 - pokemon.source.getTotalEvExcept(index));
                    if (pokemon.source.evs[index] != value)
                        pokemon.source.evs[index] = value;
                }
        }

        if ((flags & 0b100000000) != 0) {
            pokemon.source.baseSpeed = speed;

            ConstantsKeys currentType = pokemon.source.heldItem;
            // Only types with ordinals 0, 1, 4, 9 and 10 get their team marked after a speed
            // change.
            switch (currentType.ordinal()) {
                case 0:
                case 1:
                case 4:
                case 9:
                case 10:
                    Team team = getGameState().getTeamByType(currentType);
                    if (team != null)
                        team.markDirty();
                    break;
            }
        }
        // Clamped to 0..255, so 300 becomes 255 and a negative value becomes 0.
        if ((flags & 0b1000000000) != 0)
            pokemon.source.happiness = (short) MathUtils.clamp(hitRadius, 0, 255);

        if ((flags & 0b10000000000) != 0) {
            pokemon.source.experience = randomSeed;
            // Nature is experience read as an unsigned 32-bit value, mod 25: a seed of -1 is
            // 4294967295, which gives 20.
            pokemon.source.nature =
                    RouteKind.fromCode((byte) ((pokemon.source.experience & 0XFFFFFFFFL) % 25));
            pokemon.source.createdTime = randomOffset;
            pokemon.source.ivHp = paletteId;
            pokemon.source.ivAtk = paletteTone;

            byte skin = skinIndex;
            // Skin indexes outside 0..5 fall back to 0.
            if (skin < 0 || skin > 5)
                skin = 0;
            pokemon.source.ivDef = skin;
        }

        if ((flags & 0b100000000000) != 0)
            pokemon.source.abilityFlags = moveSpeed;

        // The id is not stored; outside a world it only shows message 6009 built from the item's
        // name and the creature's name.
        if ((flags & 0b1000000000000) != 0 && GameClient.world == null)
            getGameState().showError(
                    Strings4.format(6009, new String[] {Strings4.lookup(
                            ItemRegistry.instance.getOrCreate(nameId).nameId), pokemon.getName()}));

        if ((flags & 0b10000000000000) != 0) {
            byte icon = iconIndex;
            // Icon indexes outside 0..24 fall back to 3.
            if (icon < 0 || icon > 24)
                icon = 3;
            pokemon.source.ivSpeed = icon;
        }

        if ((flags & 0b100000000000000) != 0) {
            pokemon.source.ribbons = sessionTime;
            // The party team is marked whichever team the creature belongs to.
            getGameState().getTeamByType(ConstantsKeys.PARTY).markDirty();
        }

        if ((flags & 0b10_0000_0000_0000_0000_0000) != 0)
            pokemon.source.ivBits = startTime;

        if ((flags & 0b1000000000000000) != 0) {
            for (int i = 0; i < shadowParts.length; i++)
                pokemon.source.ppBonus[i] = shadowParts[i];
            pokemon.source.displayNameKey = nameText;
            getGameState().getTeamByType(ConstantsKeys.PARTY).markDirty();
        }

        // rerolls the seed until it yields the requested value
        if ((flags & 0x00010000) != 0)
            while (pokemon.source.nature != facing) {
                // Runs after the 0x400 group, so a seed sent in the same packet is replaced
                // whenever its derived nature differs from facing.
                pokemon.source.experience = RandomUtil.shared.random.nextInt();
                pokemon.source.nature =
                        RouteKind.fromCode((byte) ((pokemon.source.experience & 0XFFFFFFFFL) % 25));
            }

        if ((flags & 0x00040000) != 0)
            for (ContestCategory stat : ContestCategory.VALUES) {
                // Values are cast to byte, so a short of 200 is stored as -56.
                short value = tagValues[stat.index];
                switch (stat.ordinal()) {
                    case 0:
                        pokemon.source.contestCool = (byte) value;
                        break;
                    case 1:
                        pokemon.source.contestBeauty = (byte) value;
                        break;
                    case 2:
                        pokemon.source.contestCute = (byte) value;
                        break;
                    case 3:
                        pokemon.source.contestSmart = (byte) value;
                        break;
                    case 4:
                        pokemon.source.contestTough = (byte) value;
                        break;
                }
            }

        if ((flags & 0x00080000) != 0) {
            // A negative element id clears the item; any other id is decoded by
            // RangeKind.fromCode.
            if (elementId < 0)
                pokemon.source.item = null;
            else
                pokemon.source.item = RangeKind.fromCode(elementId);
        }

        if ((flags & 0x00100000) != 0) {
            pokemon.source.setFlagBits(effectLevel);
        }

        // Read earlier but applied here; sides outside 0..2 fall back to 0.
        if ((flags & 0x00020000) != 0) {
            byte side = teamSide;
            if (side < 0 || side > 2)
                side = 0;
            pokemon.source.evIndex = side;
        }
        if ((flags & 0x00400000) != 0) {
            pokemon.source.types = equipment;
        }
        if ((flags & 0x00800000) != 0) {
            if (pokemon.source.shinyState != bodyPart) {
                pokemon.source.shinyState = bodyPart;
            }
        }

        // ownTeam is the new team after a type move, or the original one otherwise;
        // onPokemonChanged runs for every update that got past the lookups.
        if (ownTeam != null)
            ownTeam.markDirty();
        getGameState().onPokemonChanged(pokemon);
    }
}
