/*
 * Collects the quad models of a Unit3 subject, or none for any other subject, so that a change of
 * pace reaches all of them.
 */
package app.ui;

/**
 * The pace of a scene's subject: linear is the first of the creature's quads in the battle scene,
 * whose curve speed (property 13 of a timeline step) the scene moves; scaleTo sets the speed of
 * all its quads at once, and defaultScale is the speed that a quad starts with.
 */
public final class SceneTween {
    public final QuadModel[] models;
    public final QuadModel linear;

    public SceneTween(Object subject) {
        this.models = subject instanceof Unit3 ? ((Unit3) subject).models : new QuadModel[0];
        // With no models, linear is null and scaleTo does nothing.
        this.linear = this.models.length > 0 ? this.models[0] : null;
    }

    public void scaleTo(float speed) {
        for (QuadModel model : this.models) {
            model.curveSpeed = speed;
        }
    }

    public float defaultScale() {
        return 1.0F;
    }
}
