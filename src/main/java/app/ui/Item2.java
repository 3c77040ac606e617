/*
 * Holds one item's data, filled either by the id-and-category constructor or by readFrom, which
 * decodes a fixed binary record. The getters derive from those fields: the use type in and out of
 * battle, the sort key and sort index, the display name, and whether the item is a TM or can be
 * dropped. When equipment is set, the use type, sort key, sort index and canBeUsedBy all change.
 * compareItems orders items by sort index, then puts TMs after other move learner tools, then
 * applies the ball weights, then the lowercase name, then tradeable before untradeable, then item
 * id. copyWithId clones an item under a new id but keeps the original's sort key.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.time.YearMonth;
import java.util.function.Predicate;

public final class Item2 implements Cloneable, Comparable {

    /**
     * Ball sort weights indexed by ballIndex, where a lower weight sorts earlier. Only entries 0
     * to 3 are set, to 10, -3, -2 and -1, and the rest stay 0. So ball index 3 sorts first, then
     * 2, then 1, then every index weighing 0, and index 0 sorts last.
     */
    public static final byte[]         sortOrder;

    static {
        sortOrder    = new byte[ 25 ];
        sortOrder[3] = -3;
        sortOrder[2] = -2;
        sortOrder[1] = -1;
        sortOrder[0] = 10;
    }

    /**
     * These shared empty arrays are the defaults, so extraEffects and effects start non-null, and
     * hasAttacks can test the length without a null check.
     */
    public static final ItemEffect[]   NO_EFFECTS    = new ItemEffect[0];
    public static final PokemonData[]  NO_ATTACKS    = new PokemonData[0];

    public short                itemId;
    public int                  nameId;
    public int                  price;
    /**
     * -1 leaves the power unset, and getDefaultPower then falls back to half the price.
     */
    public int                  power                 = -1;
    public int                  descriptionId;
    public byte                 generation;
    public ItemCategory         pocket;
    public short                maxUses               = 0;
    public boolean              percentUses           = false;
    public byte                 reserved              = 0;
    public byte                 maxStack              = 0;
    public Rarity               category              = Rarity.NONE;
    public Group                statusEffect          = null;
    public short                statusValue           = 0;
    public short                auxShort              = 0;
    public Rarity               rarity                = Rarity.NONE;
    public byte                 unusedByte            = 0;
    public int                  spriteId              = 0;
    /**
     * Stays -1 unless readFrom finds the item in the ball pocket, and compareItems weighs -1 as 0.
     */
    public byte                 ballIndex             = -1;
    public short                sortBase              = 0;
    /**
     * setPriority lowers this from 9999 to 1.
     */
    public short                priority              = 9999;
    /**
     * getSortKey returns this as it stands whenever it is above -1. Both the constructor and
     * copyWithId set it.
     */
    public short                sortKeyOverride       = -1;
    public Item                 equipment;
    public boolean              tradeable             = true;
    public boolean              bound;
    public boolean              stackable;
    public boolean              sellable              = true;
    public boolean              enabled               = true;
    public ViewModel            type                  = ViewModel.DEFAULT;
    public byte                 flags;
    /**
     * The id of the item that copyWithId copied this one from. It stays -1 on items that were not
     * copied.
     */
    public short                baseItemId            = -1;
    public UseType              fieldUseType          = UseType.NOT_USABLE;
    public UseType              battleUseType         = UseType.NOT_USABLE;
    public int[]                subItemIds            = null;
    public byte                 extraByte1            = 0;
    public byte                 extraByte2            = 0;
    public short                extraShort1           = 0;
    public byte                 extraByte3            = 0;
    public byte                 extraByte4            = 0;
    public short                extraShort2           = 0;
    public byte                 holdEffect            = -1;
    public byte                 holdEffectParam       = -1;
    /**
     * isTm needs this to be at least 1 before it checks the id ranges, and getLevel returns it.
     */
    public short                region                = -1;
    public short                extraShort3           = 0;
    public boolean              extraFlag1            = false;
    public Flag                 flagKind              = Flag.NONE;
    public byte                 extraByte5            = 0;
    public RangeKind                 tint                  = RangeKind.NONE;
    public ItemKind             kind                  = ItemKind.STANDARD;
    public YearMonth            expiry                = null;
    public ViewModel            secondaryType         = null;
    public HoldTrigger          trigger               = null;
    public boolean              extraFlag2            = false;
    public ItemEffect[]         extraEffects          = NO_EFFECTS;
    public boolean              locked                = false;
    public boolean              hidden                = false;
    public byte                 battleEffect          = -1;
    public byte                 battleEffectParam     = -1;
    public short                extraShort4           = -1;
    public PokemonData[]        effects               = NO_ATTACKS;
    public Predicate            filter;
    /** Used on a creature outside battle through the count dialog rather than at once; no data sets it yet. */
    public boolean              directUse;
    /** An item that a creature may hold and use up (ActionMenus.isConsumable); true until data says otherwise. */
    public boolean              consumable            = true;


    public Item2() {

    }

    /**
     * generation is fixed at 10, and sortBase comes from the category's defaultSortIndex, so
     * category must not be null.
     */
    public Item2( short pItemID, short sortKey, int pName, int pDescription, short pPrice, ItemCategory category ) {
        generation          = 10;
        itemId              = pItemID;
        sortKeyOverride     = sortKey;
        nameId              = pName;
        descriptionId       = pDescription;
        price               = pPrice;
        pocket              = category;
        sortBase            = pocket.defaultSortIndex;

    }

    /**
     * Reads the record field by field from the buffer's current position, advancing it 34 bytes on
     * every path, since both branches of the ball-pocket test read one byte. Many bytes are read
     * and then discarded only to step past fields that are not kept. By the end, pocket must be
     * non-null, because its defaultSortIndex is read.
     */
    public final void readFrom( short pImageID, RomBase pRom, ByteBuffer pBuffer ) {
        int   tByte;
        int   lMoveCatint;
        short tShort;
        short tintId;
        byte  fieldEffect;

        generation = pRom.getRegion();

        itemId                   = pImageID;
        // The name and description ids come from the image id plus fixed offsets, so image id 5
        // gives name id 240005 and description id 130005.
        nameId                   = pImageID + 240000;
        descriptionId            = pImageID + 130000;
        // The price is stored in tens, so a raw 12 becomes 120. getShort is signed, so raw values
        // above 32767 come out negative.
        price                    = pBuffer.getShort() * 10;
        tByte                    = pBuffer.get() & 0xFF;
        tByte                    = pBuffer.get() & 0xFF;
        tByte                    = pBuffer.get() & 0xFF;
        tByte                    = pBuffer.get() & 0xFF;
        tByte                    = pBuffer.get() & 0xFF;
        tByte                    = pBuffer.get() & 0xFF;
        tintId                   = pBuffer.getShort();

        {
            // For tintId 0x0283 (643), the low five bits give tint code 3. Shifting right by 7 and
            // keeping three bits gives category code 5.
            tint = RangeKind.fromCode( ( byte ) ( tintId & 0x1F ) );

            // Masking with 0xFFFF first widens the short as unsigned, so the shift brings in zero
            // bits and the category code stays within 0 to 7.
            lMoveCatint = ( tintId & 0xFFFF ) >> 7;
            lMoveCatint = lMoveCatint & 7;

            // Generation 2 matches the category code against code, and generations 3 and 4 match
            // it against altCode, with 5 meaning MAIN. Any other generation keeps the pocket it
            // had. The first match wins, and pocket becomes null when nothing matches.
            if( generation == 2 ) {
                ItemCategory lMoveCat = null;

                for( ItemCategory mc : ItemCategory.VALUES ) {
                    if( mc.code == lMoveCatint ) {
                        lMoveCat = mc;
                        break;
                    }
                }

                pocket = lMoveCat;
            } else if( generation == 3 || generation == 4 ) {
                if( lMoveCatint == 5 ) {
                    pocket = ItemCategory.MAIN;
                } else {

                    ItemCategory lMoveCat = null;

                    for( ItemCategory mc : ItemCategory.VALUES ) {
                        if( mc.altCode == lMoveCatint ) {
                            lMoveCat = mc;
                            break;
                        }
                    }

                    pocket = lMoveCat;
                }
            }
        }

        // Kept as a signed byte for the use type test at the end of the method.
        fieldEffect         = pBuffer.get();
        tByte               = pBuffer.get() & 0xFF;
        tByte               = pBuffer.get() & 0xFF;

        // A value of 3 or 4 here overrides whatever pocket the category code chose. The same value
        // then decides how the ball index byte is read.
        tByte               = pBuffer.get() & 0xFF;
        if( tByte == 3 ) {
            pocket = ItemCategory.BATTLE_ITEMS;
        } else if( tByte == 4 ) {
            pocket = ItemCategory.BALLS;
        }

        pBuffer.get();
        pBuffer.get();

        // the ball index is only read for items in the ball pocket
        if( tByte == 4 ) {
            // Read as signed, so it can index sortOrder directly when it lies in 0 to 24.
            ballIndex = pBuffer.get();
        } else {
            tByte       = pBuffer.get() & 0xFF;
        }

        tByte           = pBuffer.get();
        tByte           = pBuffer.get();
        tByte           = pBuffer.get() & 0xFF;

        tByte           = pBuffer.get() & 0xFF;
        tShort          = pBuffer.getShort();

        tByte &= 0x80;
        for( byte i = 0; i < 6; i++ ) {
            // Bits 3 to 8 of the short select the status group by position. A later set bit
            // overwrites an earlier one, so the highest wins: 0x0028 sets bits 3 and 5, and group
            // code 2 is kept.
            if( ( tShort & ( 0x08 << i ) ) != 0 ) {
                statusEffect = Group.fromCode( i );
            }
        }

        // All six signed bytes are always consumed to keep the layout aligned, but only the one at
        // the chosen group's index is stored. When no group was chosen, statusValue stays 0.
        for( byte i = 0; i < 6; i++ ) {
            tByte = pBuffer.get();
            if( statusEffect != null && statusEffect.index == i ) {
                statusValue = ( short ) tByte;
            }
        }

        // Read unsigned. The top three values stand for percentages: 0xFF becomes 100, 0xFE
        // becomes 50 and 0xFD becomes 25, each with percentUses set. Every other value is kept as
        // a plain count from 0 to 252.
        maxUses = ( short ) ( ( pBuffer.get() & 0xFF ) );
        switch( maxUses ) {
            case 0xFF:
                maxUses         = 100;
                percentUses     = true;
                break;
            case 0xFE:
                maxUses         = 50;
                percentUses     = true;
                break;
            case 0xFD:
                maxUses         = 25;
                percentUses     = true;
                break;
        }
        // A signed byte, so raw values above 127 are stored as negative numbers.
        maxStack            = pBuffer.get();

        tByte               = pBuffer.get() & 0xFF;
        tByte               = pBuffer.get() & 0xFF;
        tByte               = pBuffer.get() & 0xFF;

        // A field effect of 0 or less, or exactly 7, leaves fieldUseType at NOT_USABLE.
        if( fieldEffect <= 0 || fieldEffect == 7 ) {

        } else {
            fieldUseType              = UseType.DEFAULT;
        }

        // Move learner tools get TEACH_SKILL whatever the field effect byte said.
        if( pocket == ItemCategory.MOVE_LEARNER_TOOLS ) {
            fieldUseType = UseType.TEACH_SKILL;
        }

        // Refreshed only here, after the pocket has taken its final value.
        sortBase = pocket.defaultSortIndex;
    }

    /**
     * An equipped item ignores the stored use types: it can never be used in battle and gets
     * DEFAULT outside battle.
     */
    public final UseType getUseType(boolean pBattle) {
        if( equipment != null ) {
            if( pBattle ) {
                return UseType.NOT_USABLE;
            }
            return UseType.DEFAULT;
        } else {
            if( pBattle ) {
                return battleUseType;
            }
            return fieldUseType;
        }
    }

    public final short getItemId() {
        return itemId;
    }

    /**
     * The override wins first. Next, an equipped item keys on 30000 plus ten times its equipment
     * rank, with an offset from the kind's ordinal: rank 3 with ordinal 4 gives 30035. Otherwise
     * the key is the item id. A rank of 277 or more pushes the sum past 32767, so the short cast
     * wraps negative.
     */
    public final short getSortKey() {

        if( sortKeyOverride > -1 ) {
            return sortKeyOverride;
        }

        if( equipment != null ) {
            short lBase = ( short ) ( equipment.info.rank * 10 + 30000 );

            // the offset depends on the position of the item kind
            switch( kind.ordinal() ) {
                case 1:
                case 9:
                case 10:
                case 11:
                    return ( short ) ( lBase + 2 );
                case 2:
                case 3:
                case 5:
                case 7:
                    return ( short ) ( lBase + 4 );
                case 4:
                case 8:
                    return ( short ) ( lBase + 5 );
                case 6:
                    return ( short ) ( lBase + 3 );
                case 12:
                    return ( short ) ( lBase + 6 );
                default:
                    // This case covers ordinal 0 and any ordinal above 12. Such an item gets +1
                    // only when it is neither locked nor hidden and its equipment has flag 4;
                    // otherwise it falls to the plain base.
                    if( !locked && !hidden ) {
                        if( equipment.hasFlag( 4 ) ) {
                            return ( short ) ( lBase + 1 );
                        }
                    }
            }

            return lBase;
        }
        return itemId;
    }

    public final int getPrice() {
        return price;
    }

    public final String getDescription() {
        return getDescriptionText( 38 );
    }

    public final String getName() {
        return Strings4.lookup( nameId );
    }

    /**
     * Listed ids and ids 2440 to 2451 get the forme appended through format string 5496, but only
     * when pForme is above 0. A second id set gets pForme plus 2021 appended, so 3 appends 2024.
     * Any other equipped item that has a display name gets a colour in parentheses.
     */
    public final String getDisplayName( byte pForme ) {
        String lName;
        boolean addForme;

        lName = Strings4.lookup( nameId );

        switch( itemId ) {
            case 2431:
            case 2432:
            case 2433:
            case 2434:
            case 2435:
            case 2436:
            case 2437:
            case 2438:
            case 2439:
            case 4576:
            case 4577:
            case 4578:
            case 4624:
            case 4625:
            case 4626:
                addForme = true;
                break;
            default:
                addForme = false;
        }

        addForme = addForme || ( itemId >= 2440 && itemId <= 2451 );

        // When pForme is 0 or less, the forme ids fall through to the second switch. None of them
        // is listed there, so they reach the default branch.
        if( addForme && pForme > 0 ) {
            lName = Strings.concat( lName, " - " ).append( Strings4.format( 5496, pForme + "" ) ).toString();
        } else {
            switch( itemId ) {
                case 4611:
                case 4636:
                case 4647:
                case 3342:
                case 3343:
                case 3344:
                case 3361:
                case 3362:
                case 3363:
                    lName = Strings.concat( lName, " - " ).append( pForme + 2021 ).toString();
                    break;
                default:
                    if( equipment != null && equipment.hasDisplayName() ) {
                        StringBuilder lBuilder = Strings.concat( lName, " (" );
                        SkinColor lColor   = SkinColor.of( pForme );
                        String    lColorString;
                        int       lStringId = 32000 + lColor.baseIndex;

                        // The table is checked first, so a colour with no string entry falls back
                        // to the enum's own text.
                        if( Strings4.table.contains( lStringId ) ) {
                            lColorString = Strings4.lookup( lStringId );
                        } else {
                            lColorString = lColor.toString();
                        }

                        lName = Strings.concat( lBuilder, lColorString, ")" );
                    }
                    break;
            }

        }

        return lName;
    }

    public final int getNameId() {
        return nameId;
    }

    public final void setNameId( int n ) {
        nameId = n;
    }

    public final ItemCategory getPocket() {
        return pocket;
    }

    public final byte getMaxStack() {
        return maxStack;
    }

    public final int getSpriteId() {
        return spriteId;
    }

    public final void setFilter( Predicate f ) {
        filter = f;
    }

    /**
     * With no filter set, this is false for every input.
     */
    public final boolean matchesFilter( MoveInfo pPkmnInfo ) {
        return filter != null && filter.test( pPkmnInfo );
    }

    public final boolean hasAttacks() {
        return effects.length > 0;
    }

    public final PokemonData[] getAttacks() {
        return effects;
    }

    public final short getRegion() {
        return region;
    }

    /**
     * Both conditions must hold: region 1 or more, and an id inside one of the fixed ranges. Id
     * 340 with region 0 is therefore not a TM.
     */
    public final boolean isTm() {
        if( region < 1 ) {
            return false;
        } else if( ( itemId >= 339 && itemId <= 346 ) || ( itemId >= 5420 && itemId <= 5425 ) || ( itemId >= 8420 && itemId <= 8427 ) || ( itemId >= 1297 && itemId <= 1298 ) || ( itemId >= 9420 && itemId <= 9427 ) ) {
            return true;
        }
        return false;
    }

    public final void setEquipment( Item eq ) {
        equipment = eq;
    }

    public final Item getEquipment() {
        return equipment;
    }

    /**
     * With price 300, a power of -1 or of 400 (above the price) gives 150, while a power of 200
     * gives 200.
     */
    public final int getDefaultPower() {
        if( power <= 0 || power > price ) {
            return ( short ) ( price / 2 );
        }
        return power;
    }

    /**
     * Key items and TMs can never be dropped, and every other item follows tradeable.
     */
    public final boolean isDroppable() {
        if( pocket == ItemCategory.KEY_ITEMS || isTm() ) {
            return false;
        }

        return tradeable;
    }

    /**
     * With the flag set, key items, TMs, items whose kind is not disabled, and unlocked equipped
     * items are all refused. Every other case returns sellable.
     */
    public final boolean canBeUsedBy( boolean pConsumesForAll ) {
        if( pConsumesForAll ) {
            if( pocket == ItemCategory.KEY_ITEMS || isTm() ) {
                return false;
            } else if( !kind.disabled ) {
                return false;
            } else if( !locked && equipment != null ) {
                return false;
            }
        }

        return sellable;
    }

    public final byte getFlags() {
        return flags;
    }

    /**
     * Equipped items group under the cosmetics index times 100 plus their rank, so a
     * defaultSortIndex of 7 with rank 3 gives 703.
     */
    public final int getSortIndex() {
        if( equipment != null ) {
            return ItemCategory.COSMETICS.defaultSortIndex * 100 + equipment.info.rank;
        }
        return sortBase;
    }

    /**
     * Object.clone is shallow, so the copy shares its arrays, equipment and other references with
     * the original. The sort key is pinned from the original because getSortKey would otherwise
     * fall back to the new id. Item2 implements Cloneable, so the catch and the null return are
     * not reached.
     */
    public final Item2 copyWithId( short pNewId ) {
        try {
            Item2 item2 = ( Item2 ) clone();

            item2.itemId          = pNewId;
            item2.sortKeyOverride = getSortKey();
            item2.baseItemId      = itemId;

            return item2;

        } catch( CloneNotSupportedException e ) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only null counts as having no sub items, so an empty array still returns true.
     */
    public final boolean hasSubItems() {
        return subItemIds != null;
    }

    public final void setHoldEffect( byte pEffect, byte pParam ) {
        holdEffect      = pEffect;
        holdEffectParam = pParam;
    }

    public final void setBattleEffect( byte pEffect, byte pParam ) {
        battleEffect       = pEffect;
        battleEffectParam  = pParam;
    }

    /**
     * A null argument compares as equal. Later steps run only when all earlier keys tie, and the
     * item id last gives distinct ids a strict order.
     */
    public final int compareItems( Item2 pOther ) {
        if( pOther == null ) {
            return 0;
        }

        if( getSortIndex() != pOther.getSortIndex() ) {
            return getSortIndex() - pOther.getSortIndex();
        }

        // TMs sort after the other move learner tools
        if( pocket == ItemCategory.MOVE_LEARNER_TOOLS && pOther.pocket == ItemCategory.MOVE_LEARNER_TOOLS && isTm() != pOther.isTm() ) {
            // This gives -1 when only the other item is a TM, so the non-TM sorts first.
            return ( isTm() ? 1 : 0 ) - ( pOther.isTm() ? 1 : 0 );
        }

        int tVal;

        // An unset ball index of -1 weighs 0; other ball indexes must lie in 0 to 24 to index the sort order table.
        if( pocket == ItemCategory.BALLS && pOther.pocket == ItemCategory.BALLS && ( tVal = ( ( ballIndex < 0 ? 0 : sortOrder[ ballIndex ] ) - ( pOther.ballIndex < 0 ? 0 : sortOrder[ pOther.ballIndex ] ) ) ) != 0 ) {
            return tVal;
        }

        String tItem1 = Strings4.lookup( nameId ).toLowerCase();
        String tItem2 = Strings4.lookup( pOther.nameId ).toLowerCase();

        if( ( tVal = tItem1.compareTo( tItem2 ) ) != 0 ) {
            return tVal;
        } else if( ( tVal = Boolean.compare( pOther.tradeable, tradeable ) ) != 0 ) {
            return tVal;
        }

        return Integer.compare( itemId, pOther.itemId );
    }

    @Override
    public final int compareTo( Object o ) {
        return compareItems( ( Item2 ) o );
    }

    public final void setCategory( Rarity pCategory ) {
        category = pCategory;
    }

    public final void setPriority() {
        priority = 1;
    }

    /**
     * A negative id gives an empty string without a lookup, and a width of 0 or less skips
     * wrapping.
     */
    public final String getDescriptionText( int pWrapWidth ) {
        String lDescription;

        if( descriptionId < 0 ) {
            return "";
        }

        lDescription = Strings4.lookup( descriptionId );

        if( pWrapWidth > 0 ) {
            lDescription = TextFormatter.format( lDescription, pWrapWidth, null, false, 0 );
        }

        return lDescription;
    }

    /** The move that a move learner tool teaches: its region, 0 or less where it teaches none. */
    public final short getLevel() {
        return region;
    }

    /** HP that a healing item restores, read as a percentage of max HP when percentHeal is set. */
    public short hpRestore;
    public boolean percentHeal;
    /** An item that stays in the bag when it is used, so its use is sent with a count of 0. */
    public boolean keepOnUse;
    /** Levels a use gives, PP a use restores to a move, whether a use cures the status, and the
     * happiness a use changes (lowered for a creature of the nature invertKind). */
    public byte levelGain;
    public byte ppGain;
    public byte statusCure;
    public short happinessAmount;
    public RouteKind invertKind;

    // What the server's item updates (SpeciesUpdateReader) tell of an item beyond its record.
    public boolean sendable = true;
    public byte stackMode;
    public short groupId;
    public boolean special, unique, premium;
    public boolean listed = true;
    public byte requiredLevel;
    public ItemOrigin origin;
    public OriginDetail originDetail;
    public RewardGroup[] rewardGroups;
    public short rarityValue;
    public byte tier;
}
