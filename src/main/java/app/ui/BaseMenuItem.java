/*
 * Each item builds its own state table with a null argument and keeps that table for its whole
 * life.
 */
package app.ui;

/**
 * An entry of a menu or a tab bar. Its state table holds its look (hovered, checked), which the
 * title shown for it falls back to.
 */
public abstract class BaseMenuItem {
    public final TimedStateTable stateTable = new TimedStateTable(null);
}
