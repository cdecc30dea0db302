/*
 * Holds an activity, overlay settings, a mode and a rotation (-1 until set), and acts as a
 * PathCallback.
 */
package com.fennomex.camera.lite.capture;

import android.app.Activity;

import com.fennomex.camera.lite.callback.PathCallback;
import com.fennomex.camera.lite.overlay.model.OverlayModel;

public class SaveRequestState implements PathCallback {
	private Activity activity;
	private OverlayModel settings;
	private int mode;
	private int rotation = -1;

	public SaveRequestState(Activity activity, OverlayModel settings, int mode) {
		this.activity = activity;
		this.settings = settings;
		this.mode = mode;
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
	}

	/**
	 * Both save notifications have empty bodies, so a saver reporting here causes no further work.
	 */
	@Override
	public void onFileSaved(String path) {
	}

	@Override
	public void onFileSavedWithFlag(String path, boolean front) {

	}
}
