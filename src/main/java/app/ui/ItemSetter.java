/*
 * Callback that sets an item from two ints and a SizedEntity.
 */
package app.ui;

public interface ItemSetter
{
    void setItem(final int first, final int second, final SizedEntity sizedEntity);
}
