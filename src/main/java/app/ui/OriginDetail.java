/*
 * A static map shared by all callers, from a byte code to an origin detail; nothing here fills it.
 */
package app.ui;

/**
 * The detail of an item's origin (origin 5), by code. No file ships the table of details, so it
 * starts empty and a detail reads as none.
 */
public final class OriginDetail {
    public static final ByteObjectMap BY_CODE = new ByteObjectMap();
}
