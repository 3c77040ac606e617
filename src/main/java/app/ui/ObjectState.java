/*
 * An Entity2 holding an id, a frame and two floats; its color and shape objects are created on
 * first access.
 */
package app.ui;

public final class ObjectState implements Entity2 {
    public int entityId;
    public ObjectCopier effects;
    public EntityShape stats;
    public Frame kind;
    public float radius;
    public float height;

    public ObjectState(Frame kind) { this.kind = kind; }

    public ObjectState(ObjectState other) {
        // The copy copies effects into a new ObjectCopier but shares the same EntityShape
        // reference, and leaves radius and height at 0.
        if (other.effects != null) getColor().copyFrom(other.effects);
        stats = other.stats;
        kind = other.kind;
        entityId = other.entityId;
    }

    @Override public final int getId() { return entityId; }

    @Override
    public final ObjectCopier getColor() {
        if (effects == null) effects = new ObjectCopier();
        return effects;
    }

    @Override
    public final EntityShape getShape() {
        if (stats == null) stats = new EntityShape();
        return stats;
    }

    @Override public final Frame getBody() { return kind; }
    /**
     * getSpeed returns radius and getRadius returns height.
     */
    @Override public final float getSpeed() { return radius; }
    @Override public final float getRadius() { return height; }
}
