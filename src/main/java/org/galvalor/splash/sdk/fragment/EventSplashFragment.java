/*
 * Shows a brand image ad from the current EventModel. initViews creates the tracker, binds the
 * views and calls showAd. showAd schedules a close after the ad's duration, then loads the first
 * option's label as an image with Glide; a missing option list, option or label finishes the
 * Activity. Tapping the image marks the fragment ready and calls the tracker's show, while the
 * countdown view finishes the Activity.
 */
package org.galvalor.splash.sdk.fragment;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import org.galvalor.splash.sdk.R;
import org.galvalor.splash.sdk.i.AtheneTracker;
import org.galvalor.splash.sdk.ui.SplashController;
import org.galvalor.splash.sdk.ui.model.EventModel;
import org.evlelix.brand_sdk.ads.AdItem;
import org.evlelix.brand_sdk.ads.AdOption;

public class EventSplashFragment extends BaseSplashFragment implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener {

    private TextView countdownView;
    private ImageView splashView;
    private AdItem adData;
    private int duration;
    private Handler handler;
    private AtheneTracker splashHelper;
    private Context context;
    /**
     * Pre-draw fires before every frame, so this flag limits the tracker's dismiss to the first
     * one.
     */
    private boolean firstDraw = true;

    public EventSplashFragment() {
        handler = new Handler();
    }

    @Override
    public void initViews(View view) {
        context = getActivity().getApplicationContext();
        EventModel eventModel = (EventModel) SplashController.getInstance(context).getCurrentAd();
        if (eventModel == null || eventModel.getBrandAd() == null) {
            finishActivity();
            return;
        }
        adData = eventModel.getBrandAd();
        splashHelper = new AtheneTracker(context, adData);
        bindViews(view);
        showAd();
    }

    private void bindViews(View view) {
        countdownView = (TextView) view.findViewById(R.id.countdown_event);
        splashView = (ImageView) view.findViewById(R.id.splash_event);
        splashView.setOnClickListener(this);
        countdownView.setOnClickListener(this);

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // A dead observer cannot take listeners; adding one would throw IllegalStateException.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnPreDrawListener(this);
        }
    }

    private void showAd() {
        // Durations from 1 to 5 seconds are used as given; any other value, such as 0, a negative
        // number or 8, becomes 3 seconds.
        duration = (adData.getDuration() > 0 && adData.getDuration() <= 5)
                ? adData.getDuration() : 3;
        // Posted before the option checks, so the close task stays pending even when showAd
        // finishes early, until onDestroy removes it.
        handler.postDelayed(new EventCloseRunnable(this), duration*1000);
        // The countdown view is visible only when the ad's size is 0.
        countdownView.setVisibility(adData.getSize() == 0 ? View.VISIBLE: View.GONE);

        List<AdOption> adOptionList = adData.getItems();
        if (adOptionList == null || adOptionList.isEmpty()) {
            finishActivity();
            return;
        }
        AdOption adOption = adOptionList.get(0);
        if (adOption == null) {
            finishActivity();
            return;
        }
        if (!TextUtils.isEmpty(adOption.getLabel())) {
            Glide.with(context)
                    .load(adOption.getLabel())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(splashView);
        } else {
            finishActivity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_view_event;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.splash_event) {
            // Marked ready before show, so the pending close task leaves the Activity open and
            // onResume finishes it on return.
            markReady();
            splashHelper.show();
        } else if (v.getId() == R.id.countdown_event) {
            finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onPreDraw() {
        if (firstDraw) {
            firstDraw = false;
            splashHelper.dismiss();
        }
        return true;
    }

}
