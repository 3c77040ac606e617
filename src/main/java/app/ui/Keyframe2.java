/*
 * Holds a target object with its time and duration; the pool argument is not stored.
 */
package app.ui;

public final class Keyframe2 {
    public float duration;
    public Object target;
    public float time;

    public Keyframe2(ComponentRegistry pool, Object target, float time2, float duration) {
        this.target = target;
        this.time = time2;
        this.duration = duration;
    }
}
