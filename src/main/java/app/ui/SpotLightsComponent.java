/*
 * An attribute that carries a list of spot lights under the type id registered as "spotLights"
 * when the class loads. copy builds a new attribute whose list holds the same entries.
 */
package app.ui;

public final class SpotLightsComponent extends Attribute {
    public static final long spotLightsId;
    public final ActorList lights;

    static {
        spotLightsId = Attribute.register("spotLights");
    }

    public SpotLightsComponent() {
        super(SpotLightsComponent.spotLightsId);
        this.lights = new ActorList(1);
    }

    public SpotLightsComponent(final SpotLightsComponent spotLightsComponent) {
        this();
        this.lights.addAll(spotLightsComponent.lights);
    }

    public int hashCode() {
        int i = super.hashCode();
        for (final Object spotLight : this.lights) {
            // Folds each light's hash into the base hash with factor 1237, counting null as 0, so
            // the order of the lights changes the result.
            i = i * 1237 + ((spotLight == null) ? 0 : spotLight.hashCode());
        }
        return i;
    }

    @Override
    public Attribute copy() {
        return new SpotLightsComponent(this);
    }

    @Override
    public int compareTo(final Object o) {
        final Attribute attribute = (Attribute) o;
        final long key = this.type;
        final long key2 = attribute.type;
        return (key < key2) ? -1 : ((key == key2) ? 0 : 1);
    }
}
