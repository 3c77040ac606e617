/*
 * One row of a creature's move list. The constructor takes the MoveInfo from MoveRegistry, formats
 * power, accuracy and PP as text, and parses the number of a TM item. getIconName gives the
 * display and sort name. getErrorCode turns the learn source into a numeric code: TM numbers above
 * 1000, and fixed thousands for the other learn methods.
 */
package app.ui;

public final class MoveRow {
    public String name;
    public String ppText;
    public byte kind;
    public LearnMethod ownerType;
    public BoxLayout2 firstSkill;
    public Item2 group;
    public BoxLayout2 secondSkill;
    /**
     * Only set for TM items; every other row keeps the default 0.
     */
    public int number;
    public String powerText;
    public String accuracyText;
    public MoveInfo statsRecord;

    public MoveRow(short s, byte kind, LearnMethod petType, Item2 FixtureInfo) {
        // name stays null, and the displayed name comes from getIconName.
        this.name = null;
        // Shares the registry's cached MoveInfo, so it reflects any change made to that entry.
        this.statsRecord = MoveRegistry.getInstance().getMove(s);
        this.kind = kind;
        this.ownerType = petType;
        this.group = FixtureInfo;
        // An hp of 0 is shown as "-".
        this.powerText = this.statsRecord.getHp() == 0 ? "-" : this.statsRecord.getHp() + "";
        // PP is shown as the raw form byte, with no special cases.
        this.ppText = this.statsRecord.getForm() + "";
        // Levels 0 and 101 are both shown as "100".
        this.accuracyText = (this.statsRecord.getLevel() == 0 || this.statsRecord.getLevel() == 101) ? "100" : this.statsRecord.getLevel() + "";
        if (FixtureInfo != null && FixtureInfo.isTm()) {
            try {
                // Keeps only the digits, e.g. "TM24" gives 24. No digits, or more than int can
                // hold, falls back to 0.
                this.number = Integer.parseInt(FixtureInfo.getName().replaceAll("\\D+", ""));
            } catch (NumberFormatException unused) {
                this.number = 0;
            }
        }
    }

    public final String getIconName() {
        return Strings4.lookup(this.statsRecord.nameKey);
    }

    /**
     * An item group takes precedence over ownerType, and a missing ownerType gives -3.
     */
    public final int getErrorCode() {
        // For example, a group that is not a TM gives 1000 even when ownerType is set.
        if (this.group != null) {
            // A TM item gives number + 1001, e.g. TM24 gives 1025. Any other item gives 1000.
            return this.group.isTm() ? this.number + 1001 : 1000;
        }
        if (this.ownerType == null) {
            // -3 is returned only when there is neither a group nor an ownerType.
            return -3;
        }
        // Keyed on ordinal, so reordering the LearnMethod constants changes these codes.
        switch (this.ownerType.ordinal()) {
            case 0:
                return 4000;
            case 1:
                return 2000;
            case 2:
                return 6000;
            case 3:
                return 3000;
            case 4:
                return 1002;
            case 5:
                return 5000;
            case 6:
                return -4;
            default:
                return 1000;
        }
    }
}
