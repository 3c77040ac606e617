/*
 * Appends builder2 into builder1's current group, ends that group and opens a new one.
 */
package app.ui;

public abstract class NodeUtil {
    public static ActorBuilder combineNodes(ActorBuilder builder1, ActorBuilder builder2) {
        return builder1.append(builder2).end().group();
    }
}
