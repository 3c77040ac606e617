/*
 * Declares a get and set pair for one SlotInfo target.
 */
package app.ui;

/**
 * Holds the slot that an action is aimed at.
 */
public interface Targeted {
    public SlotInfo getTarget();

    public void setTarget(SlotInfo target);
}
