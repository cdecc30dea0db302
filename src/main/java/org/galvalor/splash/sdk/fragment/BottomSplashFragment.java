/*
 * Shows the current native ad from SplashController in a bottom-style full-screen layout.
 * initViews checks that the ad exists, is not destroyed and has no recorded impression. bindViews
 * then looks up the views and posts two delayed tasks, and renderAd fills in the text and
 * registers the ad with its views. The skip button appears after the switch wait, and the Activity
 * closes after the countdown unless the ad was clicked; onDestroy drops any pending tasks.
 */
package org.galvalor.splash.sdk.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.galvalor.splash.sdk.R;
import org.galvalor.splash.sdk.config.AdSettings2;
import org.galvalor.splash.sdk.j.DisplayUtils;
import org.galvalor.splash.sdk.j.IntMapParser;
import org.galvalor.splash.sdk.ui.SplashController;
import org.galvalor.splash.sdk.ui.model.NativeAdModel;
import org.galvalor.splash.sdk.view.TradeRatingBar;
import org.galvalor.stark.openapi.AdIconView;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeMediaView;
import org.galvalor.stark.openapi.ViewBinder;

public class BottomSplashFragment extends BaseSplashFragment implements View.OnClickListener {

    private View replaceView;
    private LinearLayout ratingLayout;
    private TradeRatingBar ratingBar;
    /**
     * Package-private so ShowSkipRunnable can reveal it.
     */
    TextView skipButton;
    private View adRootView;
    private TextView actionButton;
    private NativeMediaView mediaView;
    private ImageView bannerReflection;
    private TextView summaryView;
    private TextView titleView;
    private AdIconView iconView;
    private Context context;
    private View rootView;
    /**
     * Bound to the looper of the thread that creates the fragment, and carries both the skip task
     * and the close task.
     */
    private Handler handler = new Handler();
    private NativeAd2 nativeAd;

    /**
     * Sets the media view to the full screen width and to that width divided by 1.9, truncated; on
     * a 1080-pixel screen that gives 1080 by 568. The view's layout params must be
     * FrameLayout.LayoutParams, or the cast throws.
     */
    private void resizeMediaView(NativeMediaView mediaView) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mediaView.getLayoutParams();
        params.width = DisplayUtils.getScreenWidth(context);
        params.height = (int) (DisplayUtils.getScreenWidth(context) / 1.9d);
        mediaView.setLayoutParams(params);
    }

    /**
     * The click strategy setting is parsed into a map from ad source tag to a type. When there is
     * no map, the setting is empty, the ad has no source tag or the tag is not in the map, the ad
     * is prepared with the plain binder. Otherwise the type picks the clickable views: 1 is the
     * media view, 2 is title, summary, icon and action button, and 3 is the action button alone.
     */
    private void bindAdViews(NativeAd2 nativeAd2, View rootView) {
        String adMapString = AdSettings2.getInstance(context).getClickStrategyType();
        Map<String, Integer> adMap = IntMapParser.parseIntMap(adMapString);
        String adSourceTag = nativeAd2.getSourceTag();
        if (adMap == null || adMap.isEmpty() || TextUtils.isEmpty(adMapString) || TextUtils.isEmpty(adSourceTag) || !adMap.containsKey(adSourceTag)) {
            ViewBinder.Builder builder = new ViewBinder.Builder(adRootView);
            builder.setRatingId(R.id.imageView_ikon_bottom);
            builder.setMediaId(R.id.imageView_banner_bottom);
            builder.setTitleId(R.id.textview_title_bottom);
            builder.setDescriptionId(R.id.textview_summary_bottom);
            builder.setCallToActionId(R.id.button_action_bottom);
            builder.setAdChoicesId(R.id.ad_choice_bottom);
            ViewBinder binder = builder.build();
            nativeAd2.prepareView(binder);
        } else {
            int type = adMap.get(adSourceTag);
            ViewBinder.Builder builder = new ViewBinder.Builder(adRootView);
            builder.setRatingId(R.id.imageView_ikon_bottom);
            builder.setMediaId(R.id.imageView_banner_bottom);
            builder.setTitleId(R.id.textview_title_bottom);
            builder.setDescriptionId(R.id.textview_summary_bottom);
            builder.setCallToActionId(R.id.button_action_bottom);
            builder.setAdChoicesId(R.id.ad_choice_bottom);
            ViewBinder binder = builder.build();
            List<View> clickableViews = new ArrayList<>();
            switch (type) {
                case 1:
                    clickableViews.add(mediaView);
                    break;
                case 2:
                    clickableViews.add(titleView);
                    clickableViews.add(summaryView);
                    clickableViews.add(iconView);
                    // falls through: the action button is clickable as well
                case 3:
                    clickableViews.add(actionButton);
                    break;
                default:
                    // Any other type falls back to the plain binding and returns, so
                    // prepareViewWithClickables runs only for types 1 to 3.
                    nativeAd2.prepareView(binder);
                    return;
            }
            nativeAd2.prepareViewWithClickables(binder, clickableViews);
        }

    }

    /**
     * Must run after initViews has set context, because resizing and both delays read settings
     * through it.
     */
    private void bindViews(View view) {
        rootView = view;
        skipButton = (TextView) rootView.findViewById(R.id.button_skip_bottom);
        adRootView = rootView.findViewById(R.id.ad_root_view_bottom);
        actionButton = (TextView) rootView.findViewById(R.id.button_action_bottom);
        mediaView = (NativeMediaView) rootView.findViewById(R.id.imageView_banner_bottom);
        bannerReflection = (ImageView) rootView.findViewById(R.id.imageView_banner_reflection_bottom);
        summaryView = (TextView) rootView.findViewById(R.id.textview_summary_bottom);
        titleView = (TextView) rootView.findViewById(R.id.textview_title_bottom);
        iconView = (AdIconView) rootView.findViewById(R.id.imageView_ikon_bottom);
        replaceView = rootView.findViewById(R.id.replace_view);
        ratingLayout = (LinearLayout) rootView.findViewById(R.id.gp_layout_bottom);
        ratingBar = (TradeRatingBar) rootView.findViewById(R.id.star_view_bottom);

        skipButton.setOnClickListener(this);

        resizeMediaView(mediaView);
        // Countdown length in milliseconds; when it ends, CloseIfNotReadyRunnable finishes the
        // Activity unless the ad was clicked.
        long timeout = AdSettings2.getInstance(context).getCountdownDurationMillis();

        // The skip button is revealed after the switch wait and stays as the layout sets it until
        // then.
        handler.postDelayed(new ShowSkipRunnable(this), AdSettings2.getInstance(context).getSwitchWaitMillis());

        handler.postDelayed(new CloseIfNotReadyRunnable(this), timeout);
    }

    /**
     * The rating row appears only for install offers, and a star rating of zero or less is shown
     * as 4.5, so 0 becomes 4.5 while 3.8 stays 3.8. Each text view shows its text, or is hidden
     * when the text is empty.
     */
    private void renderAd() {
        if (nativeAd.isInstallOffer()) {
            if (ratingLayout != null && ratingBar != null) {
                ratingLayout.setVisibility(View.VISIBLE);
                float starRating = (float) nativeAd.getStarRating();
                starRating = (starRating <= 0) ? 4.5f : starRating;
                ratingBar.setRating(starRating);
            }
        } else {
            if (ratingLayout != null) {
                ratingLayout.setVisibility(View.GONE);
            }
        }
        if (nativeAd != null) {
            if (!TextUtils.isEmpty(nativeAd.getTitle())) {
                titleView.setText(nativeAd.getTitle());
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(nativeAd.getCallToAction())) {
                actionButton.setText(nativeAd.getCallToAction());
                actionButton.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(nativeAd.getBody())) {
                summaryView.setText(nativeAd.getBody());
                summaryView.setVisibility(View.VISIBLE);
            } else  {
                summaryView.setVisibility(View.GONE);
            }
            registerAdListener();
            bindAdViews(nativeAd, rootView);
        }
    }

    private void registerAdListener() {
        nativeAd.setEventListener(new BottomAdListener(this));
    }

    @Override
    public void initViews(View rootView) {
        // getActivity is attached while onCreateView runs, which is the only place initViews is
        // called from here.
        context = getActivity().getApplicationContext();
        NativeAdModel nativeAdModel = (NativeAdModel) SplashController.getInstance(context).getCurrentAd();
        // A missing, destroyed or already impressed ad closes the Activity at once and skips
        // binding, so no delayed tasks are posted.
        if (nativeAdModel == null || !isAdValid(nativeAdModel.getNativeAd())) {
            finishActivity();
            return;
        }
        nativeAd = nativeAdModel.getNativeAd();
        bindViews(rootView);
        renderAd();
    }

    /**
     * Accepts only a non-null ad that is not destroyed and has no recorded impression, so an ad
     * that was already shown is rejected.
     */
    public boolean isAdValid(NativeAd2 nativeAd) {
        return nativeAd != null && !nativeAd.isDestroyed() && !nativeAd.isRecordedImpression();
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_screen_open_fullscreen_bottom;
    }

    @Override
    public void onClick(View v) {
        // Skip closes the Activity whether or not the fragment is ready.
        if (v.getId() == R.id.button_skip_bottom) {
            finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending task, so the skip and close tasks cannot reach
            // the fragment after it is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

}
