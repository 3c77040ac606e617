/*
 * Starts with an empty array, so iterating it before assignment finds nothing instead of null.
 */
package app.ui;

/**
 * The lane definitions of one layout, by lane kind.
 */
public final class LayerDefs {
    public LayerDef[] definitions = new LayerDef[0];
}
