/*
 * Runnable posted by MainThreadCallback to the main looper; it sets the held bitmap on that
 * callback's ImageView.
 */
package com.miralor.glide;

import android.graphics.Bitmap;

class BitmapSetter implements Runnable {
	final Bitmap bitmap;
	final MainThreadCallback owner;
	
	BitmapSetter(MainThreadCallback mainthreadcallback, Bitmap bitmap1) {
		owner = mainthreadcallback;
		bitmap = bitmap1;
	}

	@Override
	public void run() {
		owner.view.setImageBitmap(bitmap);
	}
}
