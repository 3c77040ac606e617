package app.ui;

/**
 * The owner that EffectStats keeps; no member of it is read.
 */
public class ItemOwner {
}
