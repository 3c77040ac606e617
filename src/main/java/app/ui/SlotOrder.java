package app.ui;

/**
 * Fixed ordering of slot indices
 */
public final class SlotOrder {
        /**
         * Public and mutable; changing this array changes the order for every reader.
         */
        public static int[] slotOrder = {
                4, 2, 3, 5
        };
}
