/*
 * Holds three fixed tables of short IDs with no logic of their own, and callers index into them
 * directly. final fixes only the array references, so a write to an element by any caller is seen
 * by every reader.
 */
package app.ui;

public abstract class ItemIdTables {
    /**
     * 25 entries, not in ascending order, so a lookup by value has to scan rather than binary
     * search.
     */
    public static final short[] ids = {
        5004,
        5003,
        5002,
        5012,
        5016,
        5007,
        5576,
        5013,
        5492,
        5497,
        5014,
        5495,
        5493,
        5496,
        5494,
        5011,
        5498,
        5008,
        5006,
        5500,
        5015,
        5009,
        5005,
        5499,
        5010
    };
    /**
     * 14 entries: a run from 1180 to 1189, then one from 1195 to 1198.
     */
    public static final short[] iconIds = {
        1180,
        1181,
        1182,
        1183,
        1184,
        1185,
        1186,
        1187,
        1188,
        1189,
        1195,
        1196,
        1197,
        1198
    };
    /**
     * 18 two-element rows; in the sixteen rows whose first value runs from 1003 to 1018 the second
     * value is the first plus 26, while the first and last rows break that pattern.
     */
    public static final short[][] pairTable = new short[][] {
        new short[] {
            487,
            1023
        },
        new short[] {
            1003,
            1029
        },
        new short[] {
            1004,
            1030
        },
        new short[] {
            1005,
            1031
        },
        new short[] {
            1006,
            1032
        },
        new short[] {
            1007,
            1033
        },
        new short[] {
            1008,
            1034
        },
        new short[] {
            1009,
            1035
        },
        new short[] {
            1010,
            1036
        },
        new short[] {
            1011,
            1037
        },
        new short[] {
            1012,
            1038
        },
        new short[] {
            1013,
            1039
        },
        new short[] {
            1014,
            1040
        },
        new short[] {
            1015,
            1041
        },
        new short[] {
            1016,
            1042
        },
        new short[] {
            1017,
            1043
        },
        new short[] {
            1018,
            1044
        },
        new short[] {
            1045,
            1046
        }
    };
}
