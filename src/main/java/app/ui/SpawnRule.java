package app.ui;

public final class SpawnRule extends ShaderConfig {

    public Environment region;

    public SpawnRule(String identifier, String description, Environment region) {
        super(identifier, description);
        // Every rule gets the same bone, point light and directional light counts; only the region differs per instance.
        numBones = 32;
        numPointLights = 0;
        numDirectionalLights = 1;
        this.region = region;
    }
}
