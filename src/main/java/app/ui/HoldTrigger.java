package app.ui;

/**
 * What a held item sets off. Item2.trigger holds it, null for an item without one; no member of it
 * is used yet.
 */
public class HoldTrigger {
}
