/*
 * Abstract scene node exposing a settable scale plus alpha and rotation values that can only be
 * read.
 */
package app.ui;

public abstract class ScalableValue extends SceneNode {
    public abstract float getScale();

    public abstract void setScale(float scale);

    public abstract float getAlpha();

    public abstract float getRotation();
}
