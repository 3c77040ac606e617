/*
 * Search form field made of a caption label and a text input whose suggestions come from the item
 * list. Items become text through toText, and the typed text selects the first item whose text
 * equals it, ignoring case. isValid accepts empty text or a matching item. write encodes the
 * matched item with the writer, and read decodes an item with the reader and shows its text.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class SuggestionField implements SearchField
{
    public final Function toText;
    public final List items;
    public BiConsumer writer;
    public Function reader;
    public TextInput editor;
    public Label label;
    public final int messageId;
    
    public SuggestionField(final String caption, final List items, final int messageId, final Function toText, final BiConsumer writer, final Function reader) {
        this.items = items;
        this.messageId = messageId;
        this.toText = toText;
        this.reader = reader;
        this.writer = writer;
        final TextInput editor = new TextInput();
        this.editor = editor;
        this.label = SearchField.createLabel(caption);
        final TextInput textInput;
        (textInput = editor).enableSuggestions();
        // suggests every item whose text starts with the typed prefix, ignoring case
        textInput.setSuggester((prefix, cursor, context) -> {
            // The list is mapped each time the suggester runs, so later changes to it appear. An
            // empty prefix matches every item; the prefix "ap" over Apple, Apricot and Banana
            // gives Apple and Apricot.
            final String[] matches = (String[]) items.stream().map(toText).filter(text -> ((String) text).toLowerCase().startsWith(prefix.toLowerCase())).toArray(String[]::new);
            return new PrefixCompletion(prefix.length(), true, matches);
        });
    }
    
    private boolean matchesText(final Object item) {
        return ((String)this.toText.apply(item)).equalsIgnoreCase(this.editor.text.toString());
    }
    
    public final Object findMatch() {
        // Returns the first match in list order, or null when nothing matches; later duplicates
        // are ignored.
        return this.items.stream().filter(this::matchesText).findFirst().orElse(null);
    }
    
    @Override
    public final Widget[] getSelector() {
        return new Widget[] { this.label, this.editor };
    }
    
    @Override
    public final boolean isValid() {
        if (!this.editor.text.toString().isEmpty()) {
            if (this.findMatch() == null) {
                // The message is shown only when messageId has a string in the table; non-matching
                // text fails either way.
                if (Strings4.table.contains(this.messageId)) {
                    Dialogs.instance.show(-1, Strings4.format(this.messageId, this.editor.text.toString()));
                }
                return false;
            }
        }
        return true;
    }
    
    @Override
    public final void reset() {
        this.editor.setText("", false);
    }
    
    @Override
    public final boolean hasValue() {
        return !this.editor.text.toString().isEmpty();
    }
    
    @Override
    public final void write(final ByteBuffer byteBuffer) {
        // When no item matches, the writer receives null.
        this.writer.accept(byteBuffer, this.findMatch());
    }
    
    @Override
    public final void read(final ByteBuffer byteBuffer) {
        this.editor.setText((String)this.toText.apply(this.reader.apply(byteBuffer)), false);
        this.editor.caret.toEnd();
    }
}
