/*
 * Holds only a shared public list; adding and removing widgets is left to the code that uses it.
 */
package app.ui;

/**
 * Keeps the widgets that a grid of PlayerSlots has in memory; a ComponentRemover takes a slot's
 * widget out of it again.
 */
public final class EntityManager {
    public final ActorList memory = new ActorList();
}
