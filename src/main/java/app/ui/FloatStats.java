/*
 * Keeps running statistics over float samples. Every sample updates count, total, the overall
 * average and latest. When built with a capacity above 1, a circular window also gives a smoothed
 * mean, which becomes value. Min and max follow value, so with a window they track the smoothed
 * means and only start once the window has filled. Reset clears the totals and zeroes the window.
 */
package app.ui;

public final class FloatStats implements Resettable {
   public final FloatQueue window;
   public int count;
   public float total;
   public float min;
   public float max;
   public float average;
   public float latest;
   public float value;

   public FloatStats(int capacity) {
      super();
      // A capacity of 0 or 1 gives no window, so value is just the latest sample and min and max
      // follow raw samples.
      FloatQueue queue = capacity > 1 ? new FloatQueue(capacity) : null;
      this.window = queue;
      this.reset();
   }

   public void add(float sample) {
      this.latest = sample;
      float mean = (this.total += sample) / ++this.count;
      this.average = mean;
      FloatQueue queue;
      if ((queue = this.window) != null) {
         float[] values;
         if (queue.size < (values = queue.values).length) {
            queue.size++;
         }

         // The index wraps to 0 after the last slot, so once the window is full the oldest entry
         // is overwritten.
         values[queue.index++] = sample;
         if (queue.index > values.length - 1) {
            queue.index = 0;
         }

         // the smoothed value is only reported once the queue is full
         if (queue.size >= values.length) {
            float sum = 0.0F;
            float[] all = queue.values;
            for(int i = 0; i < all.length; ++i) {
               sum += all[i];
            }

            queue.mean = sum / all.length;
            sample = queue.mean;
         } else {
            sample = 0.0F;
         }
      }

      this.value = sample;
      FloatQueue current;
      // Example with capacity 3 and samples 1, 2, 3: the first two leave value at 0 and min and
      // max untouched, and the third gives value 2, so min and max both become 2.
      if ((current = this.window) == null || current.size >= current.values.length) {
         if (sample < this.min) {
            this.min = sample;
         }

         if (sample > this.max) {
            this.max = sample;
         }
      }
   }

   @Override
   public void reset() {
      this.count = 0;
      this.total = 0.0F;
      this.min = Float.MAX_VALUE;
      this.max = -3.4028235E38F;
      this.average = 0.0F;
      this.latest = 0.0F;
      this.value = 0.0F;
      FloatQueue queue;
      if ((queue = this.window) != null) {
         queue.size = 0;
         queue.index = 0;
         float[] values = queue.values;
         for(int i = 0; i < values.length; ++i) {
            values[i] = 0.0F;
         }
      }
   }

   @Override
   public String toString() {
      return Strings.builder("FloatCounter{count=")
         .append(this.count)
         .append(", total=")
         .append(this.total)
         .append(", min=")
         .append(this.min)
         .append(", max=")
         .append(this.max)
         .append(", average=")
         .append(this.average)
         .append(", latest=")
         .append(this.latest)
         .append(", value=")
         .append(this.value)
         .append('}')
         .toString();
   }
}
