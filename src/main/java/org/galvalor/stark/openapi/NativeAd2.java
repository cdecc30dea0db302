/*
 * Public wrapper around a loaded static native ad: it forwards content getters, listener wiring,
 * view binding and destruction to the core ad it holds. Loaded images are routed back by URL
 * through onImageLoadSuccess, and the view methods and destroy do nothing once the core ad reports
 * it is destroyed.
 */
package org.galvalor.stark.openapi;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.galvalor.stark.core.AdBase;
import org.galvalor.stark.core.BaseAdParameter;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;

public class NativeAd2 extends AdBase {

    final Context context;

    final BaseStaticNativeAd adInstance;

    public NativeAd2(Context context, BaseStaticNativeAd base) {
        // Keeps only the application context, so the wrapper holds no reference to an Activity
        // passed in.
        this.context = context.getApplicationContext();
        this.adInstance = base;
    }

    public void setEventListener(@Nullable AdEventListener3 nativeEventListener) {
        adInstance.setNativeEventListener(nativeEventListener);
    }

    @Override public BaseAdParameter getAdParameter() {
        return adInstance != null ? adInstance.mBaseAdParameter : null;
    }

    /**
     * A repeated call returns early; otherwise the listener is detached first, so the core ad has
     * no listener left when it is destroyed.
     */
    public void destroy() {
        if (isDestroyed()) return;
        adInstance.setNativeEventListener(null);
        adInstance.destroy();
    }

    public BaseStaticNativeAd getAdInstance() {
        return adInstance;
    }


    public String getCallToAction() {
        return adInstance.getCallToAction();
    }

    /**
     * An image of this ad finished loading: the icon or main image whose url it is keeps it.
     */
    public void onImageLoadSuccess(String url, android.graphics.drawable.Drawable drawable) {
        if (url == null) {
            return;
        }
        // The two checks are independent: if icon and main image share one URL, the same drawable
        // is set on both.
        if (url.equals(adInstance.getIconImageUrl())) {
            adInstance.setIconImageDrawable(drawable);
        }
        if (url.equals(adInstance.getMainImageUrl())) {
            adInstance.setMainImageDrawable(drawable);
        }
    }

    public AdImage getMainImage() {
        return adInstance.getMainImage();
    }

    public String getSourceTag() {
        return adInstance.sourceTag;
    }

    public double getStarRating() {
        // A missing rating reads as 0, so callers never unbox a null.
        return adInstance.getStarRating() != null ? adInstance.getStarRating() : 0;
    }

    public String getBody() {
        return adInstance.getText();
    }

    public String getTitle() {
        return adInstance.getTitle();
    }

    public int getWeight() {
        return adInstance.weight;
    }

    public boolean isBanner() {
        return adInstance.isBanner();
    }

    public boolean isDestroyed() {
        return adInstance.isDestroyed();
    }

    public boolean isExpired() {
        return adInstance.isExpired();
    }

    public boolean isInstallOffer() {
        return adInstance.isInstallOffer();
    }

    public boolean isRecordedClicked() {
        return adInstance.isRecordedClicked();
    }

    public boolean isRecordedImpression() {
        return adInstance.isRecordedImpression();
    }

    /**
     * Passes no clickables list (null) to the core ad's prepare.
     */
    public void prepareView(@NonNull ViewBinder viewBinder) {
        if (isDestroyed()) return;
        prepareViewWithClickables(viewBinder, null);
    }

    public void prepareViewWithClickables(@NonNull ViewBinder viewBinder, @NonNull List<View> clickables) {
        if (isDestroyed()) return;
        // The view holder is built from the binder's root view together with the binder itself,
        // then handed with the clickables to the core ad.
        NativeStaticViewHolder viewHolder = NativeStaticViewHolder.Companion.create(viewBinder.view, viewBinder);
        adInstance.prepare(viewHolder, clickables);
    }

    public void clearView(@NonNull View view) {
        if (isDestroyed()) return;
        adInstance.clear(view);
    }


}
