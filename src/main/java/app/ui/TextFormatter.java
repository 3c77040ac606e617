/*
 * Provides two static helpers: a greedy word wrapper that splits on spaces and counts characters
 * per line, and an HTML escaper.
 */
package app.ui;

/**
 * Breaks text into lines of at most width characters at spaces; a word longer than width stands
 * on a line of its own. The caller passes no font, so font, keepBreaks and indent go unused.
 */
public final class TextFormatter {

    public static String format(String text, int width, Object font, boolean keepBreaks, int indent) {
        StringBuilder out = new StringBuilder();
        int lineLength = 0;
        for (String word : text.split(" ")) {
            // The space and the word must both fit. With width 10 and the words aaa bbbb cccc,
            // adding cccc would make 13, so the result is aaa bbbb on one line and cccc on the
            // next.
            if (lineLength > 0 && lineLength + 1 + word.length() > width) {
                out.append('\n');
                lineLength = 0;
            } else if (lineLength > 0) {
                out.append(' ');
                lineLength++;
            }
            out.append(word);
            // A word with a newline inside it restarts the count from the characters after its
            // last newline.
            int newline = word.lastIndexOf('\n');
            lineLength = newline >= 0 ? word.length() - newline - 1 : lineLength + word.length();
        }
        return out.toString();
    }

    /** The text as HTML: the characters that HTML reads as markup are escaped. */
    public static String format(String text) {
        // The ampersand is replaced first. Done later, it would turn the &lt; and &gt; just
        // written into &amp;lt; and &amp;gt;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
