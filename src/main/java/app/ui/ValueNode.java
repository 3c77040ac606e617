/*
 * Holds a named node whose integer keys map to ValueOffset objects, which are evaluated against a
 * BufferSource to give int values. getValue and hasValue look a key up in the node's own map and
 * then in its direct parent's map, and getValue throws when neither holds it. copyWithContext
 * makes a copy bound to a new buffer that owns cloned offsets but shares everything else, and it
 * switches on the observer if there is one. The TYPE_ keys and the named graphics keys share one
 * integer key space.
 */
package app.ui;

public final class ValueNode implements Cloneable {
    /**
     * Each TYPE_n constant equals n, running from 0x1 to 0x9b with no constants for 0x2c, 0x39 or
     * 0x42. They serve as keys for the values map, and the named graphics keys start right after
     * them at 0x9c.
     */
    public static final int TYPE_1   = 0x1;
    public static final int TYPE_2   = 0x2;
    public static final int TYPE_3   = 0x3;
    public static final int TYPE_4   = 0x4;
    public static final int TYPE_5   = 0x5;
    public static final int TYPE_6   = 0x6;
    public static final int TYPE_7   = 0x7;
    public static final int TYPE_8   = 0x8;
    public static final int TYPE_9   = 0x9;
    public static final int TYPE_10  = 0xa;
    public static final int TYPE_11  = 0xb;
    public static final int TYPE_12  = 0xc;
    public static final int TYPE_13  = 0xd;
    public static final int TYPE_14  = 0xe;
    public static final int TYPE_15  = 0xf;
    public static final int TYPE_16  = 0x10;
    public static final int TYPE_17  = 0x11;
    public static final int TYPE_18  = 0x12;
    public static final int TYPE_19  = 0x13;
    public static final int TYPE_20  = 0x14;
    public static final int TYPE_21  = 0x15;
    public static final int TYPE_22  = 0x16;
    public static final int TYPE_23  = 0x17;
    public static final int TYPE_24  = 0x18;
    public static final int TYPE_25  = 0x19;
    public static final int TYPE_26  = 0x1a;
    public static final int TYPE_27  = 0x1b;
    public static final int TYPE_28  = 0x1c;
    public static final int TYPE_29  = 0x1d;
    public static final int TYPE_30  = 0x1e;
    public static final int TYPE_31  = 0x1f;
    public static final int TYPE_32  = 0x20;
    public static final int TYPE_33  = 0x21;
    public static final int TYPE_34  = 0x22;
    public static final int TYPE_35  = 0x23;
    public static final int TYPE_36  = 0x24;
    public static final int TYPE_37  = 0x25;
    public static final int TYPE_38  = 0x26;
    public static final int TYPE_39  = 0x27;
    public static final int TYPE_40  = 0x28;
    public static final int TYPE_41  = 0x29;
    public static final int TYPE_42  = 0x2a;
    public static final int TYPE_43  = 0x2b;
    public static final int TYPE_45  = 0x2d;
    public static final int TYPE_46  = 0x2e;
    public static final int TYPE_47  = 0x2f;
    public static final int TYPE_48  = 0x30;
    public static final int TYPE_49  = 0x31;
    public static final int TYPE_50  = 0x32;
    public static final int TYPE_51  = 0x33;
    public static final int TYPE_52  = 0x34;
    public static final int TYPE_53  = 0x35;
    public static final int TYPE_54  = 0x36;
    public static final int TYPE_55  = 0x37;
    public static final int TYPE_56  = 0x38;
    public static final int TYPE_58  = 0x3a;
    public static final int TYPE_59  = 0x3b;
    public static final int TYPE_60  = 0x3c;
    public static final int TYPE_61  = 0x3d;
    public static final int TYPE_62  = 0x3e;
    public static final int TYPE_63  = 0x3f;
    public static final int TYPE_64  = 0x40;
    public static final int TYPE_65  = 0x41;
    public static final int TYPE_67  = 0x43;
    public static final int TYPE_68  = 0x44;
    public static final int TYPE_69  = 0x45;
    public static final int TYPE_70  = 0x46;
    public static final int TYPE_71  = 0x47;
    public static final int TYPE_72  = 0x48;
    public static final int TYPE_73  = 0x49;
    public static final int TYPE_74  = 0x4a;
    public static final int TYPE_75  = 0x4b;
    public static final int TYPE_76  = 0x4c;
    public static final int TYPE_77  = 0x4d;
    public static final int TYPE_78  = 0x4e;
    public static final int TYPE_79  = 0x4f;
    public static final int TYPE_80  = 0x50;
    public static final int TYPE_81  = 0x51;
    public static final int TYPE_82  = 0x52;
    public static final int TYPE_83  = 0x53;
    public static final int TYPE_84  = 0x54;
    public static final int TYPE_85  = 0x55;
    public static final int TYPE_86  = 0x56;
    public static final int TYPE_87  = 0x57;
    public static final int TYPE_88  = 0x58;
    public static final int TYPE_89  = 0x59;
    public static final int TYPE_90  = 0x5a;
    public static final int TYPE_91  = 0x5b;
    public static final int TYPE_92  = 0x5c;
    public static final int TYPE_93  = 0x5d;
    public static final int TYPE_94  = 0x5e;
    public static final int TYPE_95  = 0x5f;
    public static final int TYPE_96  = 0x60;
    public static final int TYPE_97  = 0x61;
    public static final int TYPE_98  = 0x62;
    public static final int TYPE_99  = 0x63;
    public static final int TYPE_100 = 0x64;
    public static final int TYPE_101 = 0x65;
    public static final int TYPE_102 = 0x66;
    public static final int TYPE_103 = 0x67;
    public static final int TYPE_104 = 0x68;
    public static final int TYPE_105 = 0x69;
    public static final int TYPE_106 = 0x6a;
    public static final int TYPE_107 = 0x6b;
    public static final int TYPE_108 = 0x6c;
    public static final int TYPE_109 = 0x6d;
    public static final int TYPE_110 = 0x6e;
    public static final int TYPE_111 = 0x6f;
    public static final int TYPE_112 = 0x70;
    public static final int TYPE_113 = 0x71;
    public static final int TYPE_114 = 0x72;
    public static final int TYPE_115 = 0x73;
    public static final int TYPE_116 = 0x74;
    public static final int TYPE_117 = 0x75;
    public static final int TYPE_118 = 0x76;
    public static final int TYPE_119 = 0x77;
    public static final int TYPE_120 = 0x78;
    public static final int TYPE_121 = 0x79;
    public static final int TYPE_122 = 0x7a;
    public static final int TYPE_123 = 0x7b;
    public static final int TYPE_124 = 0x7c;
    public static final int TYPE_125 = 0x7d;
    public static final int TYPE_126 = 0x7e;
    public static final int TYPE_127 = 0x7f;
    public static final int TYPE_128 = 0x80;
    public static final int TYPE_129 = 0x81;
    public static final int TYPE_130 = 0x82;
    public static final int TYPE_131 = 0x83;
    public static final int TYPE_132 = 0x84;
    public static final int TYPE_133 = 0x85;
    public static final int TYPE_134 = 0x86;
    public static final int TYPE_135 = 0x87;
    public static final int TYPE_136 = 0x88;
    public static final int TYPE_137 = 0x89;
    public static final int TYPE_138 = 0x8a;
    public static final int TYPE_139 = 0x8b;
    public static final int TYPE_140 = 0x8c;
    public static final int TYPE_141 = 0x8d;
    public static final int TYPE_142 = 0x8e;
    public static final int TYPE_143 = 0x8f;
    public static final int TYPE_144 = 0x90;
    public static final int TYPE_145 = 0x91;
    public static final int TYPE_146 = 0x92;
    public static final int TYPE_147 = 0x93;
    public static final int TYPE_148 = 0x94;
    public static final int TYPE_149 = 0x95;
    public static final int TYPE_150 = 0x96;
    public static final int TYPE_151 = 0x97;
    public static final int TYPE_152 = 0x98;
    public static final int TYPE_153 = 0x99;
    public static final int TYPE_154 = 0x9a;
    public static final int TYPE_155 = 0x9b;

    /**
     * namespace, name, kind, flags and displayName are fixed at construction, and every copy made
     * by copyWithContext shares them unchanged.
     */
    public final String namespace;
    public final String name;
    public final byte kind;
    public final byte flags;

    public final String displayName;

    /**
     * getValue and hasValue consult only this direct parent; they never reach a grandparent's
     * values.
     */
    public ValueNode parent;
    /**
     * The buffer each offset is evaluated against. It is null until assigned, and copyWithContext
     * sets it for each copy. getValue uses this node's context even for an offset taken from the
     * parent.
     */
    public BufferSource context;

    /**
     * Maps type keys to offsets; getValue, hasValue and copyWithContext cast every stored value to
     * ValueOffset.
     */
    public IntMap values = new IntMap();

    /**
     * Starts null; copyWithContext activates it on the copy only when it has been set.
     */
    public ValueObserver observer = null;

    /**
     * values starts as a new empty map and context and observer are unset, so a fresh node answers
     * lookups from its parent alone until offsets are added.
     */
    public ValueNode(String namespace, String name, byte kind, byte flags, ValueNode parent, String displayName) {
        this.namespace = namespace;
        this.name = name;
        this.kind = kind;
        this.flags = flags;
        this.displayName = displayName;
        this.parent = parent;
    }

    /**
     * Returns this same node with no conversion, as asRoot does.
     */
    public final ValueNode asChild() {
        ValueNode instance = this;
        return instance;
    }

    public final ValueNode asRoot() {
        ValueNode instance = this;
        return instance;
    }

    public final String getDisplayName() {
        return displayName;
    }

    /**
     * Evaluates the offset for type against this node's context, trying this node's map first and
     * then the parent's. A child without key 0x9e whose parent has one returns the parent's offset
     * evaluated on the child's buffer. When neither holds the key a RuntimeException is thrown, so
     * call hasValue first where absence is possible.
     */
    public final int getValue(int type) {
        ValueOffset offset;
        if ((offset = (ValueOffset) values.get(type)) != null) {
            BufferSource context = this.context;

            long timeSec = System.currentTimeMillis();

            int value = offset.evaluate(context);

            long timeSecAfter = System.currentTimeMillis();

            return value;
        }

        ValueNode parentx;
        if ((parentx = parent) != null) {
            ValueOffset offset2;
            if ((offset2 = (ValueOffset) parentx.values.get(type)) != null) {

                BufferSource context = this.context;

                long timeSec = System.currentTimeMillis();

                int value = offset2.evaluate(context);

                long timeSecAfter = System.currentTimeMillis();

                return value;
            }
        }

        throw new RuntimeException("Undefined offset");
    }

    /**
     * Returns true exactly when getValue would find an offset, using the same own-then-parent
     * lookup but evaluating nothing.
     */
    public final boolean hasValue(int type) {

        ValueOffset offset;
        if ((offset = (ValueOffset) values.get(type)) != null) {
            return true;
        } else {

            ValueNode parentx;
            if ((parentx = parent) != null) {
                ValueOffset offset2;
                if ((offset2 = (ValueOffset) parentx.values.get(type)) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Makes a copy for one buffer. A shallow clone receives the new context, then its values map
     * is replaced by a fresh one holding a clone of every offset, so the copy evaluates
     * independently while still sharing parent, observer and strings with the original.
     */
    public final ValueNode copyWithContext(BufferSource context) {

        try {

            ValueNode instance;

            (instance = (ValueNode) clone()).context = context;

            IntMap intMap = new IntMap();

            IntMap source = values;

            IntMap sourceMap = source;

            // The source map's backing arrays are read directly, from the last index down to 0. A
            // slot whose state byte is 0x1 holds a live entry, and every other slot is skipped.
            byte[] states = source.states;

            int[] keys = sourceMap.keys;
            Object[] objects = sourceMap.values;

            int length = keys.length;
            int remaining = length;

            // copy every occupied slot, deep-cloning its offset
            while (remaining > 0) {
                int i = --remaining;
                if (states[i] == 0x1) {
                    intMap.put(keys[i], ((ValueOffset) objects[i]).clone());
                }
            }

            instance.values = intMap;

            // The clone is shallow, so this is the same observer object the original holds, and
            // activating it here affects the original as well.
            ValueObserver obs = instance.observer;
            if (obs != null) {
                obs.setActive(true);
            }

            return instance;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The keys that the graphics loaders read by name; they follow the numbered ones, and Offsets takes the keys from 0xa9 to 0xb8. */
    public static final int HEADER_OFFSET = 0x9c;
    public static final int PALETTE_OFFSET = 0x9d;
    public static final int SCALE = 0x9e;
    public static final int SPRITE_PADDING = 0x9f;
    public static final int SUB_FRAME_PADDING = 0xa0;
    public static final int HEADER = 0xa1;
    public static final int SECTIONS = 0xa2;
    public static final int TILE_FORMAT = 0xa3;
    public static final int TILE_OFFSET = 0xa4;
    public static final int TILE_SIZE = 0xa5;
    public static final int PALETTE = 0xa6;
    public static final int PIXELS = 0xa7;
    public static final int ALPHA = 0xa8;
    /**
     * DEFAULT and LAYER resume at 0xb9, directly after the 0xa9 to 0xb8 block, so no two keys in
     * this class share a value.
     */
    public static final int DEFAULT = 0xb9;
    public static final int LAYER = 0xba;
}
