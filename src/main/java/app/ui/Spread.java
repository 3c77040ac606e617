/*
 * The constants carry no data; their ordinals run 0 to 2 in the order declared.
 */
package app.ui;

/**
 * How a gradient continues past its last stop: SCALE stretches the stops over the area, REPEAT
 * starts them again, MIRROR runs them back and forth.
 */
public enum Spread {
    SCALE,
    REPEAT,
    MIRROR
}
