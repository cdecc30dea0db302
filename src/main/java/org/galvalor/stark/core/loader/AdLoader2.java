/*
 * Finds the ad network adapter named in the request and instantiates it by reflection. It copies
 * the adapter's source tags into the request, registers lifecycle callbacks for rewarded requests,
 * and posts the actual load to the main thread. It returns true only when the load was posted.
 * Each failure reports NATIVE_ADAPTER_NOT_FOUND to the listener and returns false.
 */
package org.galvalor.stark.core.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.galvalor.stark.core.AdLoadCallback;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.BaseCustomNetWork;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.ad.RewardedAdParameter;
import org.galvalor.stark.openapi.ActivityLifecycleRegistry;
import org.galvalor.stark.util.ActivityLifecycleCallbacks;

public class AdLoader2 {
	public static boolean loadAd(@NonNull Context context, @NonNull BaseAdParameter request,
                                 @NonNull AdLoadCallback listener) {
		// A missing class name becomes "", which Class.forName cannot resolve, so it fails through
		// the catch below.
		String className = (request != null && !TextUtils.isEmpty(request.className)) ? request.className : "";
		BaseCustomNetWork work = null;
		try {
			work = CustomNetWorkFactory.createNetWork(className.trim());
		} catch (Exception e) {
            listener.onAdFailed(ErrorCode.NATIVE_ADAPTER_NOT_FOUND);
			return false;
		}

		// Exceptions from isSupport, the tag getters or callback registration are reported as the
		// same adapter-not-found error.
		try {
			if (work == null || !work.isSupport()) {
                listener.onAdFailed(ErrorCode.NATIVE_ADAPTER_NOT_FOUND);
				return false;
			}
			// The request is updated before the load is posted, so the adapter sees its own tags
			// when it loads.
			request.sourceTag = work.getSourceTag();
			request.sourceParseTag = work.getSourceParseTag();

			if (request instanceof RewardedAdParameter) {
				ActivityLifecycleCallbacks lifecycleCallbacks = work.getLifecycleListener();
				if (lifecycleCallbacks != null) {
					ActivityLifecycleRegistry.getInstance(context).addCallback(request.getAdPid(), lifecycleCallbacks);
				}
			}
			// Whatever thread calls this, the adapter's load starts on the main thread in a later
			// message, after this method has returned true.
			new Handler(Looper.getMainLooper())
                    .post(new LoadTask(work, context, request, listener));
			return true;
		} catch (Exception e) {
            listener.onAdFailed(ErrorCode.NATIVE_ADAPTER_NOT_FOUND);
		}

		return false;
	}
}
