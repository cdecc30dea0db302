/*
 * Runs AvidAsyncTasks one at a time in enqueue order: enqueue starts a task only when none is
 * current, and each finished task's callback starts the next.
 */
package ad.session.task;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AvidTaskQueue implements AvidAsyncTask.AvidAsyncTaskListener
{
	private final ArrayDeque<AvidAsyncTask> pendingTasks = new ArrayDeque<AvidAsyncTask>();
	private AvidAsyncTask currentTask = null;
	private final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>();
	/**
	 * Single worker thread, so even through executeOnExecutor only one task body runs at a time.
	 */
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, taskQueue);
	
	private void runNext()
	{
		currentTask = pendingTasks.poll();
		if (currentTask != null)
		{
			currentTask.executeOn(executor);
		}
	}
	
	public void enqueue(AvidAsyncTask task)
	{
		task.setListener(this);
		pendingTasks.add(task);
		if (currentTask == null)
		{
			runNext();
		}
	}
	
	@Override
	public void onTaskFinished(AvidAsyncTask task)
	{
		// Clearing currentTask before runNext lets an empty deque leave the queue idle, so the
		// next enqueue starts at once.
		currentTask = null;
		runNext();
	}
}
