/*
 * Declares an empty abstract type with no members or behaviour.
 */
package app.ui;

public abstract class GlVertexModeMap {
}
