package org.galvalor.splash.sdk.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.galvalor.splash.sdk.R;
import org.galvalor.splash.sdk.config.AdSettings2;
import org.galvalor.splash.sdk.ui.SplashController;
import org.galvalor.splash.sdk.ui.model.NativeAdModel;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.ViewBinder;

/**
 * The native ad filling the splash screen (the classic layout, when SdkConfig's new layout is
 * off): title, text and action over the media, a skip button after the switch delay, and a close
 * after the countdown unless the ad was clicked.
 */
public class DefaultNativeFragment extends BaseSplashFragment implements View.OnClickListener {
    TextView skipButton;
    private final Handler handler = new Handler();
    private NativeAd2 nativeAd;

    @Override
    public void initViews(View rootView) {
        Context context = getActivity().getApplicationContext();
        NativeAdModel model = (NativeAdModel) SplashController.getInstance(context).getCurrentAd();
        NativeAd2 ad = model == null ? null : model.getNativeAd();
        if (ad == null || ad.isDestroyed() || ad.isRecordedImpression()) {
            finishActivity();
            return;
        }
        nativeAd = ad;
        skipButton = (TextView) rootView.findViewById(R.id.button_skip_bottom);
        skipButton.setOnClickListener(this);
        TextView titleView = (TextView) rootView.findViewById(R.id.textview_title_bottom);
        TextView summaryView = (TextView) rootView.findViewById(R.id.textview_summary_bottom);
        TextView actionButton = (TextView) rootView.findViewById(R.id.button_action_bottom);
        setText(titleView, ad.getTitle());
        setText(summaryView, ad.getBody());
        setText(actionButton, ad.getCallToAction());

        ad.setEventListener(new ViewAdClickListener(this));
        ViewBinder.Builder builder = new ViewBinder.Builder(rootView.findViewById(R.id.ad_root_view_bottom));
        builder.setMediaId(R.id.imageView_banner_bottom);
        builder.setTitleId(R.id.textview_title_bottom);
        builder.setDescriptionId(R.id.textview_summary_bottom);
        builder.setCallToActionId(R.id.button_action_bottom);
        ad.prepareView(builder.build());

        AdSettings2 settings = AdSettings2.getInstance(context);
        handler.postDelayed(new ShowVisibilityRunnable(this), settings.getSwitchWaitMillis());
        handler.postDelayed(new CloseRunnable(this), settings.getCountdownDurationMillis());
    }

    private static void setText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_screen_open_fullscreen_bottom;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_skip_bottom) {
            finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (nativeAd != null) {
            nativeAd.setEventListener(null);
        }
    }
}
