/*
 * Builds the popup for a map command: ActionBuilder creates a model from set 4 by the given id,
 * and the new model is then moved to the given position.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/** A command entity of one map (its effect): it builds the popup model that offers the command. */
public final class MapCommand {
    public TileSet effect;

    /** The popup model id at the position, in the map's model set (4). */
    public ActionDef createPopup(Vector3 position, int modelId) {
        ActionDef popup = ActionBuilder.getInstance().create((byte) 4, modelId, false);
        popup.transform.setTranslation(position);
        return popup;
    }
}
