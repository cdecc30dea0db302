/*
 * Shows a promotion dialog with a banner image, optional text, an optional action button, an ad
 * badge and a close button. showIfEligible checks eligibility off the UI thread with a fresh
 * AdDisplayLimiter, then on the UI thread builds the dialog, binds the limiter's next promotion,
 * shows it and records it as shown. Showing and action clicks report events to StatsReporter, and
 * an action click also hands the click to the bound promotion.
 */
package com.fennomex.camera.lite.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.photoeditor.cutpaste.R;
import com.fennomex.camera.common.util.DialogUtils;
import com.fennomex.camera.lite.ad.widget.PlaceholderDrawable;
import com.fennomex.camera.lite.analytics.StatsReporter;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.globalprop.AdDisplayLimiter;
import com.fennomex.camera.lite.utils.AppInitUtil;

import app.promotion.PromotionInfo;
import app.promotion.PromotionManager;
import app.ui.dialog.FullScreenDialog;
import org.uma.utils.DisplayUtils;

public class HomePromotionDialog extends FullScreenDialog {
    @BindView(R.id.iv) ImageView mImageView;
    @BindView(R.id.tv_ad_ikon) TextView mAdIcon;
    @BindView(R.id.tv_content) TextView mContentTxt;
    @BindView(R.id.action_button) TextView mActionBut;

    private PromotionInfo promotion;

    // 外部入口
    public static void showIfEligible(@NonNull final Activity activity) {
        final AdDisplayLimiter limiter = new AdDisplayLimiter();
        // shouldShow runs on a background thread, and the onSuccess continuation runs on the UI
        // thread only if that task neither failed nor was cancelled.
        Task.callInBackground(() -> {
            return shouldShow(activity, limiter);
        }).onSuccess(task -> {
            if (task != null && task.getResult()) {
                // The limiter is asked for its next ad a second time here; shouldShow returned
                // true only after getting a non-null one.
                PromotionInfo info = limiter.getNextAd();
                HomePromotionDialog dialog = new HomePromotionDialog(activity);
                // Bound before the dialog is shown, so reportShown inside show() can read the
                // promotion's title.
                dialog.bindPromotion(info);

                DialogUtils.showSafely(dialog);

                // Recorded on the same limiter instance that supplied the promotion.
                limiter.recordShown(info);
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    private HomePromotionDialog(Context context) {
        // The constructor is private, so dialogs come only from showIfEligible.
        super(context, FullScreenDialog.FullDialogStyle.HALF_FULL_STYLE);
        setContentView(R.layout.dialog_home_promotion_layout);
        ButterKnife.bind(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dropping the promotion means a later click routes nowhere and reports an empty title.
        promotion = null;
    }

    /**
     * Returns false if init coins were sent or credit can be used, or if the limiter has no next
     * ad; otherwise true when promotions are enabled or the activity's class name equals a
     * non-empty tips activity name.
     */
    private static boolean shouldShow(Activity activity, AdDisplayLimiter limiter) {
        boolean hasBoot = CreditManager2.isInitCoinsSent() || CreditManager2.canUseCredit();
        if (hasBoot) return false;
        long ts = System.currentTimeMillis();
        PromotionInfo PromotionInfo = limiter.getNextAd();
        if (PromotionInfo == null) return false;

        String tipsActivity = AppInitUtil.getTipsActivityName();
        String activityName = activity.getClass().getName();
        return PromotionManager.INSTANCE.isPromotionEnabled() || (!TextUtils.isEmpty(tipsActivity) &&
                TextUtils.equals(activityName, tipsActivity));
    }

    /**
     * Bound to both the plus image and the action button: hands the click to the promotion with
     * this dialog's source tag, reports the entrance event, then dismisses.
     */
    @OnClick({R.id.iv_plus_cary, R.id.action_button})
    void onActionButClick() {
        if (promotion != null) {
            promotion.handleClick(getContext(), "home_promotion_dialog");
        }
        StatsReporter.reportStyledEvent("operation_entrance", "dialog",
                "home", promotion == null ? "" : promotion.getTitle());
        DialogUtils.dismissSafely(this);
    }

    @OnClick({R.id.close_but})
    void onCloseButClick() {
        DialogUtils.dismissSafely(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Width becomes the screen width minus 16dp per side; e.g. if 16dp converts to 48px on
            // a 1080px-wide screen, 1080 - 96 = 984px, and the height attribute is kept.
            int screenWidth = DisplayUtils.getScreenSize(getContext()).x;
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = screenWidth - DisplayUtils.dpToPx(getContext(), 16.0F)*2;
            window.setAttributes(lp);
        }
    }

    @Override
    public void show() {
        // The display event is sent on every show() call, after the superclass shows the window.
        super.show();
        reportShown();
    }

    private void reportShown() {
        StatsReporter.reportWithContainer("operation_entrance", "dialog",
                "home", promotion == null ? "" : promotion.getTitle());
    }

    private void bindPromotion(@NonNull PromotionInfo promotion) {
        this.promotion = promotion;
        PlaceholderDrawable drawable = new PlaceholderDrawable(getContext());
        // The same placeholder drawable stands in both while loading and when the load fails.
        Glide.with(getContext()).load(promotion.getBannerUrl()).placeholder(drawable).error(drawable)
                .into(mImageView);

        String des = promotion.getDes();
        // An empty description or button text hides that view instead of leaving it blank.
        if (!TextUtils.isEmpty(des)) {
            mContentTxt.setText(des);
        } else {
            mContentTxt.setVisibility(View.GONE);
        }

        String buttonText = promotion.getButtonText();
        if (!TextUtils.isEmpty(buttonText)) {
            mActionBut.setText(buttonText);
        } else {
            mActionBut.setVisibility(View.GONE);
        }

        // operation type 2 shows the ad badge
        if (promotion.getOperationType().intValue() == 2) {
            mAdIcon.setVisibility(View.VISIBLE);
        } else {
            mAdIcon.setVisibility(View.GONE);
        }
    }
}
