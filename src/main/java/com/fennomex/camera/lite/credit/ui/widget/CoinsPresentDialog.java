/*
 * Shows a dialog announcing a number of won coins, with close and confirm buttons and, when
 * membership is enabled, a subscribe entry. The first show triggers onCreate, which inflates and
 * wires the layout; show then starts the banner Lottie animation and dismiss cancels it. Each tap
 * is logged through the credit manager's watcher when one is set, and then closes the dialog
 * unless it is a throttled subscribe tap. The window is stretched to the full screen size with a
 * transparent background.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.credit.R;
import com.fennomex.camera.lite.credit.member.MemberManager;
import com.fennomex.camera.lite.credit.member.MemberV6Helper;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import org.uma.utils.DisplayUtils;
import app.ui.dialog.FullScreenDialog;

/**
 * 领取赠币对话框
 */
public class CoinsPresentDialog extends FullScreenDialog implements View.OnClickListener {

    /**
     * Amount shown in the title, formatted into the you_won_coins string.
     */
    private final int coins;

    /**
     * Assigned in initViews; null until onCreate has run.
     */
    private LottieAnimationView mBannerView;

    public CoinsPresentDialog(Activity activity, int coins) {
        super(activity, FullDialogStyle.HALF_FULL_STYLE);
        this.coins = coins;
    }

    private void initViews(){
        TextView titleView = (TextView) findViewById(R.id.title_tv);
        titleView.setText(getContext().getString(R.string.you_won_coins, coins));

        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.action_button).setOnClickListener(this);
        // The subscribe entry is shown and its impression logged only when membership is enabled;
        // otherwise it is set to GONE so it takes no space.
        if (MemberManager.INSTANCE.isMemberEnabled()) {
            PaidEntranceView paidEntranceView = findViewById(R.id.paid_entrance_view);
            paidEntranceView.setVisibility(View.VISIBLE);
            paidEntranceView.setOnClickListener(this);
            LogSink watcher = CreditManager.instance.getWatcher();
            if (watcher != null) {
                watcher.logIndexedEvent("go_subscribe_btn", "coins_present_dialog", null,
                        String.valueOf(MemberV6Helper.Companion.getInstance().getGuideUiTextContentId()), 0, null, "dialog");
            }
        } else {
            PaidEntranceView paidEntranceView = findViewById(R.id.paid_entrance_view);
            paidEntranceView.setVisibility(View.GONE);
        }
        mBannerView = findViewById(R.id.iv);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first display, which sets mBannerView. Calling playAnimation() before
        // it would dereference null.
        super.show();
        mBannerView.playAnimation();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mBannerView.cancelAnimation();
    }

    @Override
    public void onClick(View v) {
        // Boxing to Integer lets a null view skip every branch and just dismiss.
        Integer id = v != null ? v.getId() : null;
        if (id != null && id == R.id.close_btn) {
            LogSink watcher = CreditManager.instance.getWatcher();
            if (watcher != null) {
                watcher.logEventWithValue("close", "coins_present_dialog");
            }
        } else if (id != null && id == R.id.action_button) {
            LogSink watcher = CreditManager.instance.getWatcher();
            if (watcher != null) {
                watcher.logEventWithValue("ok", "coins_present_dialog");
            }
        } else if (id != null && id == R.id.paid_entrance_view) {
            // A tap rejected by the throttle returns before dismiss, so the dialog stays open and
            // nothing is logged or opened.
            if (!ThrottleUtils.shouldAcceptTap()){
                return;
            }
            LogSink watcher = CreditManager.instance.getWatcher();
            if (watcher != null) {
                watcher.logEventWithTargets("go_subscribe_btn", "coins_present_dialog", null,
                        "dialog", String.valueOf(MemberV6Helper.Companion.getInstance().getGuideUiTextContentId()), null);
            }
            MemberManager.INSTANCE.jumpToBuyPage(getContext(), "coins_present_dialog");
        }
        // Reached by close and confirm taps, and by subscribe taps that pass the throttle.
        dismiss();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // setContentView in onCreate ends up here, so the window style below is applied once the
        // layout is in place.
        applyFullScreenStyle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coins_present_dialog_layout);
        initViews();
    }

    @Override
    protected void applyFullScreenStyle() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            // Sizes the window to the whole screen as DisplayUtils reports it, for example 1080 by
            // 2340 pixels, instead of wrapping the content.
            Point screenSize = DisplayUtils.getScreenSize(getContext());
            attributes.width = screenSize.x;
            attributes.height = screenSize.y;
            window.setAttributes(attributes);
            // The translucent status flag exists only from API 19, so older versions skip it.
            if (Build.VERSION.SDK_INT >= 19) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            // Dims whatever lies behind the transparent window by 80 percent.
            window.setDimAmount(0.8f);
        }
    }
}
