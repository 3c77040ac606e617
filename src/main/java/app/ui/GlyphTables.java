/*
 * Both fields are final zero-length arrays, so indexing either one with any code throws
 * ArrayIndexOutOfBoundsException; check length before indexing.
 */
package app.ui;

/**
 * The characters that the ROM's text codes stand for, by code: one table for the Chinese ROMs and
 * one for the rest. No file of the project ships them, so both start empty and every code goes to
 * MissingGlyphs until the tables are filled.
 */
public final class GlyphTables {
    public static final char[] zhGlyphs = new char[0];
    public static final char[] defaultGlyphs = new char[0];
}
