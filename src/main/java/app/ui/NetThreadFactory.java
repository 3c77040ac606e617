/*
 * Creates daemon threads named NetThread0, NetThread1 and so on; the atomic counter gives
 * concurrent calls distinct numbers, and daemon threads do not keep the JVM alive.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NetThreadFactory
        implements ThreadFactory {

    public AtomicInteger threadCount = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder label = Strings.builder("NetThread").append(this.threadCount.getAndIncrement());
        Thread t = new Thread(runnable, label.toString());
        t.setDaemon(true);
        return t;
    }

}
