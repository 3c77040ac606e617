/*
 * Samples keyframed animation tracks at a given time and writes or blends the results into scene
 * nodes. applyAnimation walks each SlotHolder of a ModelAnimation and calls interpolateKeyframe.
 * That method uses findKeyframeIndex on each channel's keyframe list. applyAnimation then either
 * sets the node's pose directly or blends into a map of pending per-node Transforms taken from a
 * TransformPool. interpolateKeyframe returns the shared static tempKeyframe, so each result must
 * be used before the next call overwrites it.
 */
package app.ui;

import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;

public class KeyframeInterpolator {
   public static final OpenHashMap tempPose = new OpenHashMap();
   public static final Transform tempKeyframe = new Transform();
   public final TransformPool pool = new TransformPool();
   public final NodeGroup sourceTimeline;
   public boolean dirty = false;

   public KeyframeInterpolator(NodeGroup sourceTimeline) {
      this.sourceTimeline = sourceTimeline;
   }

   // Binary search for the keyframe whose time span contains the given time.
   public static final int findKeyframeIndex(float time, ActorList keyframes) {
      // Returns 0 when the list has fewer than two keyframes, or when time lies before the first
      // or after the last keyframe. Otherwise it narrows low..high until the span from mid to
      // mid+1 holds time. Example with times 0, 1, 2, 3 and time 1.5: high=3 and mid=1. Since 1.5
      // is not above time 2 and not below time 1, it returns 1.
      int high;
      if ((high = keyframes.size - 1) > 0 && !(time < ((Keyframe)keyframes.get(0)).time) && !(time > ((Keyframe)keyframes.get(high)).time)) {
         int low = 0;

         while(low < high) {
            int mid = (low + high) / 2;
            if (time > ((Keyframe)keyframes.get(mid + 1)).time) {
               low = mid + 1;
            } else {
               if (time < ((Keyframe)keyframes.get(mid)).time) {
                  high = mid - 1;
                  continue;
               }

               return mid;
            }
         }

         return low;
      } else {
         return 0;
      }
   }

   /**
    * Samples three channels independently: position from first, rotation from second and colour
    * from third. A null track falls back to the header node's own value, and a track with a single
    * keyframe uses that value as is.
    */
   public static final Transform interpolateKeyframe(SlotHolder holder, float time) {
      Transform result = tempKeyframe;
      Vector3 position = result.position;
      if (holder.first == null) {
         position.set(holder.header.position);
      } else if (holder.first.size == 1) {
         position.set((Vector3)((Keyframe)holder.first.get(0)).value);
      } else {
         int index = findKeyframeIndex(time, holder.first);
         Keyframe current = (Keyframe)holder.first.get(index);
         position.set((Vector3)current.value);
         // When index is the last keyframe there is no next one, so the value stays at that
         // keyframe.
         if (++index < holder.first.size) {
            Keyframe next = (Keyframe)holder.first.get(index);
            float start = current.time;
            // Progress is the fraction of the span already passed. With current at 1.0, next at
            // 2.0 and time 1.5 it is 0.5, so position lands halfway between the two values.
            float progress = (time - start) / (next.time - start);
            position.lerp((Vector3)next.value, progress);
         }
      }

      Quaternion rotation = result.rotation;
      if (holder.second == null) {
         rotation.set(holder.header.rotation);
      } else if (holder.second.size == 1) {
         rotation.set((Quaternion)((Keyframe)holder.second.get(0)).value);
      } else {
         int index = findKeyframeIndex(time, holder.second);
         Keyframe current = (Keyframe)holder.second.get(index);
         rotation.set((Quaternion)current.value);
         if (++index < holder.second.size) {
            Keyframe next = (Keyframe)holder.second.get(index);
            float start = current.time;
            float progress = (time - start) / (next.time - start);
            // Rotation uses slerp, so the quaternion moves along the sphere instead of being
            // blended component by component.
            rotation.slerp((Quaternion)next.value, progress);
         }
      }

      Vector3 colour = result.colour;
      if (holder.third == null) {
         colour.set(holder.header.colour);
      } else if (holder.third.size == 1) {
         colour.set((Vector3)((Keyframe)holder.third.get(0)).value);
      } else {
         int index = findKeyframeIndex(time, holder.third);
         Keyframe current = (Keyframe)holder.third.get(index);
         colour.set((Vector3)current.value);
         if (++index < holder.third.size) {
            Keyframe next = (Keyframe)holder.third.get(index);
            float start = current.time;
            float progress = (time - start) / (next.time - start);
            colour.lerp((Vector3)next.value, progress);
         }
      }

      return result;
   }

   /**
    * When poses is null, each animated node's pose is overwritten with its sample. Otherwise poses
    * maps nodes to pending Transforms that are blended by alpha. Missing entries are created from
    * the pool, and nodes already in poses that this animation does not touch move toward their own
    * position, rotation and colour.
    */
   public static void applyAnimation(OpenHashMap poses, TransformPool transformPool, float alpha, ModelAnimation slot, float time) {
      if (poses == null) {
         ItemIterator iterator = slot.nodeAnimations.iterator();

         while(iterator.hasNext()) {
            SlotHolder holder = (SlotHolder)iterator.next();
            SceneNode instance = holder.header;
            instance.updated = true;
            Transform transform = interpolateKeyframe(holder, time);
            instance.pose.set(transform.position, transform.rotation, transform.colour);
         }
      } else {
         AbstractIterator instances = poses.pairIterator();

         // Clears updated on every node already in poses, so the final pass can tell which of them
         // this animation did not reach.
         while(instances.hasNext()) {
            ((SceneNode)instances.next()).updated = false;
         }

         ItemIterator iterator = slot.nodeAnimations.iterator();

         while(iterator.hasNext()) {
            SlotHolder holder = (SlotHolder)iterator.next();
            SceneNode instance = holder.header;
            instance.updated = true;
            Transform transform = interpolateKeyframe(holder, time);
            Object found = null;
            int index;
            // A negative index means the node has no pending Transform yet.
            if ((index = poses.findIndex(instance)) >= 0) {
               found = poses.values[index];
            }

            Transform existing;
            if ((existing = (Transform)found) != null) {
               // A weight of (almost) one copies the sampled transform instead of blending.
               if (alpha > 0.999999F) {
                  existing.set(transform.position, transform.rotation, transform.colour);
                  continue;
               }

               existing.position.lerp(transform.position, alpha);
               existing.rotation.slerp(transform.rotation, alpha);
               existing.colour.lerp(transform.colour, alpha);
               continue;
            }

            // A new entry starts from the node's own position, rotation and colour and moves alpha
            // of the way toward the sample. With alpha 0.25, a position of 0 sampled at 4 becomes
            // 1.
            Transform created;
            if (alpha > 0.999999F) {
               created = ((Transform)transformPool.obtain()).set(transform.position, transform.rotation, transform.colour);
            } else {
               created = ((Transform)transformPool.obtain()).set(instance.position, instance.rotation, instance.colour);
               created.position.lerp(transform.position, alpha);
               created.rotation.slerp(transform.rotation, alpha);
               created.colour.lerp(transform.colour, alpha);
            }

            poses.put(instance, created);
         }

         // Nodes whose updated flag is still false were in poses but not in this animation. Their
         // pending Transform moves alpha of the way toward the node's own values, and the flag is
         // set true again.
         KeyIterator entries = poses.keyIterator();

         while(entries.hasNext()) {
            MapEntry entry = (MapEntry)entries.next();
            SceneNode instance = (SceneNode)entry.key;
            if (!instance.updated) {
               instance.updated = true;
               Transform transform = (Transform)entry.value;
               transform.position.lerp(instance.position, alpha);
               transform.rotation.slerp(instance.rotation, alpha);
               transform.colour.lerp(instance.colour, alpha);
            }
         }
      }
   }
}
