/*
 * Wraps a ThreadPoolExecutor whose threads come from NetThreadFactory, plus three OpenHashMap
 * fields created empty. The no-argument constructor passes Integer.MAX_VALUE, which selects the
 * unbounded setup; any other count gives a fixed-size pool.
 */
package app.ui;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor {
   public final OpenHashMap primaryQueue;
   public final OpenHashMap secondaryQueue;
   public final OpenHashMap tertiaryQueue;
   public final ThreadPoolExecutor pool;

   public TaskExecutor() {
      this(Integer.MAX_VALUE);
   }

   public TaskExecutor(int maxThreads) {
      // An unlimited pool keeps no core threads and hands tasks over directly
      boolean unbounded = maxThreads == Integer.MAX_VALUE;
      int coreThreads = unbounded ? 0 : maxThreads;
      long keepAlive = 60L;
      TimeUnit unit = TimeUnit.SECONDS;
      BlockingQueue queue;
      if (unbounded) {
         queue = new SynchronousQueue<>();
      } else {
         // A LinkedBlockingQueue never fills, so the pool never grows past its core size. Setting
         // core equal to max keeps up to maxThreads workers, and extra tasks wait in the queue.
         queue = new LinkedBlockingQueue<>();
      }

      ThreadPoolExecutor executor = new ThreadPoolExecutor(coreThreads, maxThreads, keepAlive, unit, queue, new NetThreadFactory());
      ThreadPoolExecutor executorCopy = executor;
      this.pool = executor;
      // A bounded pool lets its core threads expire after 60 idle seconds.
      executor.allowCoreThreadTimeOut(!unbounded);
      this.primaryQueue = new OpenHashMap();
      this.secondaryQueue = new OpenHashMap();
      this.tertiaryQueue = new OpenHashMap();
   }
}
