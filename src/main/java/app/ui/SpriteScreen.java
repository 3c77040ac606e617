/*
 * Holds one SpriteSet, whose setAction swaps the model shown and turns the old one off first.
 */
package app.ui;

/**
 * A screen that shows one model of a set at a time (its sprites): when a state's animation ends,
 * ScreenStateAction switches it to the next state's model.
 */
public class SpriteScreen {
    public final SpriteSet sprites = new SpriteSet();

    public static final class SpriteSet {
        /** The model shown now. */
        public ActionDef action;

        /** Shows action in place of the one shown, active or not. */
        public void setAction(ActionDef action, boolean active) {
            // Turning the old model off first means a replaced model never stays active; passing
            // the shown model again turns it off and then sets it to active. action must be
            // non-null, or the last line throws.
            if (this.action != null) {
                this.action.setActive(false);
            }
            this.action = action;
            action.setActive(active);
        }
    }
}
