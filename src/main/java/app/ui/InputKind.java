/*
 * Five constants naming kinds of input value, with no fields or behavior.
 */
package app.ui;

public enum InputKind {
   PLAYER_NAME,
   INTEGER,
   STRING,
   TEXT,
   STRING_SELECTION;
}
