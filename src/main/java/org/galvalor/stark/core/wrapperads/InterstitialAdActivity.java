/*
 * Shows a native ad as a full-screen interstitial. It is started with a position id extra, takes
 * the matching AdWrapper out of the registry, binds the layout's views, fills in title, body and
 * call to action, and lets NativeAd2 prepare the root view for clicks. The install button is
 * styled from the main image off the UI thread. Leaving the activity in any way finishes it, and
 * onDestroy then clears the ad view, removes any registry entry for the id and reports the close
 * to the wrapper's listener.
 */
package org.galvalor.stark.core.wrapperads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import bolts.Task;

import org.galvalor.stark.core.R;
import org.galvalor.stark.core.natives.BaseStaticNativeAd;
import org.galvalor.stark.openapi.AdIconView;
import org.galvalor.stark.openapi.InterstitialEventListener;
import org.galvalor.stark.openapi.NativeAd2;
import org.galvalor.stark.openapi.NativeMediaView;
import org.galvalor.stark.openapi.ViewBinder;

public class InterstitialAdActivity extends Activity {

    private NativeAd2 nativeAdRenderer;
    private String positionId;
    private TextView titleView, summaryView;
    private NativeMediaView mediaView;
    private AdIconView iconView;
    private View rootView, closeButton;
    Button installButton;
    private AdWrapper adWrapper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.stark_native_interstitial_layout);

        // A missing intent, id or native ad ends the activity before any view is bound, so
        // onDestroy then finds nativeAdRenderer and adWrapper still null and skips their cleanup.
        if (getIntent() == null) {
            finish();
            return;
        }

        positionId = getIntent().getStringExtra("Ad_positionId");
        if (TextUtils.isEmpty(positionId)) {
            finish();
            return;
        }

        // take removes the entry, so a second activity started for the same id finds nothing and
        // finishes unless the wrapper was registered again.
        AdWrapper adWrapper = AdWrapperRegistry.take(positionId);

        if (adWrapper == null || adWrapper.nativeAd == null || !adWrapper.nativeAd.isNative()) {
            finish();
            return;
        }

        this.adWrapper = adWrapper;

        bindViews();

        populateAd(adWrapper);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (nativeAdRenderer != null) {
            nativeAdRenderer.clearView(rootView);
        }

        AdWrapperRegistry.unregister(positionId);

        if (adWrapper != null) {
            InterstitialEventListener adListener = adWrapper.getEventListener();
            if (adListener != null) {
                adListener.onAdClosed();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means the ad never stays in the back stack once the user leaves it;
        // onDestroy then runs the cleanup.
        finish();
    }

    public static void start(Context context, String positionId) {
        Intent intent = new Intent(context, InterstitialAdActivity.class);
        intent.putExtra("Ad_positionId", positionId);
        // NEW_TASK is needed because AdWrapper.show starts this activity with the application
        // context, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.textview_title);
        summaryView = (TextView) findViewById(R.id.textview_summary);
        iconView = (AdIconView) findViewById(R.id.imageView_ikon);
        mediaView = (NativeMediaView) findViewById(R.id.imageView_mediaview_banner);
        closeButton = findViewById(R.id.button_close);
        installButton = (Button) findViewById(R.id.button_install);
        closeButton.setOnClickListener(new ActivityCloseListener(this));
        rootView = findViewById(R.id.native_root_view);
    }

    private void populateAd(AdWrapper adWrapper) {
        BaseStaticNativeAd staticNativeAd = adWrapper.nativeAd;
        final NativeAd2 nativeAdRenderer = new NativeAd2(getApplicationContext(), staticNativeAd);

        this.nativeAdRenderer = nativeAdRenderer;

        titleView.setText(nativeAdRenderer.getTitle());
        summaryView.setText(nativeAdRenderer.getBody());

        String callToAction = staticNativeAd.getCallToAction();
        if (!TextUtils.isEmpty(callToAction)) {
            installButton.setText(callToAction);
        } else {
            // Falls back to a fixed label when the ad gives no call to action.
            installButton.setText("Install");
        }

        // Style the install button from the main image
        if (nativeAdRenderer.getMainImage() != null && nativeAdRenderer.getMainImage().getDrawable() != null) {
            loadBackground(nativeAdRenderer);
        }

        // Prepare nativeAdRenderer for Clicks
        ViewBinder.Builder builder =
            new ViewBinder.Builder(rootView);

        builder.setTitleId(R.id.textview_title);
        builder.setDescriptionId(R.id.textview_summary);
        // The icon view's id is passed as the rating id.
        builder.setRatingId(R.id.imageView_ikon);
        builder.setMediaId(R.id.imageView_mediaview_banner);
        builder.setCallToActionId(R.id.button_install);
        builder.setAdChoicesId(R.id.ad_choice);

        // The views bound here are the ones onDestroy later releases through clearView on the same
        // root view.
        nativeAdRenderer.prepareView(builder.build());
    }

    private void loadBackground(NativeAd2 nativeAdRenderer) {
        // loadBackground repeats the caller's check because it reads the drawable itself.
        if (nativeAdRenderer.getMainImage() == null || nativeAdRenderer.getMainImage().getDrawable() == null) {
            return;
        }

        BitmapDrawable imageDrawable = (BitmapDrawable) nativeAdRenderer.getMainImage().getDrawable();
        float density = installButton.getContext().getResources().getDisplayMetrics().density;

        // The task builds the drawable on the background executor, the callback applies it on the
        // UI thread, and makeVoid discards the result.
        Task.call(new BackgroundLoadTask(this, imageDrawable, density), Task.BACKGROUND_EXECUTOR)
            .continueWith(new BackgroundLoadCallback(this)
                , Task.UI_THREAD_EXECUTOR)
            .makeVoid();
    }

}
