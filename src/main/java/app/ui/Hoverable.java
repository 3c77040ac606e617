/*
 * Single query for whether the implementing element is hovered.
 */
package app.ui;

public interface Hoverable
{
    boolean isHovered();
}
