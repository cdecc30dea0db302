/*
 * Holds the content and tracking data of one native ad, typed to NativeAdContainer2, as plain
 * mutable fields that final accessors set and read. Subclasses supply the view handling through
 * prepare, clear and destroy. Impression and click events go through notifyAdImpressed and
 * notifyAdClicked to whichever AdEventListener3 was last set. Nothing here validates values, so
 * every field stays null or false until its setter runs.
 */
package org.galvalor.stark.core.natives;

import android.view.View;

import java.util.List;

import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.openapi.AdEventListener3;

public abstract class BaseNativeAd2 extends BaseAd2<NativeAdContainer2> {
    private String callToAction;
    private String clickTrackingUrl;
    private String iconImageUrl;
    private String impressionTrackingUrl;
    private String mainImageUrl;
    /**
     * Receiver of impression and click events; while it is null, both notify methods do nothing.
     */
    private AdEventListener3 nativeEventListener;
    private String offerResourceId;
    /**
     * Boxed so that an ad without a rating can hold null rather than a zero score.
     */
    private Double starRating;
    private String text;
    private String title;
    /**
     * banner and nativeFlag are independent flags; nothing here stops both from being true or both
     * from being false.
     */
    private boolean banner = false;
    private boolean nativeFlag = false;
    private String realNativeType;
    private boolean installOffer = false;

    public final String getRealNativeType() {
        return this.realNativeType;
    }

    public final boolean isBanner() {
        return this.banner;
    }

    public final void setBanner(boolean banner) {
        this.banner = banner;
    }

    public final boolean isNative() {
        return this.nativeFlag;
    }

    public final void setNative(boolean nativeFlag) {
        this.nativeFlag = nativeFlag;
    }

    public final void setRealNativeType(String realNativeType) {
        this.realNativeType = realNativeType;
    }

    public final AdEventListener3 getNativeEventListener() {
        return this.nativeEventListener;
    }

    public final void setNativeEventListener(AdEventListener3 nativeEventListener) {
        this.nativeEventListener = nativeEventListener;
    }

    /**
     * Not final, so subclasses may override it; the listener is read at call time, so one set
     * after loading still receives the event.
     */
    public void notifyAdImpressed() {
        if (this.nativeEventListener != null) {
            this.nativeEventListener.onAdImpressed();
        }
    }

    public void notifyAdClicked() {
        if (this.nativeEventListener != null) {
            this.nativeEventListener.onAdClicked();
        }
    }

    public final String getImpressionTrackingUrl() {
        return this.impressionTrackingUrl;
    }

    public final String getClickTrackingUrl() {
        return this.clickTrackingUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getText() {
        return this.text;
    }

    public final String getMainImageUrl() {
        return this.mainImageUrl;
    }

    public final String getIconImageUrl() {
        return this.iconImageUrl;
    }

    public final Double getStarRating() {
        return this.starRating;
    }

    public final String getCallToAction() {
        return this.callToAction;
    }

    public final void setImpressionTrackingUrl(String impressionTrackingUrl) {
        this.impressionTrackingUrl = impressionTrackingUrl;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public final void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public final void setStarRating(Double starRating) {
        this.starRating = starRating;
    }

    public final void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public final void setClickTrackingUrl(String clickTrackingUrl) {
        this.clickTrackingUrl = clickTrackingUrl;
    }

    public final void setOfferResourceId(String offerResourceId) {
        this.offerResourceId = offerResourceId;
    }

    public final String getOfferResourceId() {
        return this.offerResourceId;
    }

    public final boolean isInstallOffer() {
        return this.installOffer;
    }

    public final void setInstallOffer(boolean installOffer) {
        this.installOffer = installOffer;
    }

    /**
     * Multi-line dump for logging that reads the fields directly and prints null for any value
     * never set.
     */
    @Override
    public String toString() {
        return ("\n ClickTrackingUrl = " + this.clickTrackingUrl) + "\n ImpressionTrackingUrl = " + this.impressionTrackingUrl + "\n MainImageUrl = " + this.mainImageUrl + "\n IconImageUrl = " + this.iconImageUrl + "\n CallToAction = " + this.callToAction + "\n Title = " + this.title + "\n Text = " + this.text + "\n OfferResourceId = " + this.offerResourceId + "\n isBanner = " + this.banner + "\n isNative = " + this.nativeFlag + "\n RealNativeType = " + this.realNativeType;
    }

    /**
     * Abstract view hooks: prepare binds the ad to a NativeStaticViewHolder and a list of
     * clickable views, clear takes a single view, and destroy takes nothing; what each one does is
     * left to subclasses.
     */
    public abstract void clear(View view);

    public abstract void destroy();

    /**
     * The wildcard lets callers pass a List of any View subclass, such as a List of Button.
     */
    public abstract void prepare(NativeStaticViewHolder viewHolder, List<? extends View> clickableViews);
}
