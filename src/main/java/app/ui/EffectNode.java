/*
 * Takes its sprite regions from the StatusIconSet singleton's action icon once, when the marker is
 * built.
 */
package app.ui;

/**
 * The marker over an entity that can be talked to: the action icon, held by LabelManager.
 */
public final class EffectNode extends SpriteLabel {
    public EffectNode() {
        this.spriteHelper.setRegions(StatusIconSet.getInstance().getActionIcon());
    }
}
