/*
 * Holds game text in two ways. An instance decodes a table of zero-terminated single-byte strings
 * from a buffer. The static side keeps maps: text by id, message blocks and message stores keyed
 * by language or game shifted left eight bits OR'd with a category code, and game names by byte
 * id. Missing ids and out-of-range indices give a default text. format and fill put arguments into
 * {NN} placeholders named by two-digit hex index, and the many one-line methods are aliases of get
 * and format.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.HashMap;

public class Strings4 {
    public String[] strings;

    public Strings4() {
        // A zero-length array, so strings is not null after either constructor.
        this.strings = new String[0];
    }
    
    /**
     * Layout: an int count, then count int offsets, then zero-terminated strings at absolute
     * positions. Offset 0 yields an empty string.
     */
    public Strings4(ByteBuffer buffer) {
        // A negative count makes the array allocation throw NegativeArraySizeException.
        int count = buffer.getInt();
        int len = count;
        int[] textOffsets = new int[count];
        strings = new String[count];
        for (int i = 0; i < len; i++) {
            textOffsets[i] = buffer.getInt();
        }
        char c;
        StringBuilder builder;
        for (int j = 0; j < len; j++) {
            if (textOffsets[j] == 0) {
                strings[j] = "";
            } else {
                builder = new StringBuilder();
	            // Offsets are absolute positions in the buffer; position throws
	            // IllegalArgumentException for one past the limit.
	            buffer.position(textOffsets[j]);
	            while ((c = (char) (buffer.get() & 0xFF)) != 0) builder.append(c);
                // trim drops leading and trailing characters up to a space, so "  Ok \t" becomes
                // "Ok". The buffer is left just past the last string read.
                strings[j] = builder.toString().trim();
            }
        }
    }

    // The game's text by id, filled by put; an id without text reads as "STRING_" and the id.
    public static final HashMap<Integer, String> keys = new HashMap<>();
    public static final Table table = new Table();

    /**
     * Table reads the same keys map, so lookup gives null for a missing id rather than the default
     * that get builds; contains and has are the same test.
     */
    public static final class Table {
        public Object lookup(int id) {
            return keys.get(id);
        }

        public boolean contains(int id) {
            return keys.containsKey(id);
        }

        public boolean has(int id) {
            return keys.containsKey(id);
        }
    }

    public static void put(int id, String text) {
        // A later put for the same id replaces the earlier text. Putting null makes get return the
        // default again.
        keys.put(id, text);
    }

    public static String get(int id) {
        String text = keys.get(id);
        return text == null ? Strings2.joinWithIndex("STRING_", id) : text;
    }

    public static String getOrDefault(int id, String fallback) {
        String text = keys.get(id);
        return text == null ? fallback : text;
    }

    /** Fills each {NN} placeholder (two-digit uppercase hex index) with the argument of that index. */
    public static String fill(String template, Object[] args) {
        // Example: "Hit {00} for {01}" with ("Foo", 12) gives "Hit Foo for 12"; index 10 looks for
        // {0A}. Arguments are filled in index order, so an earlier argument's text that contains a
        // later placeholder gets filled too.
        for (int i = 0; i < args.length; i++) {
            template = template.replace("{" + String.format("%1$02X", i) + "}", String.valueOf(args[i]));
        }
        return template;
    }

    /** The text filled with the arguments; where no text ships, the fallback is followed by the arguments, so the values still show. */
    public static String format(int id, String... args) {
        // Example: a known text "Got {00}" with ("3") gives "Got 3". An unknown id with ("3", "x")
        // gives the default followed by " 3 x".
        return keys.containsKey(id) || args.length == 0 ? fill(get(id), args) : get(id) + " " + String.join(" ", args);
    }

    /** Fills the placeholder numbered indices[i] with args[i]. */
    public static String format(int id, byte[] indices, String[] args) {
        String text = get(id);
        for (int i = 0; i < indices.length && i < args.length; i++) {
            // For a negative byte, %02X prints the unsigned form, so -1 looks for {FF}. The loop
            // stops at the shorter array.
            text = text.replace("{" + String.format("%1$02X", indices[i]) + "}", args[i]);
        }
        return text;
    }

    /** Replaces each {STRING_n} with the text of id n. */
    public static String resolve(String text) {
        java.util.regex.Matcher matcher = java.util.regex.Pattern.compile("\\{STRING_(\\d+)\\}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps any $ or \ in the looked-up text literal. Inserted text is
            // not scanned again, so a {STRING_n} inside it stays as it is.
            matcher.appendReplacement(out, java.util.regex.Matcher.quoteReplacement(get(Integer.parseInt(matcher.group(1)))));
        }
        return matcher.appendTail(out).toString();
    }

    // Message text of each language and Category2 as the language's game data loads it: block, then
    // index. An index outside what is loaded reads "--", as in MessageStore.
    public static final HashMap<Integer, String[][]> messages = new HashMap<>();

    public static String getMessage(byte language, Category2 category, int block, int index) {
        // Example: language 2 with category code 3 gives the key 2 << 8 | 3 = 515.
        String[][] blocks = messages.get(language << 8 | category.code);
        if (blocks == null || block < 0 || block >= blocks.length || blocks[block] == null
                || index < 0 || index >= blocks[block].length) {
            return "--";
        }
        // A null stored at a valid index is returned as null, not "--".
        return blocks[block][index];
    }

    public static String format(byte language, Category2 category, int block, int index, Object... args) {
        return fill(getMessage(language, category, block, index), args);
    }

    /** A message in language 2, the one that the format calls name. */
    public static String lookup(Category2 category, int block, int index) {
        return getMessage((byte) 2, category, block, index);
    }

    // The same lookups under the other names that callers use.
    public static String getString(int id) { return get(id); }
    public static String getText(int id) { return get(id); }
    public static String text(int id) { return get(id); }
    public static String lookup(int id) { return get(id); }
    public static String localize(int id) { return get(id); }
    public static String byId(int id) { return get(id); }
    public static String itemName(int id) { return get(id); }
    public static String lookupName(int id) { return get(id); }
    /**
     * The varargs forms all go through format(id, args). A call with only an id picks the
     * one-argument alias, because Java tries fixed-arity methods first; both give get(id).
     */
    public static String getString(int id, String... args) { return format(id, args); }
    public static String getText(int id, String... args) { return format(id, args); }
    public static String text(int id, String... args) { return format(id, args); }
    public static String lookup(int id, String... args) { return format(id, args); }
    public static String localize(int id, String... args) { return format(id, args); }
    public static String getFormatted(int id, String... args) { return format(id, args); }
    public static String getFormattedSingle(int id, String... args) { return format(id, args); }
    public static String getFormattedArgs(int id, String... args) { return format(id, args); }
    public static String formatText(int id, String... args) { return format(id, args); }
    public static String formatText1(int id, String... args) { return format(id, args); }
    public static String formatArgs(int id, String... args) { return format(id, args); }
    public static String formatWith(int id, String... args) { return format(id, args); }
    public static String formatString(int id, String... args) { return format(id, args); }
    public static String formatArray(int id, String... args) { return format(id, args); }
    public static String formatById(int id, String... args) { return format(id, args); }
    public static String formatAll(int id, String... args) { return format(id, args); }
    public static String formatStrings(int id, String... args) { return format(id, args); }
    public static String formatPair(int id, String... args) { return format(id, args); }
    public static String formatList(int id, String... args) { return format(id, args); }
    public static String formatSingle(int id, String... args) { return format(id, args); }
    public static String formatCount(int id, String... args) { return format(id, args); }
    public static String textWith(int id, String... args) { return format(id, args); }
    public static String textWithArgs(int id, String... args) { return format(id, args); }
    public static String lookupFormatted(int id, String... args) { return format(id, args); }
    public static String formatCompat(int id, byte[] indices, String[] args) { return format(id, indices, args); }
    public static String formatWith(int id, byte[] indices, String[] args) { return format(id, indices, args); }

    /** A message of block and index in the MESSAGES category, as lookup(Category2, block, index). */
    public static String lookup(int block, int index) {
        return lookup(Category2.MESSAGES, block, index);
    }

    /** Part index of a text, as lookup(block, index). */
    public static String textAt(int id, int index) {
        // Java picks lookup(int, int) over the varargs lookup here, so id is used as a block
        // number, not a text id.
        return lookup(id, index);
    }

    // The games' names by id, put as the game data names them; none ships, so the map starts empty
    // and an id without a name reads as its number.
    public static final HashMap<Byte, String> sections = new HashMap<>();

    /** The name of the game with that id, as message texts name it. */
    public static String section(byte id) {
        String name = sections.get(id);
        // String.valueOf gives the signed decimal, so id -3 reads "-3".
        return name != null ? name : String.valueOf(id);
    }

    /** The message stores of each game and Category2, as each game's data loads them; none ships, so it starts empty. */
    public static final HashMap<Integer, MessageStore> messageStores = new HashMap<>();

    public static MessageStore getMessageStore(byte game, Category2 category) {
        // Uses the same key as getMessage; an unknown pair returns null, not a default.
        return messageStores.get(game << 8 | category.code);
    }
}
