/*
 * A single, eagerly created instance that hands out placeholder ActionDefs for the spinning model
 * effect.
 */
package app.ui;

/**
 * Makes instances of the spinning model that SpinningModelEffect shows over a tile. No model art ships, so
 * an instance is the blank placeholder model, placed and animated like any other (see ActionBuilder).
 */
public final class Models {
    public static final Models instance = new Models();

    public static Models getInstance() {
        return instance;
    }

    public ActionDef createInstance() {
        // Returns the "fade_marker" placeholder from Assets; no model data is loaded.
        return Assets.placeholder("fade_marker");
    }
}
