/*
 * Entity base class that adds a stored pose byte and a PoseSettings holder whose enabled flag
 * starts false.
 */
package app.ui;

/**
 * An entity that can strike a pose: while its pose settings are enabled, the pose action turns it
 * to the pose its facing gives.
 */
public abstract class PosingEntity extends Entity {
    public final PoseSettings poseSettings = new PoseSettings();
    public byte pose;

    public PosingEntity(int id, BlockSpec data, byte flags) {
        super(id, data, flags);
    }

    /**
     * Only stores the pose; this method neither redraws the entity nor checks enabled.
     */
    public void setPose(byte pose) {
        this.pose = pose;
    }

    public static final class PoseSettings {
        public boolean enabled;
    }
}
