/*
 * Home-screen native ad slot that stays hidden until an AdMob unified native ad loads. initView
 * reads the screen width, inflates its layout, looks up child views by resource name, sizes the
 * media area to 16:9, hides itself and starts loadAd. loadAd reads an on/off flag and an ad unit
 * id from a remote config node. It then builds an AdLoader whose callbacks fill the headline,
 * call-to-action, icon and media views, move the content layout into a new UnifiedNativeAdView and
 * show the slot. A load failure, or any exception while filling, hides the slot again.
 */
package com.fennomex.camera.lite.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrenia.glob.DalrezoConfApp;
import com.cyrenia.glob.DalrezoConfNode;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class HomeMessageView extends LinearLayout {

    /**
     * Screen width in pixels; it stays 0 if reading the display metrics fails, which makes the
     * media area 0 px tall.
     */
    private int mScreenWith;
    public ImageView mAdIcon;
    public TextView mNativeTitle;
    public Button mNativeCTA;
    public LinearLayout mNativeAdChoiceView;
    public LinearLayout mLayoutContentAd;
    public LinearLayout mLayoutRootAd;
    public LinearLayout mLayoutMediaview;
    /**
     * Kept in a field so the click callback can request another ad with the same loader.
     */
    public AdLoader admobAdLoader;

    public HomeMessageView(Context context) {
        super(context);
        initView();
    }

    public HomeMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeMessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            mScreenWith = metrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            // The layout and the ids are resolved by name through getIdentifier, which returns 0
            // for an unknown name; inflating resource 0 throws, and the catch below then hides the
            // view.
            inflate(getContext(), getResources().getIdentifier("mes_center_ad_banner_pd", "layout", getContext().getPackageName()), this);
            mAdIcon = findViewById(getId("native_ad_ikon"));
            mNativeTitle = findViewById(getId("native_ad_title"));
            mNativeCTA = findViewById(getId("native_cta"));
            mNativeAdChoiceView = findViewById(getId("native_adchoice_view"));
            mLayoutContentAd = findViewById(getId("layout_content_ad"));
            mLayoutRootAd = findViewById(getId("root_ad_view"));
            mLayoutMediaview = findViewById(getId("native_layout_media"));

            if (mLayoutMediaview != null) {
                // Media height is width / 16 * 9 in integer arithmetic; for example, 1080 px gives
                // 1080 / 16 = 67, and 67 * 9 = 603 px.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mScreenWith / 16 * 9);
                mLayoutMediaview.setLayoutParams(layoutParams);
                mLayoutMediaview.requestLayout();
            }
            // Stays hidden until onUnifiedNativeAdLoaded makes it visible.
            setVisibility(GONE);

            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(GONE);
        }
    }

    private void loadAd() {
        DalrezoConfNode dalrezoConfNode = DalrezoConfApp.get().getNode1();
        // A remote flag, on by default, turns the home native ad off entirely; the view then stays
        // hidden.
        if (!dalrezoConfNode.getBool("gad_nt_home_live", true))
            return;

        String admobId = (dalrezoConfNode.getEString("gad_nt_home"));
        // An empty or missing config id falls back to the fixed unit id below.
        if (TextUtils.isEmpty(admobId)) {
            admobId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        }

        admobAdLoader = new AdLoader.Builder(getContext(), admobId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        try {
                            // This view and the root container are both made visible, then earlier
                            // ad views are removed so that repeated loads don't stack.
                            setVisibility(VISIBLE);
                            mLayoutRootAd.setVisibility(VISIBLE);
                            mLayoutRootAd.removeAllViews();
                            mNativeAdChoiceView.removeAllViews();

                            mNativeTitle.setText(unifiedNativeAd.getHeadline());
                            mNativeCTA.setText(unifiedNativeAd.getCallToAction());

                            UnifiedNativeAdView adView = new UnifiedNativeAdView(getContext());
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            adView.setLayoutParams(params);

                            NativeAd.Image icon = unifiedNativeAd.getIcon();
                            // The icon is set only when the ad has one with a drawable; otherwise
                            // the previous image stays.
                            if ((icon != null ? icon.getDrawable() : null) != null) {
                                mAdIcon.setImageDrawable(icon.getDrawable());
                            }

                            if (mLayoutMediaview != null) {
                                mLayoutMediaview.removeAllViews();

                                // A new MediaView is created for each ad and registered with the
                                // ad view, so the SDK renders the main media into the 16:9 area.
                                final com.google.android.gms.ads.formats.MediaView admobMediaView = new com.google.android.gms.ads.formats.MediaView(getContext());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                mLayoutMediaview.addView(admobMediaView, layoutParams);
                                adView.setMediaView(admobMediaView);
                            }

                            adView.setHeadlineView(mNativeTitle);
                            adView.setCallToActionView(mNativeCTA);

                            adView.setIconView(mAdIcon);
                            // The asset views are registered before setNativeAd, which binds them
                            // to this ad.
                            adView.setNativeAd(unifiedNativeAd);

                            // A view can have only one parent, so the content layout is detached
                            // from its current parent (the inflated layout or the previous ad
                            // view) before the new ad view wraps it; addView would otherwise
                            // throw.
                            ViewGroup parent = (ViewGroup) mLayoutContentAd.getParent();
                            if (parent != null) {
                                parent.removeView(mLayoutContentAd);
                            }
                            adView.addView(mLayoutContentAd);
                            mLayoutRootAd.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i("HomeMessageView", "Message: " + e.getMessage());
                            // Any error while filling the ad hides the slot rather than showing a
                            // half-built ad.
                            setVisibility(GONE);
                        }
                    }
                }).withAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.i("HomeMessageView", "Message: " + errorCode);
                        setVisibility(GONE);
                    }

                    @Override
                    public void onAdClicked() {
                        // Each click requests a new ad through the same loader, whose load
                        // callback then replaces the ad on screen.
                        admobAdLoader.loadAd(new AdRequest.Builder().build());
                    }
                }).build();

        admobAdLoader.loadAd(new AdRequest.Builder().build());
    }

    private int getId(String ids) {
        // Looks up an id by name in this app's package; the result is 0 when no such id exists.
        return getResources().getIdentifier(ids, "id", getContext().getPackageName());
    }
}
