/*
 * Builds the shared background thread pool, whose threads are named by a prefix.
 */
package org.galvalor.stark.core.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BackgroundExecutor {

	public final static ThreadPoolExecutor backgroundExecutor = newExecutor("stark-background");

	public static ThreadPoolExecutor newExecutor(String namePrefix) {
		// Five core threads; extra threads up to 20 start only once 1024 tasks are queued, and
		// beyond that new tasks are rejected.
		return new ThreadPoolExecutor(5, 20, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(1024),
							new NamedThreadFactory(namePrefix));
	}
}
