/*
 * Names which side edges apply: neither, left only, right only, or both.
 */
package app.ui;

public enum Edges {
    NONE, LEFT, RIGHT, BOTH
}
