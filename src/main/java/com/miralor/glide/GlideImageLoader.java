/*
 * Static entry points over Glide: loadInto shows a URL in an ImageView, preload and loadBitmap
 * both funnel into loadBitmapSized, and clearCache clears the memory and disk caches, each on the
 * thread Glide requires.
 */
package com.miralor.glide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import bolts.Task;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

class GlideImageLoader {

	public static void loadInto(Context context, String title, ImageView image) {
		Glide.with(context).load(title).diskCacheStrategy(DiskCacheStrategy.ALL).into(new DrawableTarget(title, image));
	}

	public static void preload(Context context, String url) {
		loadBitmap(context, url, null);
	}
	
	public static void loadBitmap(Context context, String url, com.miralor.ImageLoader.ImageLoadCallback callback) {
		loadBitmapSized(context, url, callback, -1, -1);
	}
	
	public static void loadBitmapSized(Context context, String url, com.miralor.ImageLoader.ImageLoadCallback callback, int width, int height) {
		
		DrawableTypeRequest builder = Glide.with(context).load(url);
		
		// With no callback there is nothing to deliver to, so the image is only fetched into
		// Glide's cache and any requested size is ignored.
		if(callback == null) {
			builder.preload();
			return;
		}
		BitmapTypeRequest bitmaptyperequest = builder.asBitmap();
		// Both sizes must be non-negative to override; loadBitmap passes -1, -1, and a call like
		// (200, -1) also keeps SimpleTarget's original size.
		if(width > -1 && height > -1)
			bitmaptyperequest.override(width, height);
		bitmaptyperequest.into(new BitmapTarget(url, callback));
	}

	public static void clearCache(Context context) {
		(new Handler(Looper.getMainLooper())).post(new MemoryCacheClearer(context));
		Task.callInBackground(new DiskCacheClearer(context));
	}
}
