/*
 * A wire byte maps to its kind through VALUES, built once; index mirrors the ordinal and
 * extraCount tells how many shorts follow each record.
 */
package app.ui;

/**
 * The kinds of record list the server keeps for the player; the byte on the wire is the ordinal.
 * extraCount is the number of extra shorts that follow each record of the kind.
 */
public enum RecordKind {
    GBA_SECRET_BASE(0);

    public static final RecordKind[] VALUES = values();
    public final int index = ordinal();
    public final int extraCount;

    RecordKind(int extraCount) {
        this.extraCount = extraCount;
    }
}
