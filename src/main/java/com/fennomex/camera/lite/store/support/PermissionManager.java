/*
 * Wraps a PermissionRequester to check or request storage permission, reached through a lazily
 * created shared instance. Companion.getInstance creates that instance on first use with
 * double-checked locking and stores it in the static volatile field through the outer static
 * setter, so later calls return the same object. checkPermission only reads the current permission
 * state, while checkPermissionFromSource asks for it and passes along where the request came from.
 */
package com.fennomex.camera.lite.store.support;

import android.app.Activity;
import android.content.Context;

import com.fennomex.camera.lite.permission.PermissionRequester;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PermissionManager {
	/**
	 * The Context is cast to Activity, so passing a non-Activity context throws
	 * ClassCastException; the result is whatever requestStoragePermission returns when its last
	 * flag is false.
	 */
	public boolean checkPermissionFromSource(Context activity,
			String fromSource) {
		Intrinsics.checkParameterIsNotNull(activity, "activity");
		Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
		return permissionChecker.requestStoragePermission((Activity) activity, fromSource, false);
	}

	public boolean checkPermission(Context context) {
		Intrinsics.checkParameterIsNotNull(context, "context");
		return permissionChecker.hasStoragePermission(context);
	}

	private PermissionRequester permissionChecker;
	private static volatile PermissionManager instance = null;

	public PermissionManager() {
		permissionChecker = new PermissionRequester();
	}

	public static final class Companion {

		public final PermissionManager getInstance() {
			// The first null check skips the lock once the instance exists; the second check,
			// inside the lock, stops two threads that both saw null from each creating a manager.
			if (getCurrentInstance() == null) {
				synchronized(this) {
					if (PermissionManager.Companion.getCurrentInstance() == null) {
						PermissionManager.Companion.setInstance(new PermissionManager());
					}
				}
			}
			PermissionManager instance = getCurrentInstance();
			// After creation the field is non-null, so this branch is reached only if setInstance
			// set it back to null in between.
			if (instance == null) {
				Intrinsics.throwNpe();
				throw null;
			} else {
				return instance;
			}
		}

		public final void setInstance(PermissionManager instance) {
			PermissionManager.setInstance(instance);
		}

		public final PermissionManager getCurrentInstance() {
			return PermissionManager.getInstance();
		}

		private Companion() {
			super();
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	public static final void setInstance(PermissionManager instance) {
		PermissionManager.instance = instance;
	}

	public static final Companion Companion = new Companion(null);

	/**
	 * Returns the raw field without creating anything, so it is null until Companion.getInstance
	 * has run.
	 */
	public static final PermissionManager getInstance() {
		return instance;
	}
}
