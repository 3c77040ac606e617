/*
 * Wraps a Descriptor that is fixed for the record's lifetime. Its name is final, while seats and
 * status can change and start at 0, so comparators see the current counts.
 */
package app.ui;

/**
 * A row of a sortable list. Its descriptor holds what the sort keys compare: the name
 * (NameComparator), and for a table row its seats taken (SeatsComparator) and status
 * (StatusComparator).
 */
public class NamedRecord {

    private final Descriptor descriptor;

    public NamedRecord(Descriptor descriptor) {
        this.descriptor = descriptor;
    }

    public final Descriptor getDescriptor() {
        return descriptor;
    }

    public static final class Descriptor {
        public final String name;
        public int seats;
        public int status;

        public Descriptor(String name) {
            this.name = name;
        }
    }
}
