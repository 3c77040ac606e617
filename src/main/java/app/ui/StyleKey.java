/*
 * A plain light record: a Color and a Vector3, each made once and changed in place, plus a float
 * scale that starts at 0.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector3;

/**
 * A point light: its colour, its position in extras and its intensity in scale.
 */
public final class StyleKey {
    public final Color color = new Color();
    public final Vector3 extras = new Vector3();
    public float scale;
}
