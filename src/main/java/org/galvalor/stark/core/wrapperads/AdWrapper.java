/*
 * Puts one of three ad kinds (a static native ad, an interstitial ad or a network ad) behind a
 * single API. Every forwarding method checks them in the same fixed order, native first, then
 * static, then network, and uses the first non-null one, so if more than one is set only the
 * earliest answers. When none is set, the getters return an empty string, -1 or false. Native ads
 * are not shown directly: show registers this wrapper by position id and starts an activity that
 * takes it back out of the registry, while the other two kinds show themselves.
 */
package org.galvalor.stark.core.wrapperads;

import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.core.StarkContextHolder;
import org.galvalor.stark.core.interstitial.InterstitialAd2;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.openapi.RewardedAdEventListener;

public class AdWrapper extends BaseAd2 {

    /**
     * Whichever of these three fields is non-null decides where calls go; the setters only assign
     * and never clear the others.
     */
    public BaseStaticNativeAd nativeAd;
    public InterstitialAd2 staticAd;
    public org.galvalor.stark.core.ad.BaseAd2 networkAd;
    /**
     * Returned by getEventListener, which InterstitialAdActivity reads in onDestroy to report
     * onAdClosed.
     */
    private RewardedAdEventListener listener;

    public void setNativeAd(BaseStaticNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public void setStaticAd(InterstitialAd2 staticAd) {
        this.staticAd = staticAd;
    }

    /**
     * Only the native path unregisters from the registry, because only show on a native ad puts
     * this wrapper there; the listener is dropped for every kind.
     */
    public void destroy() {
        if (nativeAd != null) {
            AdWrapperRegistry.unregister(nativeAd.getAdPositionId());
            nativeAd.destroy();
        } else if (staticAd != null) {
            staticAd.destroy();
        } else if (networkAd != null) {
            networkAd.destroy();
        }
        this.listener = null;
    }

    public String getPlacementId() {
        String result = "";
        if (nativeAd != null) {
            result = nativeAd.getPlacementId();
        } else if (staticAd != null) {
            result = staticAd.getPlacementID();
        } else if (networkAd != null) {
            result = networkAd.getPlacementId();
        }
        return result;
    }

    public String getUnitId() {
        String result = "";
        if (nativeAd != null) {
            result = nativeAd.getUnitId();
        } else if (staticAd != null) {
            result = staticAd.getUnitId();
        } else if (networkAd != null) {
            result = networkAd.getUnitId();
        }
        return result;
    }

    @Override
    public int getWeight() {
        // -1 is what callers get when no ad is set.
        int result = -1;
        if (nativeAd != null) {
            result = nativeAd.getWeight();
        } else if (staticAd != null) {
            result = staticAd.getWeight();
        } else if (networkAd != null) {
            result = networkAd.getWeight();
        }
        return result;
    }

    public boolean isAdLoaded() {
        boolean result = false;
        // A native ad counts as loaded whenever it is present; its own state is not asked.
        if (nativeAd != null) {
            result = true;
        } else if (staticAd != null) {
            result = staticAd.isAdLoaded();
        } else if (networkAd != null) {
            result = networkAd.isAdLoaded();
        }
        return result;
    }

    public boolean isClicked() {
        boolean result = false;
        if (nativeAd != null) {
            result = nativeAd.isRecordedClicked();
        } else if (staticAd != null) {
            result = staticAd.isClicked();
        } else if (networkAd != null) {
            result = networkAd.isClicked();
        }
        return result;
    }

    public boolean isDestroyed() {
        boolean result = false;
        if (nativeAd != null) {
            result = nativeAd.isDestroyed();
        } else if (staticAd != null) {
            result = staticAd.isDestroyed();
        } else if (networkAd != null) {
            result = networkAd.isDestroyed();
        }
        return result;
    }

    public boolean isDisplayed() {
        boolean result = false;
        // For a native ad, displayed means an impression was recorded on it, not merely that the
        // activity opened.
        if (nativeAd != null) {
            result = nativeAd.isRecordedImpression();
        } else if (staticAd != null) {
            result = staticAd.isDisplayed();
        } else if (networkAd != null) {
            result = networkAd.isDisplayed();
        }
        return result;
    }

    @Override
    public boolean isExpired() {
        boolean result = false;
        if (nativeAd != null) {
            result = nativeAd.isExpired();
        } else if (staticAd != null) {
            result = staticAd.isExpired();
        } else if (networkAd != null) {
            result = networkAd.isExpired();
        }
        return result;
    }

    public boolean isNative() {
        return nativeAd != null;
    }

    public String getSampleClassName() {
        String result = "";
        if (nativeAd != null) {
            result = nativeAd.sampleClassName;
        } else if (staticAd != null) {
            result = staticAd.sampleClassName;
        } else if (networkAd != null) {
            result = networkAd.sampleClassName;
        }
        return result;
    }

    public String getSourceTag() {
        String result = "";
        if (nativeAd != null) {
            result = nativeAd.sourceTag;
        } else if (staticAd != null) {
            result = staticAd.sourceTag;
        } else if (networkAd != null) {
            result = networkAd.sourceTag;
        }
        return result;
    }

    public RewardedAdEventListener getEventListener() {
        return listener;
    }

    public void show() {
        if (nativeAd != null) {
            try {
                // Registration must come before the activity starts, because its onCreate takes
                // the wrapper from the registry by this id; if starting throws, the exception is
                // swallowed and the wrapper stays registered until destroy or a later take.
                AdWrapperRegistry.register(nativeAd.getAdPositionId(), this);
                InterstitialAdActivity.start(StarkContextHolder.getAppContext(), nativeAd.getAdPositionId());
            } catch (Exception e) {
            }
        } else if (staticAd != null) {
            staticAd.show();
        } else if (networkAd != null) {
            networkAd.show();
        }
    }

    @Override
    public String toString() {
        // Reports only the inherited weight field, whatever kind of ad is wrapped.
        return "BaseStaticAdsWrapper{"
            + "weight=" + weight
            + '}';
    }

    public void setEventListener(RewardedAdEventListener eventListener) {
        // Kept here as well as passed on, so the activity can fetch it after the native ad is
        // shown; for native ads it goes through setNativeEventListener.
        this.listener = eventListener;
        if (nativeAd != null) {
            nativeAd.setNativeEventListener(eventListener);
        } else if (staticAd != null) {
            staticAd.setEventListener(eventListener);
        } else if (networkAd != null) {
            networkAd.setEventListener(eventListener);
        }
    }

    public void setNetworkAd(org.galvalor.stark.core.ad.BaseAd2 ad2) {
        this.networkAd = ad2;
    }
}
