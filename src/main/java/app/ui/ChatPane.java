/*
 * Builds the HUD's chat frame from a column of label lines above a one-line input row.
 * Construction sizes and places it from ClientSettings and wires Enter to send. onRefresh rebuilds
 * the labels from ChatLog under the log's message lock, and the new labels get their places only
 * from layoutChildren, which stacks them upward from the input. Dropped units and items reach the
 * input as link tokens through appendLink.
 */
package app.ui;

import com.badlogic.gdx.Input;

/**
 * The HUD's chat frame; its input is what keeps the keyboard while the player types. The collapsed chat button stands for it while it is hidden.
 * Return sends the typed line; the lines of the chat log (ChatLog) that fit show above the input.
 */
public class ChatPane extends Widget {
    public final Button frameButton;
    public final GameHud hud;
    public final TextInput focused = new TextInput();
    /** The row that holds the input; a unit or item dropped on it is linked into the text. */
    public final Layout owner = new Layout();
    /** Cleared while the HUD resizes and moves the pane. */
    public boolean layoutPending = true;
    /** The chat log's last lines, oldest on top. */
    public final Widget lines = new Widget();

    public ChatPane(final Button frameButton, final GameHud hud) {
        this.frameButton = frameButton;
        this.hud = hud;
        this.setName("chatframe");
        // The chat frame's place in the settings, as the HUD's layoutWindows sets it on desktop: Y counts from the bottom.
        this.setFrameSize(ClientSettings.chatFrameWidth, ClientSettings.chatFrameHeight);
        // Runs after setFrameSize because it reads this.height; with a 720-pixel-high screen, a
        // 200-pixel frame and chatFrameY 0 the pane's y is 520, flush with the bottom edge.
        this.setPosition(ClientSettings.chatFrameX, GameClient.clientHolder.getHeight() - this.height + ClientSettings.chatFrameY);
        this.owner.addChild(this.focused);
        this.addChild(this.lines);
        this.addChild(this.owner);
        // Only the Enter key code triggers send; the listener ignores every other key.
        this.focused.addListener(key -> {
            if (key == Input.Keys.ENTER) {
                this.send();
            }
        });
    }

    /**
     * Sends the typed line through the session as normal chat (a command runs instead) and empties
     * the input; gives GameSession.sendChatMessage's answer, 0 for an empty line.
     */
    public int send() {
        final String line = this.focused.text.toString();
        // The input is emptied before the send, so it ends up empty whatever sendChatMessage
        // returns.
        this.focused.setText("", false);
        return GameClient.gameHandle.sendChatMessage(MessageType.NORMAL, line, "", true);
    }

    /** Hiding the pane takes the keyboard from its input, so that the HUD's keys work again. */
    @Override
    public void setVisible(final boolean visible) {
        super.setVisible(visible);
        // Focus is dropped only while the input holds it, so hiding the pane leaves another
        // widget's focus alone.
        if (!visible && this.focused.hasFocus()) {
            EventBus.focus(null);
        }
    }

    /** Shows the chat log's last lines that fit above the input. */
    @Override
    public void onRefresh() {
        this.lines.clearChildren();
        final int lineHeight = TextRenderer.getDefault().getLineHeight();
        final ChatLog log = ChatLog.INSTANCE;
        synchronized (log.messages) {
            // One line height is kept for the input: a 200-pixel pane with 16-pixel lines shows at
            // most 200/16 - 1 = 11 lines, the last 11 of the log; a pane shorter than two lines
            // shows none.
            final int count = Math.min(log.messages.size(), Math.max(0, this.height / lineHeight - 1));
            for (int i = log.messages.size() - count; i < log.messages.size(); i++) {
                final ChatMessage message = (ChatMessage) log.messages.get(i);
                // A message with an empty sender name shows its text alone, without the "name: "
                // prefix.
                this.lines.addChild(new Label(message.senderName.isEmpty() ? message.text : message.senderName + ": " + message.text));
            }
        }
    }

    /** The input along the bottom, the lines above it. */
    @Override
    public void layoutChildren() {
        final int lineHeight = TextRenderer.getDefault().getLineHeight();
        this.owner.setSize(this.width, lineHeight);
        // Widget y grows downward here, so this puts the input row along the pane's bottom edge.
        this.owner.setPosition(this.x, this.y + this.height - lineHeight);
        this.focused.setSize(this.width, lineHeight);
        this.focused.setPosition(this.x, this.owner.y);
        this.lines.setSize(this.width, this.height - lineHeight);
        this.lines.setPosition(this.x, this.y);
        for (int i = 0; i < this.lines.getChildCount(); i++) {
            final Widget line = this.lines.getChild(i);
            line.setSize(this.width, lineHeight);
            // The last label sits one line above the input and earlier ones climb from there: with
            // three labels, 16-pixel lines and the input at y 184, they land at 136, 152 and 168.
            line.setPosition(this.x, this.owner.y - (this.lines.getChildCount() - i) * lineHeight);
        }
    }

    /** Links a dropped unit into the message being typed. */
    public void setSelectedUnit(final UnitCard unit) {
        this.appendLink("{M:" + unit.id + "}");
    }

    /** Links a dropped item into the message being typed. */
    public void setTarget(final ItemEntry2 item) {
        if (item != null) {
            this.appendLink("{I:" + item.def.id + "}");
        }
    }

    public void appendLink(final String link) {
        // The link goes at the end of the text, and the input takes the keyboard so typing can go
        // on right after the drop.
        this.focused.setText(this.focused.text.toString() + link, false);
        EventBus.focus(this.focused);
    }

    public void setFrameSize(final int width, final int height) {
        this.setSize(width, height);
    }

    public void setFrameLocked(final boolean locked) {
        this.locked = locked;
    }
}
