package app.ui;

/**
 * A notice that the HUD stacks above the chat input at the bottom right.
 */
public class NoticePanel extends WindowWidget {
}
