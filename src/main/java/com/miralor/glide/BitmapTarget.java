package com.miralor.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.miralor.ImageLoader;

final class BitmapTarget extends SimpleTarget {
	final ImageLoader.ImageLoadCallback callback;
	final String url;
	
	BitmapTarget(String s, ImageLoader.ImageLoadCallback imgrequestcallback) {
		url = s;
		callback = imgrequestcallback;
	}

	public void deliver(Bitmap bitmap, GlideAnimation<? super Bitmap> glideanimation) {
		callback.onImageLoaded(bitmap);
	}

	@Override
	public void onLoadFailed(Exception exception, Drawable drawable) {
		super.onLoadFailed(exception, drawable);
		String s = "unknown error";
		if(exception != null) 
			s = exception.getMessage();
		callback.onImageLoadFailed(s);
	}

	@Override
	public void onResourceReady(Object obj, GlideAnimation glideanimation) {
		deliver((Bitmap)obj, glideanimation);
	}
}
