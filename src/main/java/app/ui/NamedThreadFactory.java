/*
 * Thread factory that puts every thread in one group owned by the factory. Threads get priority 5
 * and names ThreadPool-1, ThreadPool-2 and so on, counted atomically so concurrent calls never
 * share a number.
 */
package app.ui;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
	public AtomicInteger threadNumber = new AtomicInteger(1);
	public ThreadGroup group;
	public int priority;
	public String prefix;

	public NamedThreadFactory() {
		priority = 5;
		prefix = "ThreadPool";
		group = new ThreadGroup(prefix);
	}

	@Override
	public final Thread newThread(Runnable r) {
		Thread t = new Thread(group, r);
		t.setName(prefix + "-" + threadNumber.getAndIncrement());
		t.setPriority(priority);
		return t;
	}
}
