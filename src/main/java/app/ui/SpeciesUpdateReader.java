/*
 * Applies a batch of item updates from a buffer to the shared ItemRegistry. Each record is an item
 * id and a 32-bit flag word, followed by one optional block for each set bit, read in ascending
 * bit order, so the flag word alone decides how many bytes the record takes. Items with bit 64 set
 * are only noted during the loop. After all records are read, each noted item becomes a copy of
 * its target item under its own id, and chosen fields are restored from the original according to
 * that item's flags. handle and read do nothing; readUpdates does the work.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.time.YearMonth;
import java.util.Objects;

public final class SpeciesUpdateReader extends RecordDecoder {
    public SpeciesUpdateReader(ByteBuffer buffer) {
        super(buffer, 0);
    }

    @Override
    public final void handle() {
    }

    @Override
    public final void read() {
    }

    public final boolean readUpdates(ByteBuffer buffer) {
        // The count is a signed short; zero or a negative value skips the loop and leaves both
        // maps empty.
        short count = buffer.getShort();
        // Targets and flag words are kept in separate maps so that the copy step after the loop
        // knows which fields to restore for each replaced item.
        ShortShortMap replacements = new ShortShortMap();
        IntIntMap2 replacementFlags = new IntIntMap2();

        for (int i = 0; i < count; ++i) {
            short itemId = buffer.getShort();
            // Each set bit below reads its own payload; the blocks must stay in this order, or
            // every later field in the buffer shifts.
            int flags = buffer.getInt();
            ItemRegistry registry;
            Item2 item = (registry = ItemRegistry.instance).getOrCreate(itemId);
            if ((flags & 1) != 0) {
                int price = buffer.getInt();
                int power = buffer.getInt();
                // Power is compared through getDefaultPower but stored in the power field.
                if (item.price != price || item.getDefaultPower() != power) {
                    item.price = price;
                    item.power = power;
                }
            }

            if ((flags & 2) != 0) {
                // Each boolean takes one byte, and only the value 1 means true.
                boolean tradeable = buffer.get() == 1;
                item.tradeable = tradeable;
                boolean sendable = buffer.get() == 1;
                item.sendable = sendable;
            }

            if ((flags & 4) != 0) {
                byte code = buffer.get();
                ItemCategory[] categories;
                int categoryCount = (categories = ItemCategory.VALUES).length;

                // Linear search over the category values; an unknown code leaves both pocket and
                // sortBase unchanged.
                for (int j = 0; j < categoryCount; ++j) {
                    ItemCategory category;
                    if ((category = categories[j]).code == code) {
                        item.pocket = category;
                        item.sortBase = category.defaultSortIndex;
                        break;
                    }
                }
            }

            // This runs after bit 4, so an explicit sort index overrides the category default set
            // just above.
            if ((flags & 8) != 0) {
                item.sortBase = buffer.getShort();
            }

            if ((flags & 16) != 0) {
                byte code = buffer.get();
                ByteObjectMap useTypes = UseType.BY_CODE;
                UseType useType;
                // Two use-type codes follow, the field use and then the battle use; any code not
                // in BY_CODE falls back to NOT_USABLE.
                if (useTypes.containsKey(code)) {
                    useType = (UseType)useTypes.get(code);
                } else {
                    useType = UseType.NOT_USABLE;
                }

                item.fieldUseType = useType;
                code = buffer.get();
                if (useTypes.containsKey(code)) {
                    useType = (UseType)useTypes.get(code);
                } else {
                    useType = UseType.NOT_USABLE;
                }

                item.battleUseType = useType;
            }

            // Aliases the id to another item: itemsById points it at the target, its keyed entry
            // is dropped, and the loader records the mapping.
            if ((flags & 32) != 0) {
                short targetId = buffer.getShort();
                registry.itemsById.put(itemId, registry.getOrCreate(targetId));
                registry.itemsByKey.remove(Short.valueOf(itemId));
                registry.loader.put(itemId, targetId);
            }

            if ((flags & 64) != 0) {
                // The item is only noted here; because copies are made after the loop, a target
                // updated later in the same batch is already current when it is copied.
                replacements.put(itemId, buffer.getShort());
                replacementFlags.put(itemId, flags);
            }

            if ((flags & 128) != 0) {
                short maxUses = buffer.getShort();
                boolean percentUses = buffer.get() == 1;
                item.maxUses = maxUses;
                item.percentUses = percentUses;
                // Both stack values are single signed bytes.
                item.maxStack = buffer.get();
                item.stackMode = buffer.get();
            }

            if ((flags & 256) != 0) {
                item.groupId = buffer.getShort();
            }

            if ((flags & 512) != 0) {
                item.region = buffer.getShort();
            }

            if ((flags & 1024) != 0) {
                item.statusEffect = Group.fromCode(buffer.get());
                item.statusValue = buffer.getShort();
            }

            if ((flags & 2048) != 0) {
                short limitValue = buffer.getShort();
                boolean limitPercent = buffer.get() == 1;
                item.hpRestore = limitValue;
                item.percentHeal = limitPercent;
            }

            if ((flags & 4096) != 0) {
                Flag spiritType = Flag.fromCode(buffer.get());
                Flag shiny = Flag.SHINY;
                // The name string id is 11000 plus the flag's code, and the description id is 400
                // above it; for example, code 3 gives 11003 and 11403.
                int nameId = spiritType.code + 11000;
                item.nameId = nameId;
                item.descriptionId = nameId + 400;
                item.flagKind = spiritType;
            }

            // Bits 8192, 16384 and 32768 carry no payload; each one only sets or clears a field.
            if ((flags & 8192) != 0) {
                item.special = true;
            }

            if ((flags & 16384) != 0) {
                item.unique = true;
            }

            if ((flags & 32768) != 0) {
                item.sellable = false;
            }

            if ((flags & 65536) != 0) {
                RangeKind requiredType = RangeKind.fromCode(buffer.get());
                byte requiredLevel = buffer.get();
                item.tint = requiredType;
                item.requiredLevel = requiredLevel;
            }

            if ((flags & 131072) != 0) {
                byte code = buffer.get();
                // An origin code not found in BY_CODE makes requireNonNull throw
                // NullPointerException.
                ItemOrigin origin = (ItemOrigin) Objects.requireNonNull(ItemOrigin.BY_CODE.get(code));
                // The extra payload depends on the origin's ordinal. Ordinals 2, 3 and 6 read a
                // type byte, then a year short and a month byte. Ordinal 4 reads only the year and
                // month. Ordinal 5 adds a detail byte after those. Any other ordinal reads nothing
                // more. YearMonth.of throws DateTimeException for a month outside 1 to 12.
                switch(origin.ordinal()) {
                case 2:
                case 3:
                case 6:
                   item.secondaryType = ViewModel.fromCode(buffer.get());
                   item.expiry = YearMonth.of(buffer.getShort(), buffer.get());
                   break;
                case 4:
                   item.expiry = YearMonth.of(buffer.getShort(), buffer.get());
                   break;
                case 5:
                   item.secondaryType = ViewModel.fromCode(buffer.get());
                   item.expiry = YearMonth.of(buffer.getShort(), buffer.get());
                   byte detailCode = buffer.get();
                   item.originDetail = (OriginDetail)OriginDetail.BY_CODE.get(detailCode);
                   break;
                default:
                   break;
                }

                item.origin = origin;
                byte groupCount;
                // The group count is a signed byte; each group is an int id followed by a byte
                // count of rewards, each reward read by readAttribute.
                RewardGroup[] rewardGroups = new RewardGroup[groupCount = buffer.get()];
                for (int j = 0; j < groupCount; ++j) {
                    int rewardId = buffer.getInt();
                    byte rewardCount;
                    RewardInfo[] rewards = new RewardInfo[rewardCount = buffer.get()];

                    for (int k = 0; k < rewardCount; ++k) {
                       rewards[k] = this.readAttribute();
                    }

                    rewardGroups[j] = new RewardGroup(rewardId, rewards);
                }

                // With no groups, any rewardGroups the item already has are kept.
                if (groupCount > 0) {
                   item.rewardGroups = rewardGroups;
                }
            }

            if ((flags & 262144) != 0) {
                item.premium = true;
            }

            if ((flags & 524288) != 0) {
                short rarityValue = buffer.getShort();
                byte rarityCode = buffer.get();
                // A rarity code missing from lookup throws NullPointerException here.
                Rarity rarity = (Rarity) Objects.requireNonNull(Rarity.lookup.get(rarityCode));
                item.rarityValue = rarityValue;
                item.rarity = rarity;
            }

            if ((flags & 1048576) != 0) {
                item.tier = buffer.get();
            }

            if ((flags & 2097152) != 0) {
                short effectCount;
                // A short count is followed by that many species ids, each resolved through
                // SpeciesRegistry.
                PokemonData[] effects = new PokemonData[effectCount = buffer.getShort()];

                for (int j = 0; j < effectCount; ++j) {
                    effects[j] = SpeciesRegistry.getInstance().getById(buffer.getShort());
                }

                item.effects = effects;
            }

            if ((flags & 4194304) != 0) {
                item.spriteId = buffer.getInt();
            }

            if ((flags & 8388608) != 0) {
                item.listed = false;
            }

            if ((flags & 16777216) != 0) {
                ViewModel type = ViewModel.fromCode(buffer.get());
                item.type = type;
            }

            if ((flags & 33554432) != 0) {
                byte itemFlags = buffer.get();
                item.flags = itemFlags;
            }
        }

        int size;
        // size is taken from the map before the scan, so the array holds exactly the occupied
        // entries.
        short[] replacedIds = new short[size = replacements.size];
        short[] keys = replacements.keys;
        byte[] states = replacements.states;
        int slot = keys.length;

        // Collects the occupied keys of the replacement map.
        int found = 0;
        while (slot-- > 0) {
            // State 1 marks a used slot; the scan runs from the last slot down, so replacedIds
            // ends up in reverse slot order.
            if (states[slot] == 1) {
                replacedIds[found++] = keys[slot];
            }
        }

        for (int j = 0; j < size; ++j) {
            short itemId = replacedIds[j];
            ItemRegistry registry = ItemRegistry.instance;
            // The original is fetched before the copy is registered, so its fields can be copied
            // back below.
            Item2 original = registry.getOrCreate(itemId);
            Item2 copy;
            // The copy is built from the target item, given the replaced id, and registered.
            registry.register(copy = registry.getOrCreate(replacements.get(itemId)).copyWithId(itemId));
            int copied;
            // The replaced item's own flag word decides which fields override the target's values:
            // bit 2 restores trading and sending, bit 1 price and power, bit 4 the pocket and its
            // default sort, and bit 8 the sort index.
            if (((copied = replacementFlags.get(itemId, 0)) & 2) != 0) {
                copy.tradeable = original.isDroppable();
                copy.sendable = original.sendable;
            }

            if ((copied & 1) != 0) {
                copy.price = original.price;
                copy.power = original.getDefaultPower();
            }

            if ((copied & 4) != 0) {
                ItemCategory pocket;
                copy.pocket = pocket = original.pocket;
                copy.sortBase = pocket.defaultSortIndex;
            }

            // This runs after bit 4, so when both bits are set sortBase ends as the copy's
            // getSortIndex value.
            if ((copied & 8) != 0) {
                copy.sortBase = (short)copy.getSortIndex();
            }
        }

        // Returns true on every path that completes; running out of input ends in a
        // BufferUnderflowException from ByteBuffer instead.
        return true;
    }
}
