/*
 * Cursor over an expression string, with a whitespace skipper and an error helper that reports the
 * current character or end of input.
 */
package app.ui;

import java.text.ParseException;

import lombok.SneakyThrows;

public final class ExpressionParser {
    public final String text;

    public int position;


    public ExpressionParser(String term) {
        this.text = term;
    }

    public final char peek() {
        // No bounds check: at or past the end this throws StringIndexOutOfBoundsException, so
        // callers test position first.
        return text.charAt(position);
    }

    @SneakyThrows
    public final void throwUnexpected() {
        String message = "end of expression";

        if (position < text.length())
            message = Strings.builder("'").append(peek()).append("' at ").append(position + 1).toString();

        throw new ParseException(Strings.builder("Unexpected ").append(message).toString(), position);
    }

    // returns whether any input is left after the whitespace
    public final boolean skipWhitespace() {
        while (position < this.text.length() && Character.isWhitespace(peek()))
            position++;
        return position < this.text.length();
    }
}
