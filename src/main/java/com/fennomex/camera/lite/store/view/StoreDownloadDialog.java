/*
 * Wraps an Android Dialog that shows a material's download progress, a banner and a native ad. The
 * constructor sizes the content from the screen width, inflates and wires the views, and sets up
 * dimming and back-key handling. show displays the dialog and starts the ad load. Downloaders
 * drive it through updateProgress and onDownloadError, which act only while it is showing. Callers
 * learn of closes and apply requests through the two listener interfaces, and dismissDialog tears
 * down both the dialog and the ad loader.
 */
package com.fennomex.camera.lite.store.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.fennomex.camera.base.BaseActivity;
import com.fennomex.camera.base.ContextProvider;
import com.fennomex.camera.common.util.CommonUtils;
import com.fennomex.camera.common.util.DialogUtils;
import com.fennomex.camera.lite.ad.AdManager;
import com.fennomex.camera.lite.ad.NativeAdLoader;
import com.fennomex.camera.lite.ad.widget.StoreDownloadAdView;
import com.fennomex.camera.lite.store.R;

import org.galvalor.stark.openapi.NativeAd2;

public class StoreDownloadDialog implements View.OnClickListener {
    private Context context;
    private Dialog dialog;
    private ApplyResListener applyResListener;
    private DialogControlListener dialogControlListener;
    TranslateView translateView;
    ImageView bannerImage;
    StoreDownloadAdView adView;
    private LargeProgressButton progressButton;
    View rootLayout;
    ImageView closeButton;

    /**
     * The material type id and material id set by setApplyInfo, which onClick passes back to the
     * apply listener.
     */
    private int applyType;
    private String applyValue;

    //图标view
    private ImageView iconView1;
    private ImageView iconView2;
    private ImageView iconView3;
    private ImageView iconView4;

    NativeAdLoader adHelper;

    int contentWidth;
    int contentHeight;

    private final boolean enabled = false;

    private final String tag = "";

    /**
     * adLoaded is set in showNativeAd and animating in startTranslate; showNativeAd skips
     * startTranslate once animating is true.
     */
    private boolean adLoaded;
    private boolean animating;

    public StoreDownloadDialog(Context context, DialogInterface.OnDismissListener listener) {
        // Example: on a 1080 px wide screen where 16 dp is 48 px, the width is 1080 - 96 = 984.
        // The height is (int)(984 / 1.91) = 515, plus 116 dp (348 px), which gives 863.
        contentWidth = CommonUtils.getScreenSize(ContextProvider.getContext()).x
                - 2 * CommonUtils.dpToPx(ContextProvider.getContext(), 16f);
        contentHeight = (int) (contentWidth / 1.91f)
                + CommonUtils.dpToPx(ContextProvider.getContext(), 116f);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.store_dialog_layout_view, null, false);
        initViews(view);
        dialog = new Dialog(this.context, R.style.store_dialog_theme);
        dialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Outside taps never close the dialog, and back presses go to DialogBackKeyListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogBackKeyListener(this));
        if (listener != null) {
            dialog.setOnDismissListener(listener);
        }
    }

    private void loadAd() {
        adHelper = new NativeAdLoader(context, 15, "CCC-MallDownLoad-S-0015", new StoreAdListener(this));
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.store_download_dialog_close) {
            close();

        } else if (i == R.id.progress_bar) {
            // A tap on the progress button applies the resource only in status 2 at progress 100.
            // The dialog is dismissed before the apply listener runs.
            if (progressButton.getStatus() == 2) {
                if (progressButton != null && progressButton.getProgress() == 100) {
                    dismissDialog();
                    if (applyResListener != null) {
                        applyResListener.onApplyResult(applyType, applyValue);
                    }
                }
            }
        }
    }

    /**
     * The dialog is dismissed only once progress has reached 100. In every case a BaseActivity
     * gets its immersive mode refreshed and the control listener is told of the close.
     */
    final void close() {
        if (progressButton != null && progressButton.getProgress() == 100) {
            dismissDialog();
        }
        if (context != null && context instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) context;
            activity.refreshImmersive();
        }
        if (dialogControlListener != null) {
            dialogControlListener.onDialogClose();
        }
    }

    public void setApplyInfo(int type, String value) {
        applyType = type;
        applyValue = value;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The ad loader is destroyed and cleared, so a later show creates a fresh one.
        if (adHelper != null) {
            adHelper.destroy();
            adHelper = null;
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (dialog != null) {
            DialogUtils.showSafely(dialog);
            loadAd();
            AdManager.getInstance(context).updatePublicIdDownTime(35, false);
        }
    }

    public void startTranslate() {
        if (adLoaded && isDialogShowing()) {
            animating = true;
            // Slides the translate view by its own width over 2000 ms, and only after an ad has
            // loaded while the dialog is visible.
            translateView.translate(translateView.getWidth(), 0, 2000);
        }
    }

    private void initViews(View view) {
        int height = contentHeight;
        int width = contentWidth;
        // The root is 72 dp taller than the content. The updater is posted to the translate view's
        // queue so that it runs after the views are attached.
        int rootExtraHeight = CommonUtils.dpToPx(context, 72f);

        int fixRootHeight = height + rootExtraHeight;

        translateView = view.findViewById(R.id.store_download_translate_view);

        rootLayout = view.findViewById(R.id.dialog_root_layout);

        bannerImage = view.findViewById(R.id.store_download_banner);

        adView = view.findViewById(R.id.store_download_ad);
        translateView.post(new StoreLayoutParamsUpdater(this, height, width, fixRootHeight));

        progressButton = view.findViewById(R.id.progress_bar);
        progressButton.setStatus(1);
        closeButton = view.findViewById(R.id.store_download_dialog_close);
        closeButton.setOnClickListener(this);
        progressButton.setOnClickListener(this);

        iconView1 = view.findViewById(R.id.icon1);
        iconView2 = view.findViewById(R.id.icon2);
        iconView3 = view.findViewById(R.id.icon3);
        iconView4 = view.findViewById(R.id.icon4);
    }

    public void onDownloadError() {
        if (isDialogShowing()) {
            // Both failure and completion reveal the close button.
            progressButton.showFailed();
            closeButton.setVisibility(View.VISIBLE);
        }
    }

    public void updateProgress(int progress) {
        if (isDialogShowing()) {
            progressButton.setProgress(progress);
            // Example: updateProgress(100) sets the bar, switches the button to completed and
            // shows close, while updateProgress(99) only moves the bar.
            if (progress == 100) {
                progressButton.showCompleted();
                closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showNativeAd(NativeAd2 ad) {
        if (isDialogShowing() && adView != null) {
            adLoaded = true;
            adView.setNativeAd(ad);
            if (!animating) {
                startTranslate();
            }
        }
    }

    public void loadBanner(String url) {
        if (dialog != null && bannerImage != null) {
            // CENTER_INSIDE suits the placeholder, and BannerImageListener switches to CENTER_CROP
            // on success. The memory cache is skipped, and only the source data is cached on disk.
            bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(bannerImage.getContext())
                    .load(url)
                    .placeholder(R.drawable.store_item_placeholder)
                    .error(R.drawable.store_item_placeholder)
                    .listener(new BannerImageListener(this))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(bannerImage);
        }
    }

    public interface DialogControlListener {
        void onDialogClose();
    }

    public interface ApplyResListener {
        void onApplyResult(int type, String value);
    }

    public void setDialogControlListener(DialogControlListener listener) {
        dialogControlListener = listener;
    }

    public void setApplyResListener(ApplyResListener listener) {
        applyResListener = listener;
    }
}
