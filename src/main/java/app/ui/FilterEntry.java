package app.ui;

/**
 * An entry of a list that NameFilter narrows: the monster it shows and whether it is flagged.
 */
public class FilterEntry {
    public boolean flagged;
    public final MonsterInfo info;

    public FilterEntry(MonsterInfo info, boolean flagged) {
        this.info = info;
        this.flagged = flagged;
    }

    public MonsterInfo getInfo() {
        return this.info;
    }
}
