/*
 * Mutable pair of shorts, stored as first and second in constructor order.
 */
package app.ui;

public final class ShortPair {

  public ShortPair(short quint, short sine) {
    this.first = quint;
    this.second = sine;
  }

  public short first, second;

}
