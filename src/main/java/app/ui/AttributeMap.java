/*
 * A HashMap of text attributes. The copy constructor copies the entries, but the values themselves
 * are shared with the source.
 */
package app.ui;

import java.util.HashMap;

/**
 * The attributes of a text element, by key; a copy starts with the attributes of the one it is made
 * from.
 */
public final class AttributeMap extends HashMap<SlotSprite, Object> {
    public AttributeMap() {
    }

    public AttributeMap(AttributeMap source) {
        super(source);
    }
}
