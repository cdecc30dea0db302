/*
 * Runnable posted to the main looper by GlideImageLoader.clearCache that clears Glide's memory
 * cache and swallows any exception.
 */
package com.miralor.glide;

import android.content.Context;

import com.bumptech.glide.Glide;

final class MemoryCacheClearer implements Runnable {
	final Context context;
	
	MemoryCacheClearer(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			Glide.get(context).clearMemory();
			return;
		} catch (Exception exception) {
			return;
		}
	}
}
