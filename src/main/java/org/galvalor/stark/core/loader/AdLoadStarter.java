/*
 * Starts an ad load. It picks a callback by ad type that puts the loaded ad into a new AdWrapper
 * and passes that wrapper to the caller's WrapperAdListener. It then checks whether loading is
 * allowed and hands the request to AdLoader2.
 */
package org.galvalor.stark.core.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import org.galvalor.stark.core.AdLoadCallback;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.ErrorCode;
import org.galvalor.stark.core.wrapperads.AdWrapper;
import org.galvalor.stark.core.wrapperads.WrapperAdListener;
import org.galvalor.stark.openapi.AdType;
import org.galvalor.stark.openapi.StarkAdManager;
import org.galvalor.stark.util.AdDelegateHolder;

public class AdLoadStarter {
	public static void load(@NonNull Context context, @NonNull BaseAdParameter request,
							@NonNull WrapperAdListener listener) {
        AdType type = request.starkAdType;
        AdWrapper wrapperAd = new AdWrapper();
        AdLoadCallback loadListener;
        switch (type) {
            // Native and both banner sizes, as well as native banner, all return a
            // BaseStaticNativeAd, so they share one callback.
            case TYPE_NATIVE:
            case TYPE_BANNER_300X250:
			case TYPE_NATIVE_BANNER:
            case TYPE_BANNER_320X50:
                loadListener = new NativeAdLoadListener(wrapperAd, listener, request);
                break;
            case TYPE_INTERSTITIAL:
                loadListener = new InterstitialLoadListener(wrapperAd, listener, request);
                break;
            case TYPE_REWARD:
                loadListener = new RewardLoadListener(wrapperAd, listener, request);
                break;
            default:
                // Any other type leaves no callback, so a refused load of that type is reported to
                // no one.
                loadListener = null;
                break;
        }
        // The check runs after the callback is chosen, so a refusal is reported through it as
        // STARK_CLOSED exactly like a load failure.
        if (!isAllowToLoad(request, type)) {
            if (loadListener != null) {
                loadListener.onAdFailed(ErrorCode.STARK_CLOSED);
            }
            return;
        }

        AdLoader2.loadAd(context, request, loadListener);
	}

    private static boolean isAllowToLoad(BaseAdParameter request, AdType adType) {
        // When the global strategy flag is on, every load is allowed; otherwise the decision is
        // made per cache unit, position and type.
        return StarkAdManager.isStrategyEnabled() ||
				AdDelegateHolder.isAllowed(request.cachePoolUnitId, request.adPositionId, adType);
    }
}
