/*
 * Builds daemon threads at normal priority, naming each with a factory number taken from a static
 * counter shared by every instance and a thread number from the factory's own counter.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GuiThreadFactory implements ThreadFactory {
  public static final AtomicInteger instanceCounter = new AtomicInteger(1);

  public final AtomicInteger threadCounter = new AtomicInteger(1);
  public final String namePrefix;


  /**
   * Constructs the factory to generate gui threads.
   */
  public GuiThreadFactory() {
    this.namePrefix = "GUI-" + instanceCounter.getAndIncrement()
        + "-invokeAsync-";
  }


  @Override
  public Thread newThread(final Runnable runnable) {
    // For example, the first factory's second thread is named GUI-1-invokeAsync-2.
    final Thread thread = new Thread(runnable,
        this.namePrefix + this.threadCounter.getAndIncrement());

    thread.setDaemon(true);
    thread.setPriority(Thread.NORM_PRIORITY);

    return thread;
  }
}
