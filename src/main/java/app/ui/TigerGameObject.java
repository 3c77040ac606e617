package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Tiger model; its transform is the given position moved by a fixed offset.
 */
public final class TigerGameObject extends ActionDef {

    public static final Vector3 offset = new Vector3();

    public TigerGameObject(SceneModel model) {
        super(model, "CNYTigerGameObject", 0.9F, null);
        setActive(true);
    }

    @Override
    public void applyTransform(Vector3 translation) {
        // The result is the translation plus (0.025, 0.25, -0.25), written into one static vector
        // that every instance shares.
        transform.setTranslation(offset.set(
            translation.x, translation.y, translation.z)
            .add(0.025F, 0.25F, -0.25F));
    }
}
