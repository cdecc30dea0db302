/*
 * Shows a brand ad from the current BrandAdModel in one of two layouts: titled when the first
 * option has a key, image-only otherwise. After the views are bound, a message handler runs showAd
 * at once and, after the switch wait, scheduleClose, which posts the close task and sets the
 * countdown view. Tapping the root marks the fragment ready and calls the tracker's show, the
 * countdown view finishes the Activity, and the first pre-draw calls the tracker's dismiss.
 */
package org.galvalor.splash.sdk.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import org.galvalor.splash.sdk.R;
import org.galvalor.splash.sdk.config.AdSettings2;
import org.galvalor.splash.sdk.i.AtheneTracker;
import org.galvalor.splash.sdk.ui.SplashController;
import org.galvalor.splash.sdk.ui.model.BrandAdModel;
import org.evlelix.brand_sdk.ads.AdItem;
import org.evlelix.brand_sdk.ads.AdOption;

public class NativeSplashFragment extends BaseSplashFragment implements View.OnClickListener, ViewTreeObserver.OnPreDrawListener {

    private FrameLayout noTitleLayout;
    private FrameLayout titleLayout;

    private TextView countdownView;

    private ImageView bannerView;
    private ImageView noTitleBannerView;
    private TextView titleView;
    private AdItem adData;
    private FrameLayout rootLayout;
    private AtheneTracker splashHelper;
    private Context context;
    private boolean firstDraw = true;

    /**
     * Message 0 runs showAd and message 1 runs scheduleClose; other codes are ignored. As an inner
     * class it keeps a reference to the fragment.
     */
    class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0 :
                    showAd();
                    break;
                case 1:
                    scheduleClose();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Created with the fragment, on that thread's looper, so its messages run on that thread.
     */
    private MyHandler messageHandler = new MyHandler();

    @Override
    public void initViews(View view) {
        context = getActivity().getApplicationContext();
        BrandAdModel brandAdModel = (BrandAdModel) SplashController.getInstance(context).getCurrentAd();
        // A missing model or ad closes the Activity before bindViews, so no messages are ever
        // sent.
        if (brandAdModel == null || brandAdModel.getBrandAd() == null) {
            finishActivity();
            return;
        }
        adData = brandAdModel.getBrandAd();
        splashHelper = new AtheneTracker(context, adData);
        bindViews(view);
    }

    private void bindViews(View view) {
        noTitleLayout = (FrameLayout) view.findViewById(R.id.layout_no_title);
        titleLayout = (FrameLayout) view.findViewById(R.id.layout_width_title);
        countdownView = (TextView) view.findViewById(R.id.countdown_native);
        bannerView = (ImageView) view.findViewById(R.id.ad_banner);
        noTitleBannerView = (ImageView) view.findViewById(R.id.ad_no_title_banner);
        titleView = (TextView) view.findViewById(R.id.ad_title);
        rootLayout = (FrameLayout) view.findViewById(R.id.total_ad_root_view);
        rootLayout.setOnClickListener(this);

        countdownView.setOnClickListener(this);

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnPreDrawListener(this);
        }
        // Queued rather than called inline, so showAd runs after initViews returns. Message 1
        // starts the close timer only after the switch wait, so the ad stays on screen for that
        // wait plus the duration.
        messageHandler.sendEmptyMessage(0);

        messageHandler.sendEmptyMessageDelayed(1, AdSettings2.getInstance(context).getSwitchWaitMillis());
    }

    private void showAd() {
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
        // A non-null key selects the titled layout and becomes the title text. In both layouts a
        // null label leaves the banner empty and the Activity open.
        if (adOption.getKey() != null) {
            noTitleLayout.setVisibility(View.GONE);
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(adOption.getKey());
            if (adOption.getLabel() == null) {
                return;
            }
            Glide.with(context)
                    .load(adOption.getLabel())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(bannerView);
        } else {
            noTitleLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            if (adOption.getLabel() == null) {
                return;
            }
            Glide.with(context)
                    .load(adOption.getLabel())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(noTitleBannerView);
        }
        
    }

    private void scheduleClose() {
        // The duration is at least 3 seconds: an ad duration of 5 gives 5000 ms, while 0 or 2
        // gives 3000 ms. The long multiplier keeps the product from overflowing int.
        int duration = 3;
        if (adData.getDuration() > duration) {
            duration = adData.getDuration();
        }
        messageHandler.postDelayed(new NativeCloseRunnable(this), duration * 1000L);
        // The countdown view is visible only when the ad's size is 0.
        countdownView.setVisibility(adData.getSize() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.splash_view_native;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.total_ad_root_view) {
            // Marking ready first keeps the close task from finishing the Activity, leaving that
            // to onResume on return.
            markReady();
            splashHelper.show();
        } else if (v.getId() == R.id.countdown_native) {
            finishActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (messageHandler != null) {
            // Clears both pending messages and the close task, so none of them runs on a destroyed
            // fragment.
            messageHandler.removeCallbacksAndMessages(null);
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
