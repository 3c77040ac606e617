/*
 * Holds two poses created with the skeleton, each owning its own ActorList of bones; the fields
 * are final, so the lists are filled rather than replaced.
 */
package app.ui;

/**
 * The bones of a model in its first and its last pose: the objects of the model file, which its
 * animations move.
 */
public final class Skeleton {
    public final Pose startPose = new Pose();
    public final Pose endPose = new Pose();

    public static final class Pose {
        public final ActorList bones = new ActorList();
    }
}
