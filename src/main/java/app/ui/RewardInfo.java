/*
 * Describes one reward or message argument: kind and type bytes, short args, an int amount and
 * text, plus a mutable group byte. getDescription, which toString also uses, switches on type to
 * turn the args into display text. Most cases look up string ids through Strings4, or names in the
 * item, species, move, map, trainer and status registries. The static labelFormatter can be
 * replaced, and only case 29 calls it. Each constructor fills one payload; the others get EMPTY, 0
 * or an empty string.
 */
package app.ui;

import java.text.NumberFormat;
import java.util.function.BiFunction;

public final class RewardInfo {

    /**
     * Returns string 2365 for ACCOUNT_PC; otherwise it formats string 1119 with the one-based
     * slot, so slot 0 gives "1".
     */
    public static BiFunction<ConstantsKeys, Byte, String> labelFormatter = (gender, slot) -> {
        if (gender == ConstantsKeys.ACCOUNT_PC)
            return Strings4.getString(2365);
        return Strings4.format(1119, "" + (slot + 1));
    };

    public static final short[] EMPTY = new short[0];

    /**
     * Defaults to -1; cases 6, 15, 16, 19, 26 and 28 read it, so it must be set before those types
     * are described.
     */
    public byte group = -1;

    public final byte kind;

    public final byte type;

    public final short[] args;

    public final int amount;

    public final String text;

    /**
     * The second argument becomes type, not group; group stays -1.
     */
    public RewardInfo(byte kind, byte group) {
        super();
        this.kind = kind;
        this.type = group;
        this.args = EMPTY;
        this.amount = 0;
        this.text = "";
    }

    public RewardInfo(byte type, byte category, short... args) {
        super();
        // At least one arg is required; an empty varargs call throws RuntimeException.
        if (args.length < 1)
            throw new RuntimeException();
        this.kind = type;
        this.type = category;
        this.args = args;
        this.amount = 0;
        this.text = "";
    }

    public RewardInfo(byte slot, byte member, String text) {
        super();
        this.kind = slot;
        this.type = member;
        this.args = EMPTY;
        this.amount = 0;
        this.text = text;
    }

    public RewardInfo(byte kind, byte type, int value) {
        super();
        this.kind = kind;
        this.type = type;
        // args[0] is the value cut to a short, so 70000 becomes 4464, while amount keeps the full
        // int for cases 9, 10 and 17.
        this.args = new short[] { (short) value };
        this.amount = value;
        this.text = "";
    }

    public final short getArg(int index) {
        // Empty args yield 0, and an out-of-range index falls back to args[0]; for example, args
        // {7} gives getArg(1) == 7.
        if (args.length < 1)
            return 0;
        if (index < 0 || index >= args.length)
            index = 0;
        return args[index];
    }

    /** The description, as a message that this reward fills in shows it. */
    @Override
    public final String toString() {
        return this.getDescription();
    }

    public final String getDescription() {
        switch (type) {
        case 0:
            return Strings4.getString(ItemRegistry.instance.getOrCreate(getArg(0)).nameId);
        case 1:
            PokemonData pokemon = SpeciesRegistry.getInstance().getById(getArg(0));
            if (pokemon == null)
                return "???";
            return pokemon.getLocalizedName(false);
        case 2:
            return Strings4.getString(MoveRegistry.getInstance().getMove(getArg(0)).nameKey);
        case 3:
            return getArg(0) + "";
        case 4:
            // Arguments 1 to 8 map to the consecutive string ids 300015 to 300022; any other value
            // prints "Badge #" followed by the number.
            switch (getArg(0)) {
            case 1:
                return Strings4.getString(300015);
            case 2:
                return Strings4.getString(300016);
            case 3:
                return Strings4.getString(300017);
            case 4:
                return Strings4.getString(300018);
            case 5:
                return Strings4.getString(300019);
            case 6:
                return Strings4.getString(300020);
            case 7:
                return Strings4.getString(300021);
            case 8:
                return Strings4.getString(300022);
            default:
                return Strings.builder("Badge #").append(getArg(0)).toString();
            }
        case 5:
            return text;
        case 6:
            // The tile lookup runs first; if it finds nothing and group also passes the record
            // check, arg 0 indexes the entries of sprite group number group.
            if (WeaponRules.isTileGroup(group)) {
                MapRecord tile = MapRegistry.instance.getTile(getArg(0));
                if (tile != null)
                    return tile.getDisplayName();
            }
            if (WeaponRules.isRecordGroup(group)) {
                MapRegistry registry = MapRegistry.instance;
                byte cursorGroup = group;
                short spriteId = getArg(0);
                RecordBase record;
                // A negative group, a group past the end of the sprites array, or an empty slot
                // gives no record, and the description ends as "???".
                if (cursorGroup >= 0) {
                    SpriteGroup[] sprites;
                    SpriteGroup sprite;
                    if (cursorGroup >= (sprites = registry.sprites).length) {
                        record = null;
                    } else {
                        record = (sprite = sprites[cursorGroup]) == null ? null : sprite.entries[spriteId];
                    }
                } else {
                    registry.getClass();
                    record = null;
                }
                if (record != null)
                    return record.getName();
            }
            return "???";
        case 7:
            return RangeKind.fromCode((byte) getArg(0)).toString();
        case 8:
            byte value = (byte) getArg(0);
            MessageType messageType;
            if ((messageType = MessageType.BY_ID.get(value)) == null)
                return "ERROR";
            return Strings4.getString(messageType.nameId);
        case 9:
            return Strings4.getString(amount);
        case 10:
            return Matcher2.format(amount, 2);
        case 11:
            return Strings4.getString(getArg(0) + 210000);
        case 12:
            GlyphRecord glyph;
            if ((glyph = ItemDefinitions.INSTANCE.find(getArg(0))) == null)
                return "";
            return glyph.getName();
        case 13:
            return Strings4.getString(getArg(0) + 100100);
        case 14:
            return Strings4.getString(getArg(0) + 270600);
        case 15:
            // The string id is arg 0 plus 190000 plus 120 per group; for example, group 2 and arg
            // 5 give 190245.
            int langOffset = group * 120 + 190000;
            return Strings4.getString(getArg(0) + langOffset);
        case 16:
            TrainerRecord record;
            if ((record = TrainerDatabase.instance.find(group, getArg(0))) == null)
                return "ERROR";
            return record.getName();
        case 17:
            return NumberFormat.getInstance().format(amount) + "";
        case 18:
            return Strings4.resolve(text);
        case 19:
            return LabelFormatter.instance.format(group, (byte) getArg(0), getArg(1));
        case 20:
            StatusTable table = StatusTable.instance;
            FileHeader6 status;
            if ((status = (FileHeader6) table.statuses.get((byte) getArg(0))) == null)
                return "ERROR";
            // A positive second arg selects the long name, otherwise the short one.
            if (getArg(1) > 0)
                return status.name;
            return status.shortName;
        case 21:
            return RangeKind.fromCode((byte) getArg(0)).toString();
        case 22:
            Item2 item = ItemRegistry.instance.getOrCreate(getArg(0));
            // Only items with a positive region show a move name; all others show "--".
            if (item.region > 0) {
                MoveInfo map;
                if ((map = MoveRegistry.getInstance().getMove(item.region)) != null)
                    return Strings4.getString(map.nameKey);
            }
            return "--";
        case 23:
            return Strings.builder("1x ").append(Strings4.getString(ItemRegistry.instance.getOrCreate(getArg(0)).nameId)).toString();
        case 24:
            // The count comes from arg 1 and the item from arg 0, so args {12, 3} yield "3x "
            // followed by item 12's name; with only one arg, getArg(1) falls back to arg 0.
            return NumberFormat.getInstance().format(getArg(1)) + "x " + Strings4.getString(ItemRegistry.instance.getOrCreate(getArg(0)).nameId);
        case 25:
            return Strings4.getString(ItemRegistry.instance.getOrCreate(getArg(0)).pocket.labelId);
        case 26:
            MessageStore store;
            // Reads args[0..2] directly instead of through getArg, so this type needs at least
            // three args.
            if ((store = Strings4.getMessageStore(group, Category2.fromCode((byte) args[0]))) == null)
                return "";
            return store.getString(args[1], 0, args[2]);
        case 27:
            short categoryId = getArg(0);
            ItemCategory category = null;
            // A linear search over ItemCategory.VALUES for the first entry whose code equals arg
            // 0.
            for (ItemCategory item0 : ItemCategory.VALUES) {
                if (item0.code == categoryId) {
                    category = item0;
                    break;
                }
            }
            return Strings4.getString(category.labelId);
        case 28:
            return Strings4.section(group);
        case 29:
            // Goes through the replaceable formatter with ConstantsKeys.PC, so the slot prints one-based
            // unless the formatter is swapped.
            return labelFormatter.apply(ConstantsKeys.PC, (byte) getArg(0));
        default:
            return "";
        }
    }
}
