/*
 * Lists a record by its id and name, tagged as Record, with the icon the caller passes.
 */
package app.ui;

/** A record of a loaded game's script as the search panel lists it, with the icon that the panel shares. */
public final class RecordSearchEntry extends SearchEntry {
    public RecordSearchEntry(RecordBase record, SpriteFrame icon) {
        super(record.id, record.getName(), icon, "Record");
    }
}
