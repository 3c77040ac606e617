package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * The loader of sprite data that GameClient.dataLoader holds; null until it is made.
 */
public class DataLoader {
    /** Scale one on every axis, for transforms that place without scaling. */
    public static final Vector3 unitScale = new Vector3(1.0F, 1.0F, 1.0F);
}
