/*
 * Holds an anchor frame and an x/y offset from it. All three fields stay mutable after
 * construction.
 */
package app.ui;

public final class Placement extends Transform2 {

  public Frame anchor;
  public float offsetX;
  public float offsetY;

  public Placement(Frame anchor, float offsetX, float offsetY) {
    this.anchor = anchor;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }
}
