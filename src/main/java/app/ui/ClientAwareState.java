/*
 * Holds client-side flag state for flag types 0 to 4 and type 10, with a count and a level for
 * each of types 0 to 4. getFlagValue and isFlagSet reject any id that FlagRules.isClientAware
 * refuses. Reads of a state's map are made while holding that map's lock. refreshFlag rebuilds one
 * type's count from the ids listed for it in CLIENT_AWARE_IDS, then derives its level from that
 * count.
 */
package app.ui;

public final class ClientAwareState {

    /**
     * Indexed by flag type 0 to 4. Each row holds nine ids, and refreshFlag counts those with a
     * nonzero value. Rows 3 and 4 list the same ids, with 1365 in a different position.
     */
    public static final short[][] CLIENT_AWARE_IDS;
    static {
        short[][] ids = new short[5][];
        short[] fix00 = new short[9];
        fix00[0] = 2080;
        fix00[1] = 2081;
        fix00[2] = 2082;
        fix00[3] = 2083;
        fix00[4] = 2084;
        fix00[5] = 2085;
        fix00[6] = 2086;
        fix00[7] = 2087;
        fix00[8] = 2092;
        ids[0] = fix00;
        short[] fix01 = new short[9];
        fix01[0] = 2151;
        fix01[1] = 2152;
        fix01[2] = 2153;
        fix01[3] = 2154;
        fix01[4] = 2155;
        fix01[5] = 2156;
        fix01[6] = 2157;
        fix01[7] = 2158;
        fix01[8] = 2175;
        ids[1] = fix01;
        short[] fix02 = new short[9];
        fix02[0] = 1521;
        fix02[1] = 1522;
        fix02[2] = 1523;
        fix02[3] = 1524;
        fix02[4] = 1525;
        fix02[5] = 1526;
        fix02[6] = 1527;
        fix02[7] = 1528;
        fix02[8] = 2400;
        ids[2] = fix02;
        short[] fix03 = new short[9];
        fix03[0] = 1361;
        fix03[1] = 1362;
        fix03[2] = 1365;
        fix03[3] = 1363;
        fix03[4] = 1364;
        fix03[5] = 1366;
        fix03[6] = 1367;
        fix03[7] = 1368;
        fix03[8] = 2404;
        ids[3] = fix03;
        short[] fix04 = new short[9];
        fix04[0] = 1361;
        fix04[1] = 1362;
        fix04[2] = 1363;
        fix04[3] = 1364;
        fix04[4] = 1365;
        fix04[5] = 1366;
        fix04[6] = 1367;
        fix04[7] = 1368;
        fix04[8] = 2404;
        ids[4] = fix04;
        CLIENT_AWARE_IDS = ids;
    }
    /**
     * Eleven slots indexed by flag type. Types 0 to 4 and 10 have states and types 5 to 9 have
     * none.
     */
    public FlagState[] flagStates = new FlagState[]{
        new FlagState(), new FlagState(), new FlagState(), new FlagState(), new FlagState(),
        null, null, null, null, null,
        new FlagState()
    };
    /**
     * For each type 0 to 4, the number of listed ids with a nonzero value as of the last
     * refreshFlag.
     */
    public byte[] flagCounts = new byte[5];
    /**
     * Every level starts at 10 until refreshFlag recomputes it through FlagRules.computeLevel.
     */
    public byte[] flagLevels = new byte[]{10, 10, 10, 10, 10};
    public SparseShortSet flagTracker = new SparseShortSet();

    /**
     * Throws RuntimeException for a flag that is not client-aware. Otherwise it returns the map's
     * stored value for the id.
     */
    public short getFlagValue(final byte flagType, final short flagId) {
        if (!FlagRules.isClientAware(flagType, flagId)) {
            throw new RuntimeException("Attempt to check non-client aware flag.");
        }
        final FlagState set = this.flagStates[flagType];
        synchronized (set.map) {
            return set.map.get(flagId);
        }
    }

    public boolean isFlagSet(final byte flagType, final short flagId) {
        if (!FlagRules.isClientAware(flagType, flagId)) {
            throw new RuntimeException("Attempt to check non-client aware flag. " + flagType + " " + flagId);
        } else if (flagType == 4 && flagId == 1490) {
            return true;
        }
        return this.flagStates[flagType].hasFlag(flagId);
    }

    public byte maxFlagCount() {
        // Starting from 0 means the result is 0 when every count is 0.
        byte maxFlagCount = 0;
        for (int i = 0; i < this.flagCounts.length; ++i) {
            if (this.flagCounts[i] > maxFlagCount) {
                maxFlagCount = this.flagCounts[i];
            }
        }
        return maxFlagCount;
    }

    public byte getFlagLevel(final byte index) {
        // Out-of-range indexes return 100 instead of throwing. For example, index 5 or -1 gives
        // 100.
        if (index < 0 || index >= 5) {
            return 100;
        }
        return this.flagLevels[index];
    }

    public boolean isTracked(final short id) {
        return this.flagTracker.contains(id);
    }

    public boolean isLevelGated(final short entry) {
        switch (entry) {
            case 144:
            case 145:
            case 146:
                // Entries 144 to 146 need at least 8 counted flags of type 0. Entries 243 to 245
                // need type 4 flag 1496, and every other entry gives false.
                return this.flagCounts[0] >= 8;
            case 243:
            case 244:
            case 245:
                return this.isFlagSet((byte) 4, (short) 1496);
        }
        return false;
    }

    /**
     * Recompute the count and level of the specified flag type from its currently set flags.
     */
    public void refreshFlag(final byte flagType) {
        // Type 10 has a state but no count or level slot, so it returns before indexing the
        // five-element arrays.
        if (flagType == 10) {
            return;
        }

        // The count is reset first, so a type with a null or empty id list ends at 0 and still
        // gets its level recomputed.
        this.flagCounts[flagType] = 0;
        final short[] checkedFlagIds = CLIENT_AWARE_IDS[flagType];
        final FlagState set = this.flagStates[flagType];
        if (checkedFlagIds != null && checkedFlagIds.length != 0) {
            int activeStatusCount = 0;
            synchronized (set.map) {
                for (final short id : checkedFlagIds) {
                    // Counting holds the map's lock. For example, three of nine ids with nonzero
                    // values give a count of 3.
                    if (set.map.get(id) != 0) {
                        ++activeStatusCount;
                    }
                }
            }
            this.flagCounts[flagType] = (byte) activeStatusCount;
        }
        // The level is computed after the count is stored, because computeLevel reads that new
        // count.
        this.flagLevels[flagType] = FlagRules.computeLevel(flagType, this.flagCounts[flagType], this.flagStates[flagType]);
    }
}
