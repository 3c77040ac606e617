package app.ui;

/**
 * A window that asks for a confirmation before it sends the colour picked on its palette: it sits
 * on a panel while open, and ShowMessageTask's confirmation takes it off that panel.
 */
public class MessageHost extends Widget {
    /** The panel holding this window; null once it has left it. */
    public Widget panel;
    /** The avatar preview whose selected slot's colour is sent. */
    public PreviewPanel palette;
}
