package app.ui;

import java.util.Comparator;

/**
 * Orders MonsterInfo by icon name. Because the Comparator is raw, other types throw
 * ClassCastException.
 */
public class MoveNameComparator implements Comparator {
    public static final MoveNameComparator INSTANCE = new MoveNameComparator();

    public int compareByName(MonsterInfo first, MonsterInfo second) {
        String name1 = first.getIconName();
        String name2 = second.getIconName();
        return name1.compareTo(name2);
    }

    @Override
    public int compare(Object a, Object b) {
        return this.compareByName((MonsterInfo) a, (MonsterInfo) b);
    }

}
