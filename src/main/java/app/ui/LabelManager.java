/*
 * Keeps one Label and one EffectNode per entity id in two IntMaps. Each is created and added as a
 * child the first time its id is shown, and reused after that. Both show methods end in place,
 * which packs the widget and centres it above the given screen point, turning screen y (which
 * grows upward) into widget y (which grows downward).
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * The names over players and the markers over entities that can be talked to (GameClient.labels):
 * a label and a marker per entity id, placed each frame centred above the point the map gives in
 * screen coordinates, and released once the entity is out of view.
 */
public final class LabelManager extends LayoutContainer {
    public final IntMap textNodes = new IntMap();
    public final IntMap effectNodes = new IntMap();

    public LabelManager() {
        this.setName("labels");
    }

    /** Shows the entity's name, or changes it, over the point. */
    public final void showLabel(Entity entity, byte slot, String text, Vector3 position, Faction faction) {
        // A label is reused across frames, and setText runs only when the text has changed. The
        // slot and faction arguments are not read here.
        Label label = (Label) this.textNodes.get(entity.id);
        if (label == null) {
            this.textNodes.put(entity.id, label = new Label(text));
            this.addChild(label);
        } else if (!text.equals(label.getText())) {
            label.setText(text);
        }
        // The label is placed again on every call, so it follows the point as the entity moves.
        this.place(label, position);
    }

    public final void showMarker(Entity entity, Vector3 position, Faction faction) {
        EffectNode marker = (EffectNode) this.effectNodes.get(entity.id);
        if (marker == null) {
            this.effectNodes.put(entity.id, marker = new EffectNode());
            this.addChild(marker);
        }
        this.place(marker, position);
    }

    public final void release(Widget node) {
        this.removeChild(node);
    }

    /** Screen y counts up from the bottom, widget y down from the top. */
    public final void place(Widget node, Vector3 position) {
        // pack must run first, so that the width and height used below match the current text.
        node.pack();
        // Example: a 40x12 label at screen (100, 300) on a 600-pixel-high display lands at x
        // 100-20 = 80 and y 600-300-12 = 288, so its bottom edge sits on the point.
        node.setPosition((int) position.x - node.width / 2, ClientContext.graphics.getHeight() - (int) position.y - node.height);
    }
}
