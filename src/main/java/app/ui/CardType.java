/*
 * Three constants with no data; FLAGGED and FLAGGED_ALTERNATE are the two flagged kinds.
 */
package app.ui;

/**
 * A species' card kind. Cards of the two flagged kinds carry flag 2371.
 */
public enum CardType {
   NONE,
   FLAGGED,
   FLAGGED_ALTERNATE
}
