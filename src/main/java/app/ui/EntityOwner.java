/*
 * A mutable holder whose entity stays null until something assigns the owner.
 */
package app.ui;

/**
 * Holds the entity that owns a state or a check.
 */
public final class EntityOwner {
  public Unit3 entity;
}
