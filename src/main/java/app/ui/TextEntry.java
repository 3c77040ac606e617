/*
 * Holds two public fields, a style kind and a text, and has no behavior.
 */
package app.ui;

/**
 * One line of a text block: its text and the style kind it is shown in.
 */
public final class TextEntry {
    public int kind;
    public String text;
}
