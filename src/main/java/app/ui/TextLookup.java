/*
 * Turns a server event's kind code and short arguments into display text through Strings4; one
 * shared instance serves every caller.
 */
package app.ui;

/**
 * Builds a message of the game's text from what a server event sends: a kind, the Category2 code
 * of the message, and its arguments, the message's block and index first and then the values that
 * fill its placeholders.
 */
public final class TextLookup {
   public static final TextLookup INSTANCE = new TextLookup();

   /** An unknown kind, or fewer than two arguments, gives an empty text. */
   public String compose(byte kind, short[] args) {
      Category2 category = Category2.fromCode(kind);
      if (category == null || args.length < 2) {
         return "";
      }
      // For args {4, 7, 10, 20}, the block is 4, the index is 7 and the values are {10, 20}, boxed
      // as Short. Exactly two arguments give an empty value array.
      Object[] values = new Object[args.length - 2];
      for (int i = 0; i < values.length; ++i) {
         values[i] = args[i + 2];
      }
      return Strings4.fill(Strings4.lookup(category, args[0], args[1]), values);
   }
}
