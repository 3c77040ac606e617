/*
 * addAndCreate appends the given entry to the list and returns a new TileDescriptor built from the
 * three ints, not the entry it added.
 */
package app.ui;

import java.util.ArrayList;

public abstract class SpriteListUtil {
    public static TileDescriptor addAndCreate(ArrayList list, TileDescriptor entry, int first, int second, int third) {
        list.add(entry);
        return new TileDescriptor(first, second, third);
    }
}
