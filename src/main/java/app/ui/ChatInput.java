/*
 * Wraps one TextInput, reachable as chatBox, in a widget named "chat-input".
 */
package app.ui;

/**
 * The chat input bar of the HUD; the HUD stacks its popups above it.
 */
public class ChatInput extends Widget {
    public final TextInput chatBox = new TextInput();

    public ChatInput() {
        this.setName("chat-input");
        this.addChild(this.chatBox);
    }
}
