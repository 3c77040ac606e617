/*
 * Creates threads that all share one fixed name and are marked daemon, so they do not keep the JVM
 * alive.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {
  public final String threadName;

  public DaemonThreadFactory(String name) {
    this.threadName = name;
  }

  @Override
  public final Thread newThread(Runnable command) {
    Thread thread = new Thread(command, this.threadName);
    thread.setDaemon(true);
    return thread;
  }
}
