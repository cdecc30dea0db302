/*
 * Glide target for bitmap requests that forwards the outcome to an ImageLoader callback: a ready
 * resource is cast to Bitmap and handed to onImageLoaded, and a failure becomes a message for
 * onImageLoadFailed.
 */
package com.miralor.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.miralor.ImageLoader;

final class BitmapTarget extends SimpleTarget {
	final ImageLoader.ImageLoadCallback callback;
	final String url;
	
	BitmapTarget(String url, ImageLoader.ImageLoadCallback callback) {
		this.url = url;
		this.callback = callback;
	}

	public void deliver(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
		callback.onImageLoaded(bitmap);
	}

	@Override
	public void onLoadFailed(Exception exception, Drawable drawable) {
		super.onLoadFailed(exception, drawable);
		// A null exception yields "unknown error"; a non-null one passes on getMessage(), which
		// may itself be null.
		String message = "unknown error";
		if(exception != null) 
			message = exception.getMessage();
		callback.onImageLoadFailed(message);
	}

	@Override
	public void onResourceReady(Object resource, GlideAnimation animation) {
		deliver((Bitmap)resource, animation);
	}
}
