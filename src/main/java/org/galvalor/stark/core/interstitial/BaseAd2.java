/*
 * Base for interstitial ads that turns display and click notifications into one-time recording
 * plus repeated listener callbacks. notifyAdDisplayed and notifyAdClicked each set a flag on their
 * first call and run the subclass's recordImp or recordClick once. They then forward every call to
 * the listener given to setEventListener, cast to AdEventListener3. Subclasses supply loading,
 * showing and destruction.
 */
package org.galvalor.stark.core.interstitial;

import org.galvalor.stark.openapi.AdEventListener3;
import org.galvalor.stark.openapi.InterstitialEventListener;

public abstract class BaseAd2<EventListener extends InterstitialEventListener, Parmeter> extends org.galvalor.stark.core.BaseAd2 {

    private boolean displayed ,     clicked;
    protected EventListener mEventListener;

    public boolean isClicked() {
        return this.clicked;
    }

    public boolean isDisplayed() {
        return this.displayed;
    }

    /**
     * Repeat clicks still reach the listener, but recordClick runs only on the first, because this
     * class never resets the flag.
     */
    public void notifyAdClicked() {
        if (!this.clicked) {
            this.clicked = true;
            this.recordClick();
        }

        if (this.mEventListener != null) {
            ((AdEventListener3)this.mEventListener).onAdClicked();
        }

    }

    public void notifyAdDismissed() {
        if (this.mEventListener != null) {
            this.mEventListener.onAdClosed();
        }

    }

    public void notifyAdDisplayed() {
        if (!this.displayed) {
            this.displayed = true;
            this.recordImp();
        }

        if (this.mEventListener != null) {
            ((AdEventListener3)this.mEventListener).onAdImpressed();
        }

    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    public abstract void destroy();

    public abstract boolean isAdLoaded();

    public abstract boolean isDestroyed();

    public abstract void recordClick();

    public abstract void recordImp();

    public abstract void show();
}
