/*
 * It has a single abstract method, so a lambda or method reference can implement it.
 */
package app.ui;

/**
 * Takes the choice of a move for a bag entry (MoveSelectTask): the entry's kind, id and priority,
 * and the index of the chosen slot.
 */
public interface SlotDispatcher {
    void fire(byte kind, int id, short priority, short index);
}
