/*
 * Holds a RowLayout given at construction, and update simply forwards to that layout's update.
 */
package app.ui;

/** A trigger that updates its layout each time it fires. */
public abstract class TriggerBase {
    public final RowLayout main;

    public TriggerBase(RowLayout main) {
        this.main = main;
    }

    public void update() {
        this.main.update();
    }
}
