/*
 * Wraps an Android Handler whose inner ExecHandler keeps only a weak reference to its owner, so
 * queued messages do not keep the owner alive. Each message goes to the callback when there is
 * one, otherwise to dispatchMessage. ChainedRef nodes form a lock-guarded doubly linked list, and
 * each pairs a runnable with a WeakRunnable that unlinks its node before running.
 */
package com.fennomex.recylerviewlib.b;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class WeakHandler {
	/**
	 * Shared by every node so that edits to the list links are serialized.
	 */
	private Lock lock = new ReentrantLock();

	@VisibleForTesting
	final ChainedRef headRef = new ChainedRef(lock, null);
	private final Handler.Callback callback = null;
	private final ExecHandler execHandler = new ExecHandler(this);

	public void dispatchMessage(Message msg) {

	}

	private static class ExecHandler extends Handler {
		private final WeakReference<WeakHandler> ownerRef;

		ExecHandler(WeakHandler owner) {
			ownerRef = new WeakReference<>(owner);
		}

		@Override
		public void handleMessage(@NonNull Message msg) {
			WeakHandler owner = ownerRef.get();
			// If the owner has been collected, the message is dropped.
			if (owner != null) {
				if (owner.callback != null) {
					owner.callback.handleMessage(msg);
				} else {
					owner.dispatchMessage(msg);
				}
			}
		}
	}

	/**
	 * 简单的链表实现
	 */
	private static final class ChainedRef {
		@Nullable
		ChainedRef next;
		@Nullable
		ChainedRef prev;
		@NonNull
		final Runnable runnable;
		@NonNull
		final WeakRunnable weakRunnable;
		@NonNull
		Lock lock;

		/**
		 * The node holds the runnable strongly while its WeakRunnable holds only weak references,
		 * so the task lives as long as the node is reachable.
		 */
		public ChainedRef(@NonNull Lock lock, @NonNull Runnable runnable) {
			this.runnable = runnable;
			this.lock = lock;
			weakRunnable = new WeakRunnable(new WeakReference<>(runnable), new WeakReference<>(this));
		}

		//删除当前节点
		public WeakRunnable remove() {
			// Links the neighbours to each other and clears this node's own links; on a node
			// already unlinked this changes nothing.
			lock.lock();
			try {
				if (next != null) {
					next.prev = prev;
				}
				if (prev != null) {
					prev.next = next;
				}
				next = null;
				prev = null;
			} finally {
				lock.unlock();
			}
			return this.weakRunnable;
		}
	}

	private static final class WeakRunnable implements Runnable {
		private final WeakReference<Runnable> runnableRef;
		private final WeakReference<ChainedRef> chainRef;

		WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<ChainedRef> chainRef) {
			this.runnableRef = runnableRef;
			this.chainRef = chainRef;
		}

		@Override
		public void run() {
			final Runnable runnable = runnableRef.get();
			final ChainedRef chainedRef = chainRef.get();
			// Unlinks before running, so the node leaves the list even if the task throws.
			if (chainedRef != null) {
				chainedRef.remove();
			}
			if (runnable != null) {
				runnable.run();
			}
		}
	}
}
