/*
 * Mutable holder for a single short code, which stays 0 until assigned.
 */
package app.ui;

public final class ShortHolder {
  public short code;
}
