/*
 * Masks listed words in a line of chat. It finds each run of letters, lower-cases it and looks it
 * up in the shared word set.
 */
package app.ui;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The chat's word filter: each listed word, whatever its case, is masked with '*' of its length.
 */
public final class WordFilter {
    public static final Set<String> WORDS = new HashSet<>();
    /**
     * Anything that isn't a letter splits words, so "bad!word" is checked as "bad" and "word". A
     * listed word inside a longer run of letters isn't masked.
     */
    private static final Pattern WORD = Pattern.compile("\\p{L}+");

    public static String filter(String text) {
        Matcher m = WORD.matcher(text);
        StringBuilder out = new StringBuilder(text);
        while (m.find()) {
            // Lookups are lower-case, so WORDS must hold its entries in lower case to match.
            if (WORDS.contains(m.group().toLowerCase())) {
                for (int i = m.start(); i < m.end(); i++) {
                    out.setCharAt(i, '*');
                }
            }
        }
        return out.toString();
    }
}
