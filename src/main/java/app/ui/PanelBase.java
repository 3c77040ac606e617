/*
 * Builds an action definition from a scene model under the name "Panel", active from construction;
 * callers then move it through update, which passes the position on to updateTransform.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * A flat model object at a scale, placed at a world position on each update (RotatedPanel turns
 * its own).
 */
public class PanelBase extends ActionDef {

    public PanelBase(SceneModel model, float scale) {
        super(model, "Panel", scale, null);
        this.setActive(true);
    }

    /** Places the panel at the position, keeping its turn. */
    public void update(Vector3 pos) {
        this.updateTransform(pos);
    }
}
