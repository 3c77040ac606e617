package app.ui;

/**
 * A full-screen layer at the back of the HUD for the pointer's own marks.
 */
public class CursorLayer extends Widget {
}
