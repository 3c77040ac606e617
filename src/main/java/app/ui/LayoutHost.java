/*
 * Keeps one map from a size key to the scale group that listeners naming that size animate.
 */
package app.ui;

import java.util.HashMap;

/**
 * What a listener dispatcher animates: the scale groups of a layout, by the size their listeners
 * name.
 */
public final class LayoutHost {
    public final HashMap<Integer, Object> scaleGroups = new HashMap<>();
}
