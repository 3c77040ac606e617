/*
 * Enum of three constants named for 32, 64 and 128, in that order.
 */
package app.ui;

public enum BitWidth {
   _32,
   _64,
   _128;
}
