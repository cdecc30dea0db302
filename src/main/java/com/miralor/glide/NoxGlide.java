package com.miralor.glide;

import android.content.Context;
import android.widget.ImageView;

import com.miralor.ImageLoader;

/**
 * The update library's image loader on Glide: loads into views through DrawableTarget, loads
 * bitmaps for notifications and dialogs through BitmapTarget, and clears both caches.
 */
public class NoxGlide extends ImageLoader {

	private static volatile NoxGlide instance;

	private NoxGlide() {
	}

	public static NoxGlide getInstance() {
		if (instance == null) {
			synchronized (NoxGlide.class) {
				if (instance == null) {
					instance = new NoxGlide();
				}
			}
		}
		return instance;
	}

	@Override
	public void clear(Context context) {
		GlideImageLoader.clearCache(context);
	}

	@Override
	public void load(Context context, String url, int fixedWidth, int fixedHeight) {
		GlideImageLoader.preload(context, url);
	}

	@Override
	public void load(Context context, String url) {
		GlideImageLoader.preload(context, url);
	}

	@Override
	public void loadTo(Context context, String url, ImageView target) {
		GlideImageLoader.loadInto(context, url, target);
	}

	@Override
	public void load(Context context, String url, ImageLoadCallback callback) {
		GlideImageLoader.loadBitmap(context, url, callback);
	}

	@Override
	public void loadTo(Context context, String url, ImageView target, int fixedWidth, int fixedHeight) {
		GlideImageLoader.loadBitmapSized(context, url, new MainThreadCallback(this, context, target), fixedWidth, fixedHeight);
	}

	@Override
	public void load(Context context, String url, ImageLoadCallback callback, int fixedWidth, int fixedHeight) {
		GlideImageLoader.loadBitmapSized(context, url, callback, fixedWidth, fixedHeight);
	}
}
