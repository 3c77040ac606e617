/*
 * A mutable tree node that ConfigSink.toNode fills, linking children both ways and counting them
 * in size.
 */
package app.ui;

/**
 * A node of a parsed config tree: its name under its parent, its kind and value, its children as
 * a linked list from firstChild, and its siblings.
 */
public final class ConfigNode {
    public String name;
    public ValueType type;
    public String value;
    public ConfigNode firstChild;
    public ConfigNode next;
    public ConfigNode previous;
    public int size;

    /** The child with this name, or null. */
    public ConfigNode getChild(final String name) {
        // Linear scan; among duplicate names the first child wins, and a null name throws
        // NullPointerException.
        for (ConfigNode child = this.firstChild; child != null; child = child.next) {
            if (name.equals(child.name)) {
                return child;
            }
        }
        return null;
    }

    /**
     * Null for object and array nodes, which toNode gives no value.
     */
    public String asString() {
        return this.value;
    }
}
