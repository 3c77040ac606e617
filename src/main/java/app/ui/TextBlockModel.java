/*
 * Mirrors a TextBlock into the label: it registers showText with the block and also calls it once
 * when constructed.
 */
package app.ui;

/**
 * Shows the text of a TextBlock, such as a guild's message of the day, and shows it again each time
 * the block is given a new text.
 */
public final class TextBlockModel extends Label {
    public final TextBlock block;

    public TextBlockModel(TextBlock block) {
        this.block = block;
        block.enqueue(this::showText);
        this.showText();
    }

    public void showText() {
        // A block with no line shows an empty label.
        this.setText(this.block.line == null ? "" : this.block.line.text);
    }
}
