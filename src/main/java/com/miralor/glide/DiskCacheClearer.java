/*
 * Callable run by GlideImageLoader.clearCache as a bolts background task to clear Glide's disk
 * cache, which Glide requires to happen off the main thread; any exception is swallowed.
 */
package com.miralor.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.util.concurrent.Callable;

final class DiskCacheClearer implements Callable {
	final Context context;
	
	DiskCacheClearer(Context context) {
		this.context = context;
	}

	public Void clear() throws Exception {
		try {
			Glide.get(context).clearDiskCache();
		} catch (Exception exception) {
		}
		return null;
	}

	@Override
	public Object call() throws Exception {
		return clear();
	}
}
