/*
 * Share dialog activity that shows a four-column grid of share apps sliding up from the bottom,
 * and closes with a slide-down and a fade. Builder.launch writes the share parameters into the
 * intent, and readIntentExtras reads them back under the same keys in onCreate. Taps go to
 * ShareListenerImpl. When an image path was given, loadImageThenShare decodes it with Glide into
 * BitmapLoadTarget, which saves a watermarked copy and then replays the tap. Back presses, outside
 * taps, completed shares, failures and a matching activity result all leave through
 * dismissWithAnimation, which finishes via FinishActivityRunnable.
 */
package com.fennomex.camera.lite.socialshare.common;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.fennomex.camera.lite.socialshare.R;
import com.fennomex.camera.lite.socialshare.adapter.SquareShareAdapter;
import com.fennomex.camera.lite.socialshare.model.ShareApp;
import com.fennomex.camera.lite.utils.AppListManager;
import com.fennomex.camera.lite.analytics.CameraLogger;

import app.ui.dialog.LoadingDialog;
import org.ellalor.account.core.util.DialogHelper;

import java.util.ArrayList;

public class ShareDialogActivity extends AppCompatActivity {
    /**
     * This request code and this result code together make onActivityResult close the dialog; any
     * other pair is ignored.
     */
    private static final int RC_MANAGE_TEXT_STICKER = 9000;
    private static final int RC_MANAGE_TEXT_STICKER_RESULT = 9001;
    private AnimatorSet animatorSet;
    RecyclerView shareRecyclerView;
    /**
     * Slide-in animator created by DialogLayoutListener; onDestroy cancels it if it is still
     * running.
     */
    ObjectAnimator slideAnimator;
    View containerView;
    private View backgroundView;
    String text;
    /**
     * imagePath is the source passed in at launch. savedImagePath is the watermarked JPEG written
     * by BitmapSaveCallable, and it is the file that share intents attach.
     */
    String imagePath;
    String savedImagePath;
    /**
     * Defaults to true both in Builder and when the extra is missing from the intent.
     */
    boolean picPriority;
    String shareUri;
    private String fromSource;
    private String logMessage;
    String shareTag;
    /**
     * Holds the tapped entry while ShareManager intercepts a share. onResume replays it, and
     * ShareListenerImpl clears it once the share proceeds.
     */
    ShareApp selectedApp;
    /**
     * Bound to the main looper, so finishRunnable runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable finishRunnable = new FinishActivityRunnable(this);
    /**
     * Set by ShareImageContinuation after a successful save; afterwards, taps share directly
     * instead of reloading the image.
     */
    boolean imageSaved = false;
    SquareShareAdapter.Listener shareListener = new ShareListenerImpl(this);
    private LoadingDialog loadingDialog;

    /**
     * Collects share parameters and starts the activity. Text, image path, link and tag are added
     * as extras only when non-empty, while the picture preference, source and log message are
     * always written.
     */
    public static class Builder {
        private String text;
        private String imagePath;
        private String shareLink;
        private boolean picPriority = true;
        private String fromSource;
        private String logMessage;
        private String shareTag;

        public Builder(String fromSource) {
            this.fromSource = fromSource;
        }

        public static Builder create(String fromSource) {
            return new Builder(fromSource);
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setLogMessage(String logMessage) {
            this.logMessage = logMessage;
            return this;
        }

        public Builder setShareLink(String shareLink) {
            this.shareLink = shareLink;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public String toString() {
            return "Builder{text='" + this.text + '\'' + ", imageFilePath='" + this.imagePath + '\'' + ", shareLink='" + this.shareLink + '\'' + ", isPicPriority=" + this.picPriority + ", fromSource='" + this.fromSource + '\'' + ", logMessage='" + this.logMessage + '\'' + '}';
        }

        public Builder setPicPriority(boolean isPicPriority) {
            this.picPriority = isPicPriority;
            return this;
        }

        public boolean launch(Context context) {
            Intent launcher = new Intent(context, ShareDialogActivity.class);
            if (!TextUtils.isEmpty(text)) {
                launcher.putExtra("android.intent.extra.TEXT", this.text);
            }
            if (!TextUtils.isEmpty(imagePath)) {
                launcher.putExtra("image_path", this.imagePath);
            }
            if (!TextUtils.isEmpty(shareLink)) {
                launcher.putExtra("extra_uri", this.shareLink);
            }
            launcher.putExtra("extra_arg1", picPriority);
            // The extra flag is added only when the context is not an Activity.
            if (!(context instanceof Activity)) {
                launcher.addFlags(268435456);
            }
            launcher.putExtra("from", this.fromSource);
            launcher.putExtra("extra_arg2", this.logMessage);
            if (!TextUtils.isEmpty(shareTag)) {
                launcher.putExtra("extra_tag", this.shareTag);
            }

            // Any exception from starting the activity is swallowed and reported as false.
            try {
                ContextCompat.startActivity(context, launcher, ActivityOptions.makeCustomAnimation(context, -1, -1).toBundle());
                return true;
            } catch (Exception ignore) {
            }

            return false;
        }
    }

    /**
     * Slides the container down by its own measured height while fading the background, both over
     * 200 ms, and schedules finish after the same 200 ms. When the container has height 0, no
     * animation runs but the finish is still scheduled.
     */
    final void dismissWithAnimation() {
        int translationY = containerView.getMeasuredHeight();
        if (translationY > 0) {
            animatorSet = new AnimatorSet();
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(containerView, "translationY", 0, translationY);
            animatorY.setDuration(200);

            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(backgroundView, "alpha", 1f, 0f);
            alphaAnimator.setDuration(200);

            animatorSet.playTogether(animatorY, alphaAnimator);
            animatorSet.start();
        }
        // Removing before posting leaves a single pending finish even if dismiss is called twice,
        // for example by a back press followed by a tap.
        mHandler.removeCallbacks(finishRunnable);
        mHandler.postDelayed(finishRunnable, 200);
    }

    @SuppressWarnings("deprecation")
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        text = intent.getStringExtra(Intent.EXTRA_TEXT);
        imagePath = intent.getStringExtra("image_path");
        // Falls back to true when the extra is absent, matching Builder's default.
        picPriority = intent.getBooleanExtra("extra_arg1", true);
        shareUri = intent.getStringExtra("extra_uri");
        fromSource = intent.getStringExtra("from");
        logMessage = intent.getStringExtra("extra_arg2");
        shareTag = intent.getStringExtra("extra_tag");
    }

    /**
     * Nulls the reference so the next showLoading builds a new LoadingDialog.
     */
    protected void hideLoading() {
        DialogHelper.dismiss(loadingDialog);
        loadingDialog = null;
    }

    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_MANAGE_TEXT_STICKER || resultCode != RC_MANAGE_TEXT_STICKER_RESULT) {
            return;
        }
        dismissWithAnimation();
    }

    /**
     * Back does not finish immediately; it runs the exit animation first.
     */
    public void onBackPressed() {
        dismissWithAnimation();
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.square_sns_share_activity);

        // Lays the content out behind the system bars, with stable insets and immersive mode.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        readIntentExtras();
        // Share entries come from the AppListManager instance, and shareListener receives every
        // tap.
        ArrayList<ShareApp> shareApps = AppListManager.getInstance().getApps();
        SquareShareAdapter shareAdapter = new SquareShareAdapter(this, shareApps, shareListener);
        shareRecyclerView = (RecyclerView) findViewById(R.id.share_app_recycler_view);
        shareRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        shareRecyclerView.setAdapter(shareAdapter);
        // A tap on the root outside the container dismisses the dialog. The container's empty
        // click listener consumes taps inside the sheet, so they do not reach the root.
        findViewById(R.id.root_view).setOnClickListener(view -> dismissWithAnimation());
        containerView = findViewById(R.id.container_view);
        containerView.setOnClickListener(v -> {
        });
        backgroundView = findViewById(R.id.background_view);
        // The slide-in must wait for layout, because the list's measured height sets the starting
        // offset.
        shareRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new DialogLayoutListener(this));
        CameraLogger.logEvent(logMessage, "dialog", fromSource);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending finish and cancelling running animators keeps them from acting on a
        // destroyed activity.
        mHandler.removeCallbacks(finishRunnable);
        if (slideAnimator != null && slideAnimator.isStarted()) {
            slideAnimator.cancel();
        }
        if (animatorSet != null && animatorSet.isStarted()) {
            animatorSet.cancel();
        }

    }

    protected void onResume() {
        super.onResume();
        // Replays an intercepted share once both storage permissions are granted; PLACEHOLDER_APP
        // stands for the more entry rather than a specific app.
        if (selectedApp != null && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (PLACEHOLDER_APP == selectedApp) {
                shareListener.onMoreClick();
            } else {
                shareListener.onAppClick(selectedApp);
            }
        }
    }

    /**
     * Shows the loading dialog and then decodes imagePath as a bitmap with Glide; BitmapLoadTarget
     * carries on with the save and the share.
     */
    final void loadImageThenShare(ShareApp app) {
        showLoading(this, "");
        Glide.with(this).load(imagePath).asBitmap().into(new BitmapLoadTarget(this, app));
    }

    // Marker for the generic "more" share entry.
    static final ShareApp PLACEHOLDER_APP = new ShareApp();

    /**
     * Reuses an existing dialog and only updates its message, so repeated calls do not stack
     * dialogs.
     */
    protected void showLoading(Activity activity, String title) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setMessage(title);
        DialogHelper.show(loadingDialog);
    }
}
