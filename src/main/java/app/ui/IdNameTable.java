package app.ui;

/**
 * Table of ids with a name slot for each.
 */
public final class IdNameTable {

    /**
     * The ids.
     */
    public final int[] codes;

    /**
     * Name for each id, at the same index as {@link #codes}.
     */
    public final String[] names;

    /**
     * Keeps the given array itself; every name starts null, one per id.
     */
    public IdNameTable(int... values) {
        codes = values;
        names= new String[values.length];
    }
}
