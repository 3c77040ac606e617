package app.ui;

public final class SpawnRule extends ShaderConfig {

    public Environment region;

    public SpawnRule(String identifier, String description, Environment region) {
        super(identifier, description);
        // Every rule gets the same size, speed and priority; only the region differs per instance.
        size = 32;
        speed = 0;
        priority = 1;
        this.region = region;
    }
}
