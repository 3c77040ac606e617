/*
 * Callback that sends one coded action between two units, with flags and a queue.
 */
package app.ui;

public interface ActionSender2
{
    void sendAction(final Unit3 source, final Unit3 target, final boolean firstFlag, final boolean secondFlag, final short code, final boolean thirdFlag, final ActionQueue actionQueue, final EntityFlags entityFlags);
}
