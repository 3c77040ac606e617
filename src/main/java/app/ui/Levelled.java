/*
 * Task queue exposing a settable int value with minimum and maximum bounds.
 */
package app.ui;

public interface Levelled extends TaskQueue
{

    int getValue();

    int getMinValue();

    int getMaxValue();

    void setValue(int value);
}
