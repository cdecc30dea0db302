/*
 * Wraps the default thread factory and renames each thread it creates to the fixed prefix, adding
 * no counter.
 */
package org.galvalor.stark.core.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

	private final ThreadFactory	defaultFactory	= Executors.defaultThreadFactory();
	private final String		namePrefix;
	private final int			priority;

	public NamedThreadFactory(String namePrefix) {
		this(namePrefix, 0);
	}

	@Override
	public Thread newThread(Runnable r) {
		// The default factory supplies non-daemon threads at normal priority. The name is then
		// overwritten, so all threads from one pool share the same name.
		final Thread default_ = defaultFactory.newThread(r);
		default_.setName(namePrefix);
		return default_;
	}

	public NamedThreadFactory(String namePrefix, int priority) {
		this.namePrefix = namePrefix;
		this.priority = priority;
	}
}
