/*
 * Places MoPub-mediated native ads into a stark NativeStaticViewHolder. bindAdViews and
 * bindFacebookAd fill the holder's ad-choices frame, media view and icon view. bindGoogleAd wraps
 * the holder's first child in a UnifiedNativeAdView and registers asset views on it. It registers
 * either every asset view or only those whose ids appear among the caller's custom views.
 * useDefaultBinding and adElementTypes carry that choice from bindGoogleAd to bindAssetViews.
 */
package org.galvalor.stark.mopub.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.mopub.common.util.Drawables;
import com.mopub.nativeads.FacebookNative;
import com.mopub.nativeads.GooglePlayServicesNative;
import com.mopub.nativeads.NativeAd;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.galvalor.stark.core.natives.NativeAsset;
import org.galvalor.stark.core.natives.NativeStaticViewHolder;
import org.galvalor.stark.openapi.NativeMediaView;

/**
 * Binds MoPub-mediated native ads (including Facebook and Google ones) into a stark view holder.
 */
class NativeViewBinder {
    private NativeStaticViewHolder holder;
    private Context context;
    private NativeAd nativeAd;
    /**
     * Set by bindGoogleAd when no custom views are given, so every asset view is registered. It is
     * never cleared.
     */
    private boolean useDefaultBinding = false;
    /**
     * Asset types of the caller's custom views, looked up by view id. It stays null until
     * collectElementTypes runs with a non-empty map.
     */
    private HashSet<NativeAsset> adElementTypes;

    NativeViewBinder(Context context, NativeStaticViewHolder holder, NativeAd nativeAd) {
        this.context = context;
        this.holder = holder;
        this.nativeAd = nativeAd;
    }

    void bindAdViews(String adm, String adChoiceUrl) {
        // Only a FrameLayout group gets the icon, because addAdChoicesView casts the child's
        // layout params to FrameLayout.LayoutParams to set gravity.
        if (holder.getAdChoiceViewGroup() != null && holder.getAdChoiceViewGroup() instanceof FrameLayout) {
            ImageView adChoicesImageView = new ImageView(holder.getAdChoiceViewGroup().getContext());
            // These sizes and margins are raw pixels, not dp, so the icon's physical size changes
            // with screen density.
            FrameLayout.LayoutParams adChoicesLayoutParams = new FrameLayout.LayoutParams(35, 35);
            adChoicesLayoutParams.rightMargin = 10;
            adChoicesLayoutParams.topMargin = 10;
            adChoicesImageView.setImageDrawable(Drawables.NATIVE_PRIVACY_INFORMATION_ICON.createDrawable(context));
            addAdChoicesView(adChoicesImageView, adChoicesLayoutParams);
        }
        if (holder.getMediaView() != null) {
            holder.getMediaView().bindMediaView(holder, adm);
        }
        if (holder.getAdIconView() != null) {
            holder.getAdIconView().bindIconView(holder, adChoiceUrl);
        }
    }

    void bindMediaAndIconOnly(String mainImage, String icon) {
        if (holder.getMediaView() != null) {
            holder.getMediaView().bindMediaView(null, holder, mainImage);
        }
        if (holder.getAdIconView() != null) {
            holder.getAdIconView().bindIconView(holder, icon);
        }
    }

    void bindFacebookAd(FacebookNative.FacebookStaticNativeAd nativeAd, String title, String text, String main, String icon) {
        // AdChoicesView needs the wrapped Facebook ad, so nothing is added when getNativeAd
        // returns null. Passing null params lets addAdChoicesView use the group's default layout
        // params.
        if (nativeAd.getNativeAd() != null && holder.getAdChoiceViewGroup() != null && holder.getAdChoiceViewGroup() instanceof FrameLayout) {
            AdChoicesView adChoicesView = new AdChoicesView(holder.getAdChoiceViewGroup().getContext(), nativeAd.getNativeAd(), true);
            addAdChoicesView(adChoicesView, null);
        }
        if (holder.getMediaView() != null) {
            MediaView mediaView = new MediaView(context);
            // The image strings travel as view tags, while title and text are the string arguments
            // passed to bindMediaView and bindIconView.
            mediaView.setTag(main);
            holder.getMediaView().bindMediaView(mediaView, holder, title);
        }
        if (holder.getAdIconView() != null) {
            AdIconView adIconView = new AdIconView(context);
            adIconView.setTag(icon);
            holder.getAdIconView().bindIconView(adIconView, holder, text);
        }
    }

    void prepareAdChoices() {
        if (holder.getAdChoiceViewGroup() != null && holder.getAdChoiceViewGroup() instanceof FrameLayout) {
            nativeAd.prepare(holder.getAdChoiceViewGroup());
        }
    }

    void bindGoogleAd(GooglePlayServicesNative.GooglePlayServicesNativeAd googleAds,
                      List<View> customViews, String title, String text) {
        // A non-empty customViews list limits registration to the matching assets. A null or empty
        // list falls back to default binding.
        if (customViews != null && !customViews.isEmpty()) {
            collectElementTypes(holder.getAdElementViewMap(),customViews);
        } else {
            useDefaultBinding = true;
        }
        View mainView = holder.getMainView();
        // When the main view is not a ViewGroup, nothing Google-specific is bound and setNativeAd
        // is never called.
        if (mainView != null && mainView instanceof ViewGroup) {
            ViewGroup mainLayout = (ViewGroup) mainView;
            // Child 0 is taken out of mainLayout and put inside adView, and adView is then
            // appended to mainLayout, because UnifiedNativeAdView must enclose the asset views it
            // tracks.
            View baseLayout = mainLayout.getChildAt(0);
            UnifiedNativeAd unifiedNativeAd = googleAds.getUnifiedNativeAd();
            UnifiedNativeAdView adView = new UnifiedNativeAdView(context);
            adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            mainLayout.removeView(baseLayout);
            baseLayout.setTag("9002");
            adView.setTag("8002");
            adView.addView(baseLayout);
            mainLayout.addView(adView);
            if (holder.getMediaView() != null) {
                // Existing children are cleared so that only the new Google MediaView stays in the
                // holder's media container.
                holder.getMediaView().removeAllViews();
                com.google.android.gms.ads.formats.MediaView googleMediaView = new com.google.android.gms.ads.formats.MediaView(context);
                googleMediaView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                holder.getMediaView().bindMediaView(googleMediaView, holder,null);
                if (!useDefaultBinding) {
                    // setMediaView is skipped only when types were collected and none of them is
                    // MEDIA_VIEW. For example, custom views that map to TITLE and TEXT leave the
                    // MediaView shown but not registered with adView.
                    if (adElementTypes == null ||
                            adElementTypes.isEmpty() ||
                            adElementTypes.contains(NativeAsset.MEDIA_VIEW)) {
                        adView.setMediaView(googleMediaView);
                    }
                } else {
                    adView.setMediaView(googleMediaView);
                }
            }
            if (holder.getAdIconView() != null) {
                holder.getAdIconView().bindIconView(holder, text);
            }
            bindAssetViews(holder, adView);
            // Called last, after every asset view is registered, so the registrations are in place
            // when the ad is attached.
            adView.setNativeAd(unifiedNativeAd);
        }
    }

    private void bindAssetViews(@NonNull NativeStaticViewHolder holder, UnifiedNativeAdView adView) {
        // For example, a collected set of TITLE and CALL_TO_ACTION registers only the headline and
        // call-to-action views. Default binding, or a null or empty set, registers all four.
        if (!useDefaultBinding && adElementTypes != null && !adElementTypes.isEmpty()) {
            if (adElementTypes.contains(NativeAsset.TITLE)) {
                adView.setHeadlineView(holder.getTitleView());
            }
            if (adElementTypes.contains(NativeAsset.TEXT)) {
                adView.setBodyView(holder.getTextView());
            }
            if (adElementTypes.contains(NativeAsset.CALL_TO_ACTION)) {
                adView.setCallToActionView(holder.getCallToActionView());
            }
            if (adElementTypes.contains(NativeAsset.ICON_IMAGE)) {
                adView.setIconView(holder.getAdIconView());
            }
        } else {
            adView.setHeadlineView(holder.getTitleView());
            adView.setBodyView(holder.getTextView());
            adView.setCallToActionView(holder.getCallToActionView());
            adView.setIconView(holder.getAdIconView());
        }
    }

    /**
     * Returns false and leaves adElementTypes as it was when the map is empty. Otherwise it
     * rebuilds the set from the custom views' ids and returns true only if at least one id
     * matched.
     */
    private boolean collectElementTypes(HashMap<Integer, NativeStaticViewHolder.Companion.AdElementEntry> map,List<View> customViews) {
        if (map.isEmpty()) {
            return false;
        }
        adElementTypes = new HashSet<>();
        for (View view : customViews) {
            // NativeMediaView is tested before ViewGroup so it is still looked up, while other
            // ViewGroups are skipped. Views whose id has no entry add nothing.
            if (view instanceof NativeMediaView) {
                NativeStaticViewHolder.Companion.AdElementEntry myAdElementEntry = map.get(view.getId());
                if (myAdElementEntry != null) {
                    adElementTypes.add(myAdElementEntry.getAssetType());
                }
            } else if (view instanceof ViewGroup) {
                continue;
            } else {
                NativeStaticViewHolder.Companion.AdElementEntry myAdElementEntry = map.get(view.getId());
                if (myAdElementEntry != null) {
                    adElementTypes.add(myAdElementEntry.getAssetType());
                }
            }
        }
        return !adElementTypes.isEmpty();
    }

    private void addAdChoicesView(View adChoiceView, FrameLayout.LayoutParams params) {
        if (adChoiceView == null || holder.getAdChoiceViewGroup() == null) {
            return;
        }
        ViewGroup adChoiceViewGroup = holder.getAdChoiceViewGroup();
        // Previous content is removed so the group never holds more than one ad-choices view.
        adChoiceViewGroup.removeAllViews();
        // Either branch leaves the view with FrameLayout params, whose gravity is then set to END
        // so the view sits at the trailing edge.
        if (params != null) {
            adChoiceViewGroup.addView(adChoiceView, params);
        } else {
            adChoiceViewGroup.addView(adChoiceView);
        }
        ((FrameLayout.LayoutParams) adChoiceView.getLayoutParams()).gravity =Gravity.END;
        holder.getAdChoiceViewGroup().requestLayout();
    }
}
