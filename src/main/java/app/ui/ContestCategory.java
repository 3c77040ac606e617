package app.ui;

/**
 * The five contest conditions, in the order of a creature's contest bytes.
 */
public enum ContestCategory {
   COOL,
   BEAUTY,
   CUTE,
   SMART,
   TOUGH
}
