/*
 * Immutable holder of a flag byte, an int timestamp and a short level.
 */
package app.ui;

public final class ItemStat {

  public final byte flags;
  public final int timestamp;
  public final short level;

  public ItemStat(byte flags, int timestamp, short level) {
    this.flags = flags;
    this.timestamp = timestamp;
    this.level = level;
  }
}
