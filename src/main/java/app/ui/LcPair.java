/*
 * Holds four state colors and two text layout states, all allocated per instance.
 */
package app.ui;

public final class LcPair {

  public int[] stateColors = new int[4];
  public TextLayoutState[] states = {new TextLayoutState(), new TextLayoutState()};

}
