package app.ui;

/**
 * A shortcut slot of the HUD toolbar; an inventory drag highlights it or fades it through the
 * widget's state table and fader.
 */
public class ToolbarSlot extends Widget {
}
