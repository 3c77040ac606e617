package app.ui;

/**
 * Data for one keyframe: its time, start and end values, tangent and curve.
 */
public final class Keyframe {
   public float time;
   public float startValue;
   public float endValue;
   public float tangent;
   public ColorValue curve;
   /** A model node track's value at time: a Vector3 or a Quaternion. */
   public Object value;

   public Keyframe() {
   }

   public Keyframe(float time, Object value) {
      this.time = time;
      this.value = value;
   }
}
