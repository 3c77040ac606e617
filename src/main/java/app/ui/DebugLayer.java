package app.ui;

/**
 * A full-screen layer of the HUD for debug output.
 */
public class DebugLayer extends Widget {
}
