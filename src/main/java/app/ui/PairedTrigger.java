/*
 * Trigger that updates its main RowLayout through the base class and then a second RowLayout on
 * each update call.
 */
package app.ui;

public final class PairedTrigger extends TriggerBase {

    public final RowLayout secondary;

    public PairedTrigger(RowLayout main, RowLayout secondary) {
        super(main);
        this.secondary = secondary;
    }

    @Override
    public final void update() {
        super.update();
        this.secondary.update();
    }

}
