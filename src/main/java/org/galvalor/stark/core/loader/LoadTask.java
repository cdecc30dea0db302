/*
 * Runnable that AdLoader2 posts to the main looper; it starts the adapter's load with the context,
 * request and callback captured at posting time.
 */
package org.galvalor.stark.core.loader;

import android.content.Context;

import org.galvalor.stark.core.AdLoadCallback;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.BaseCustomNetWork;

final class LoadTask implements Runnable {
	final BaseCustomNetWork work;
	final Context context;
	final BaseAdParameter request;
    final AdLoadCallback listener;

	LoadTask(BaseCustomNetWork work, Context context, BaseAdParameter request, AdLoadCallback listener) {
		this.work = work;
		this.context = context;
		this.request = request;
        this.listener = listener;
	}

	@Override
	public void run() {
        // Runs on the main thread because it is posted through a Handler on the main looper.
        work.safeLoadAd(context, request, listener);
	}
}
