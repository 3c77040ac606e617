/*
 * Pairs a record with the definition found for its key, looked up once at construction. Entries
 * sort case-insensitively by that definition's name.
 */
package app.ui;

public final class NamedEntry implements Comparable {
    public final RecordEntry source;
    public final GlyphRecord name;

    public NamedEntry(RecordEntry source) {
        this.source = source;
        this.name = ItemDefinitions.INSTANCE.find(this.source.getKey());
    }

    @Override
    public final int compareTo(Object o) {
        NamedEntry other = (NamedEntry) o;
        // Lowercasing both names puts "apple" before "Banana", and names that differ only in case
        // compare as 0.
        return this.name.getName().toLowerCase().compareTo(other.name.getName().toLowerCase());
    }
}
