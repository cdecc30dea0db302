/*
 * Activity that shows a postitial ad space chosen by the int extra "LOADED_AD". onCreate looks up
 * the AdSpace and session for that id and attaches the activity to the space. It finishes at once
 * when the id is missing, the space is null or closed, or setup throws. The back key closes the
 * activity, onDestroy destroys the attached space, and onPause posts a PostitialRunnable to the
 * main looper.
 */
package com.welrenex.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;

import com.welrenex.android.AdEventListener2;

import welrenex.AdSessionManager;
import welrenex.AdSpace;
import welrenex.AdSpaceManager;
import welrenex.LogFactory;
import welrenex.Logger;
import welrenex.MainThreadHandler;
import welrenex.PostitialRunnable;

public class PostitialActivity extends Activity {

	public static Logger getLogger() {
		return logger;
	}

	public final static Logger logger = LogFactory.getLogger(PostitialActivity.class);

	public static AdSpace getAdSpace(PostitialActivity act) {
		return act.adSpace;
	}

	public AdEventListener2 adSession;
	public AdSpace adSpace;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		logger.debug("onKeyDown postitial 2 " + event.getKeyCode());
		// The activity finishes on back, but the event is still passed to super, which routes it
		// on to onKeyDown.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			finish();
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onBackPressed() {
		logger.debug("onBackPressed postitial");

		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate postitial");
		try {
			// requestWindowFeature has to run before any content is set, which is why it comes
			// ahead of super.onCreate.
			this.requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			Intent intent = getIntent();
			int sessionId = intent.getIntExtra("LOADED_AD", -1);

			logger.debug("loaded ad session " + sessionId);
			// -1 is the default for a missing extra, so an intent without "LOADED_AD" closes the
			// activity.
			if (sessionId == -1) {
				logger.debug("session -1");
				finish();
				return;
			}

			logger.debug("getting postitial session " + sessionId);
			adSpace = AdSpaceManager.getAdSpace(sessionId);
			if (adSpace == null || adSpace.isClosed()) {
				logger.debug("space was null or closed " + adSpace);
				finish();
				return;
			}

			adSession = AdSessionManager.getSession(sessionId);

			adSpace.attach(this);

		} catch (Throwable t) {
			logger.error("ERROR:", t);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		logger.debug("onDestroy postitial");
		logger.debug("onDestroy2");

		try {
			// adSpace stays null when onCreate finished early; the resulting exception is caught
			// and logged here.
			adSpace.destroy();
		} catch (Throwable t) {
			logger.error("ERROR:", t);
		}
		finish();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		logger.debug("onKeyDown postitial " + keyCode);

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returning true consumes every key press, not only back.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		logger.debug("onPause postitial");

		MainThreadHandler h = new MainThreadHandler(Looper.getMainLooper());
		h.post(new PostitialRunnable(this));

	}
}
