/*
 * Shows one native ad inside a layout found by resource name at runtime. Construction measures the
 * screen width, inflates the layout, sizes the media area, hides the view and starts a load
 * through an AdLoader gated by remote config. A loaded ad makes the view visible and is wrapped in
 * a UnifiedNativeAdView that holds the title, call-to-action, icon and media views, while a failed
 * load hides it. Detaching destroys the held ad and marks it released, and the next attach starts
 * a fresh load.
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
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class ResultMessageView extends LinearLayout {
    /**
     * Screen width in pixels, or 0 if the display query failed.
     */
    private int mScreenWith;
    public LinearLayout mLayoutRootAd;
    public AdLoader admobAdLoader;
    public LinearLayout mNativeAdChoiceView;
    public ImageView mAdIcon;
    public LinearLayout mLayoutMediaview;
    public TextView mNativeTitle;
    public Button mNativeCTA;
    public LinearLayout mLayoutContentAd;
    /**
     * Ad currently on screen; it is destroyed before being replaced and on detach.
     */
    private UnifiedNativeAd mNativeAd;
    /**
     * True after onDetachedFromWindow destroyed an ad, so the next attach knows to reload.
     */
    private boolean mAdReleased;


    public ResultMessageView(Context context) {
        super(context);
        initView();
    }

    public ResultMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ResultMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            mScreenWith = displayMetrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // getIdentifier returns 0 for an unknown name, and inflating 0 throws, which the catch
            // below turns into a hidden view.
            final int adViewLayoutID = getResources().getIdentifier("mes_center_ad_banner_pd", "layout", getContext().getPackageName());
            inflate(getContext(), adViewLayoutID, this);
            mAdIcon = findViewById(getId("native_ad_ikon"));
            mNativeTitle = findViewById(getId("native_ad_title"));
            mNativeCTA = findViewById(getId("native_cta"));
            mNativeAdChoiceView = findViewById(getId("native_adchoice_view"));
            mLayoutContentAd = findViewById(getId("layout_content_ad"));
            mLayoutRootAd = findViewById(getId("root_ad_view"));
            mLayoutMediaview = findViewById(getId("native_layout_media"));

            // Integer division truncates first: a 1080-pixel-wide screen gives 1080 / 16 = 67,
            // times 9 = 603 pixels, and a width of 0 gives a zero-height media area.
            if (mLayoutMediaview != null) {
                // 16:9 media area across the full screen width
                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (mScreenWith / 16) * 9);
                mLayoutMediaview.setLayoutParams(params1);
                mLayoutMediaview.requestLayout();
            }
            // The view stays hidden until an ad actually loads.
            setVisibility(GONE);
            loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            setVisibility(GONE);
        }
    }

    private void loadAd() {
        DalrezoConfNode dalrezoConf = DalrezoConfApp.get().getNode1();
        // When the remote flag reads false nothing is requested, admobAdLoader stays null and the
        // view stays hidden.
        if (dalrezoConf.getBool("gad_nt_result_live", true)) {
            String adID = dalrezoConf.getEString("gad_nt_result");
            if (TextUtils.isEmpty(adID)) {
                adID = "YOUR_ADMOB_NATIVE_AD_UNIT_ID";
            }

            admobAdLoader = new AdLoader.Builder(getContext(), adID).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    try {
                        setVisibility(VISIBLE);
                        mLayoutRootAd.setVisibility(VISIBLE);
                        // Both containers are cleared first so a reload replaces the previous ad
                        // view instead of stacking a second one.
                        mLayoutRootAd.removeAllViews();
                        mNativeAdChoiceView.removeAllViews();
                        // The previous ad is destroyed before the reference is overwritten.
                        if (mNativeAd != null) {
                            mNativeAd.destroy();
                        }
                        mNativeAd = unifiedNativeAd;
                        mNativeTitle.setText(unifiedNativeAd.getHeadline());
                        mNativeCTA.setText(unifiedNativeAd.getCallToAction());
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(getContext());
                        adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                        NativeAd.Image mIcon = unifiedNativeAd.getIcon();
                        // Without an icon image the icon view keeps whatever drawable it showed
                        // before.
                        if (mIcon != null && mIcon.getDrawable() != null) {
                            mAdIcon.setImageDrawable(mIcon.getDrawable());
                        }
                        if (mLayoutMediaview != null) {
                            mLayoutMediaview.removeAllViews();
                            MediaView mAdMediaView = new MediaView(getContext());
                            mLayoutMediaview.addView(mAdMediaView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                            adView.setMediaView(mAdMediaView);
                        }
                        // Registering the headline, call-to-action and icon views with the ad view
                        // lets the SDK tie them to this ad.
                        adView.setHeadlineView(mNativeTitle);
                        adView.setCallToActionView(mNativeCTA);
                        adView.setIconView(mAdIcon);
                        adView.setNativeAd(unifiedNativeAd);
                        // Move the content layout into the native ad view
                        ViewGroup view = ((ViewGroup) mLayoutContentAd.getParent());
                        // A view can have only one parent, so mLayoutContentAd is detached first;
                        // on a reload its parent is the previous ad view, which was already
                        // removed from mLayoutRootAd.
                        if (view != null) {
                            view.removeView(mLayoutContentAd);
                        }
                        adView.addView(mLayoutContentAd);
                        mLayoutRootAd.addView(adView);

                    } catch (Exception e) {
                        // Any failure while assembling hides the whole view.
                        e.printStackTrace();
                        Log.i("HomeMessageView", "Message: " + e.getMessage());
                        setVisibility(GONE);
                    }

                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int i) {
                    Log.i("HomeMessageView", "Message: " + i);
                    setVisibility(GONE);
                }

                @Override
                public void onAdClicked() {
                    // A click starts another load, and its result replaces the clicked ad through
                    // the loaded callback above.
                    admobAdLoader.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdLoaded() {
                }
            }).build();

            admobAdLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads only if a detach really released an ad and the loader was built; a view detached
        // before any ad loaded does not reload.
        if (mAdReleased && admobAdLoader != null) {
            mAdReleased = false;
            admobAdLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a held ad triggers the release, the hide and the reload on the next attach.
        if (mNativeAd != null) {
            mNativeAd.destroy();
            mNativeAd = null;
            mAdReleased = true;
            setVisibility(GONE);
        }
    }

    /**
     * Resolves a view id by name in the app package; unknown names give 0.
     */
    private int getId(final String resourceName) {
        return getResources().getIdentifier(resourceName, "id", getContext().getPackageName());
    }

}
