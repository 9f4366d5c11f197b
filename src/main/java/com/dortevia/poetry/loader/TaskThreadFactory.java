package com.dortevia.poetry.loader;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes the pool threads of NormalAsyncTask, numbered in the order they start.
 */
final class TaskThreadFactory implements ThreadFactory {
	private final AtomicInteger count = new AtomicInteger(1);

	@Override
	public final Thread newThread(Runnable runnable) {
		return new Thread(runnable, "NormalAsyncTask #" + count.getAndIncrement());
	}
}
