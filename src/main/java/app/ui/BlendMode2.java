/*
 * Declares two blend-mode constants, None and SourceOver, and nothing more.
 */
package app.ui;

public enum BlendMode2 {
    None,
    SourceOver;
}
