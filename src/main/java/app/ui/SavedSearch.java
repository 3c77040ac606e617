/*
 * A plain value holder: the constructor stores all three values as given, and getName only reads
 * the name field back.
 */
package app.ui;

/**
 * A market search the player saved: its name, the tab it belongs to and the encoded query.
 */
public final class SavedSearch {
    public final String name;
    public final TargetType category;
    public final byte[] data;

    public SavedSearch(String name, TargetType category, byte[] data) {
        this.name = name;
        this.category = category;
        // The array reference is kept, not copied, so later writes into the caller's array show up
        // here.
        this.data = data;
    }

    public final String getName() {
        return this.name;
    }
}
