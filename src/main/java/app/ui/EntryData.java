/*
 * Mutable fields with no checks; children is an untyped list created empty for every entry, not
 * only for entries of type 1.
 */
package app.ui;

import java.util.ArrayList;

/**
 * One entry of a list the client sends: its type, key and value; an entry of type 1 also holds
 * child entries.
 */
public final class EntryData {
    public byte type;
    public String key;
    public String value;
    public ArrayList children = new ArrayList();
}
