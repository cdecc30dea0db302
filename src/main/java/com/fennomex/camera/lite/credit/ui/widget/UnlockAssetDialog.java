/*
 * Asks the user to unlock an asset, offering an action button, a skip button and, when membership
 * is enabled, a subscribe entry. onCreate inflates the layout, dims the background and wires the
 * buttons, and show logs each display. Skip taps go to an UnlockSkipClickListener. Action and
 * subscribe taps come to onClick, which throttles and dismisses, then either forwards the tap to
 * the caller's listener or opens the purchase page. The source string tags every event the dialog
 * logs.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.credit.R;
import com.fennomex.camera.lite.credit.member.MemberManager;
import com.fennomex.camera.lite.credit.member.MemberV6Helper;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import app.ui.dialog.FullScreenDialog;

public final class UnlockAssetDialog extends FullScreenDialog implements View.OnClickListener {
    private final String fromSource;
    private final View.OnClickListener clickListener;

    public UnlockAssetDialog(Activity activity, String fromSource, View.OnClickListener clickListener) {
        super(activity, FullDialogStyle.HALF_FULL_STYLE);
        this.fromSource = fromSource;
        this.clickListener = clickListener;
    }

    /**
     * Static accessor so the skip listener can read the private source.
     */
    public static final String getFromSource(UnlockAssetDialog dialog) {
        return dialog.fromSource;
    }

    private final void initViews() {
        ((TextView) findViewById(R.id.close_btn)).setOnClickListener(new UnlockSkipClickListener(this));
        ((LinearLayout) findViewById(R.id.action_button)).setOnClickListener(this);
        // When membership is enabled the entry is shown, wired to onClick and its impression
        // logged; both returns skip the hiding step below.
        if (MemberManager.INSTANCE.isMemberEnabled()) {
            PaidEntranceView paidEntranceView = (PaidEntranceView) findViewById(R.id.paid_entrance_view);
            paidEntranceView.setVisibility(View.VISIBLE);
            ((PaidEntranceView) findViewById(R.id.paid_entrance_view)).setOnClickListener(this);
            LogSink watcher = CreditManager.instance.getWatcher();
            if (watcher != null) {
                watcher.logIndexedEvent("go_subscribe_btn", this.fromSource, null,
                        String.valueOf(MemberV6Helper.Companion.getInstance().getGuideUiTextContentId()), 0, null, "unlock_asset_dialog");
                return;
            }
            return;
        }
        PaidEntranceView paidEntranceView2 = (PaidEntranceView) findViewById(R.id.paid_entrance_view);
        paidEntranceView2.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // Logs after super.show on every call, so showing the same dialog twice logs twice.
        super.show();
        LogSink watcher = CreditManager.instance.getWatcher();
        if (watcher != null) {
            watcher.reportEvent("unlock_asset_dialog", this.fromSource);
        }
    }

    @Override
    public void onClick(View v) {
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        // Dismissing before the id checks means every tap that passes the throttle closes the
        // dialog, whichever view it came from.
        dismiss();
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
        // For example, a tap on the subscribe entry fails the action button test and is matched
        // just below; a null view matches neither branch and only dismisses.
        if (valueOf == null || valueOf.intValue() != R.id.action_button) {
            int paid_entrance_view = R.id.paid_entrance_view;
            if (valueOf != null && valueOf.intValue() == paid_entrance_view) {
                LogSink watcher = CreditManager.instance.getWatcher();
                if (watcher != null) {
                    watcher.logEventWithTargets("go_subscribe_btn", this.fromSource, null,
                            "unlock_asset_dialog", String.valueOf(MemberV6Helper.Companion.getInstance().getGuideUiTextContentId()), null);
                }
                // Sends a second event marking the unlock choice before the purchase page opens.
                watcher = CreditManager.instance.getWatcher();
                if (watcher != null) {
                    watcher.sendEvent("unlock_asset_dialog", this.fromSource, "unlock");
                }
                MemberManager memberManager = MemberManager.INSTANCE;
                Context context = getContext();
                memberManager.jumpToBuyPage(context, "unlock_asset_dialog");
            }
        } else {
            // The caller's listener receives the action layout view and runs before the join event
            // is logged.
            View.OnClickListener onClickListener = this.clickListener;
            if (onClickListener != null) {
                onClickListener.onClick((LinearLayout) findViewById(R.id.action_button));
            }
            LogSink watcher2 = CreditManager.instance.getWatcher();
            if (watcher2 != null) {
                watcher2.sendEvent("unlock_asset_dialog", this.fromSource, "join_btn");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.material_unlock_confirm_dialog_layout);
        Window window = getWindow();
        if (window != null) {
            // Dims the screen behind the dialog by 80 percent.
            window.setDimAmount(0.8f);
        }
        initViews();
    }
}
