/*
 * Holds a public ActorList and a dirty flag, with no behavior.
 */
package app.ui;

public final class StateHolder3 {
  public ActorList store = new ActorList();
  public boolean dirty;

  public StateHolder3() {}
}
