/*
 * Decodes one table record whose field layout depends on the rom's region, then resolves a sprite
 * record from its level. readBody() reads either region 3's layout or the other one, maps the low
 * three bits of a flags short to a location type, and ends by calling writeBody(). The query
 * methods then answer from areaType, subtype, id and the stored flags, each with its own rules per
 * region.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class TileData extends RecordBase {

    public LocationType areaType;
    public short level, sortKey, slotE, slotF, countA;
    public byte subtype, rarity, tier;
    /** The rom's sprite record that level picks. */
    public RecordBase table;

    public TileData(short tableId, RomBase rom, ByteBuffer buffer) {
        super(tableId, rom, buffer);
    }

    @Override
    public final void readBody() {
        // Region 3 layout: level byte, a skipped byte, sortKey, three skipped shorts, slotE,
        // slotF, a skipped short, countA, subtype, a skipped byte, rarity, tier, and a flags short
        // that stays in flags.
        if (data.getRegion() == 3) {
            level = (short) buffer.get();
            buffer.get();
            sortKey = buffer.getShort();
            buffer.getShort();
            buffer.getShort();
            buffer.getShort();
            slotE = buffer.getShort();
            slotF = buffer.getShort();
            buffer.getShort();
            countA = buffer.getShort();
            subtype = buffer.get();
            buffer.get();
            rarity = buffer.get();
            tier = buffer.get();
            LocationType areaType0;
            // The low three bits choose the location type: 1 city, 2 route, 3 or 6 underground, 4
            // inside, and 0, 5 or 7 unknown. For example, flags 0x0132 has low bits 2 and gives
            // ROUTE.
            switch ((flags = buffer.getShort()) & 7) {
                case 1: {
                    areaType0 = LocationType.CITY;
                    break;
                }
                case 2: {
                    areaType0 = LocationType.ROUTE;
                    break;
                }
                case 3:
                case 6: {
                    areaType0 = LocationType.UNDERGROUND;
                    break;
                }
                case 4: {
                    areaType0 = LocationType.INSIDE;
                    break;
                }
                default: {
                    areaType0 = LocationType.UNKNOWN_0x00;
                    break;
                }
            }
            areaType = areaType0;
        } else {
            // Other regions put a skipped byte before level, put countA right after slotF, and
            // pack rarity and tier instead of storing them as plain bytes.
            buffer.get();
            level = (short) buffer.get();
            buffer.getShort();
            sortKey = buffer.getShort();
            buffer.getShort();
            buffer.getShort();
            buffer.getShort();
            slotE = buffer.getShort();
            slotF = buffer.getShort();
            countA = buffer.getShort();
            subtype = buffer.get();
            buffer.get();
            // The byte is sign-extended before the shift. So 0x10 gives 8, while 0xFE becomes -2,
            // shifts to -1, is masked to 255 and is stored as byte -1.
            rarity = (byte) ((short) buffer.get() >> 1 & 0xff);
            LocationType areaType0;
            switch ((flags = buffer.getShort()) & 7) {
                case 1: {
                    areaType0 = LocationType.CITY;
                    break;
                }
                case 2: {
                    areaType0 = LocationType.ROUTE;
                    break;
                }
                case 3:
                case 6: {
                    areaType0 = LocationType.UNDERGROUND;
                    break;
                }
                case 4: {
                    areaType0 = LocationType.INSIDE;
                    break;
                }
                default: {
                    areaType0 = LocationType.UNKNOWN_0x00;
                    break;
                }
            }
            areaType = areaType0;
            // Tier is bits 4 to 9 of the flags short: for 0x0132, 0x0132 >> 4 = 19, and 19 & 63 =
            // 19.
            tier = (byte) (flags >> 4 & 63);
            // flags is then overwritten by one more sign-extended byte. In these regions hasFlag
            // therefore tests that byte, not the short that gave areaType and tier.
            flags = (short) buffer.get();
            // Ids 343 to 354 have both slots forced to the same fixed value after reading.
            if (id >= 343 && id <= 354) {
                slotE = 1159;
                slotF = 1159;
            }
        }
        // writeBody() runs only after level is set, because it indexes the sprite table with
        // level; level must fall inside that table.
        writeBody();
    }

    @Override
    public final void writeBody() {
        table = data.sprites.entries[level];
    }

    @Override
    public final String getDescription() {
        if (data.getRegion() == 4 && id >= 343 && id <= 354) {
            // For region 4 ids 343 to 354, the suffix comes from string table 429 at id - 327, so
            // id 343 reads entry 16 and id 354 reads entry 27.
            return getName() + " (" + Strings4.lookup(429, id - 327) + ")";
        }
        return getName();
    }

    @Override
    public final LocationType createInstance() {
        return areaType;
    }

    @Override
    public final boolean isUsable() {
        // Region 4 lists eight ids that are always usable, and its other records are usable when
        // inside or underground. Region 3 forces subtype 53 to true and subtypes 56 and 117 to
        // false. Every other record is usable only when inside.
        if (data.getRegion() == 4) {
            switch (id) {
                case 115:
                case 220:
                case 222:
                case 223:
                case 224:
                case 247:
                case 248:
                case 249: {
                    return true;
                }
            }
            return areaType == LocationType.INSIDE || areaType == LocationType.UNDERGROUND;
        }
        if (data.getRegion() == 3) {
            if (subtype == 53) {
                return true;
            }
            if (subtype == 56 || subtype == 117) {
                return false;
            }
        }
        return areaType == LocationType.INSIDE;
    }

    public final boolean isInside() {
        // Uses the same id list as isUsable for region 4, but any other record counts only when
        // INSIDE, and region 3 subtype 53 gets no special case here.
        if (data.getRegion() == 4) {
            switch (id) {
                case 115:
                case 220:
                case 222:
                case 223:
                case 224:
                case 247:
                case 248:
                case 249: {
                    return true;
                }
            }
        } else if (data.getRegion() == 3 && (subtype == 117 || subtype == 56)) {
            return false;
        }
        return areaType == LocationType.INSIDE;
    }

    @Override
    public final boolean isStackable() {
        // Region 3 tests the top bits of the flags short (0x8000 here, 0x4000 for tradable).
        // Region 4 tests bit 16 here and bit 8 for tradable, both in the flags byte. Any other
        // region answers false.
        if (data.getRegion() == 3) {
            return hasFlag((short) -32768);
        } else if (data.getRegion() == 4) {
            return hasFlag((short) 16);
        }
        return false;
    }

    @Override
    public final boolean isTradable() {
        if (data.getRegion() == 3) {
            return hasFlag((short) 16384);
        } else if (data.getRegion() == 4) {
            return hasFlag((short) 8);
        }
        return false;
    }

    @Override
    public final Object clone() {
        // The result of copy() is cast to TileData, so copy() has to return one.
        return (TileData) copy();
    }
}
