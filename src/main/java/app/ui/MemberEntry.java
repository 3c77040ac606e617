/*
 * A list entry for one member: a named record with an online flag and one Activity that holds its
 * added and last-active times, which the comparators read.
 */
package app.ui;

/**
 * A member row of a friend or guild list, sorted by SortOrder: by name, by the date it was added
 * (DateComparator) and by last activity (ByTimeComparator).
 */
public class MemberEntry extends NamedRecord {

    public boolean online;
    /**
     * Created with the entry and never replaced, so getActivity hands out the live object that
     * callers fill in.
     */
    private final Activity activity = new Activity();

    public MemberEntry(String name) {
        super(new Descriptor(name));
    }

    public final Activity getActivity() {
        return activity;
    }

    /** Times in seconds since the epoch. */
    public static final class Activity {
        public int addedTime;
        public int lastActiveTime;
    }
}
