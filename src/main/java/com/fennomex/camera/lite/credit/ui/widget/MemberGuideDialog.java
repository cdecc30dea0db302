/*
 * Asks the user to subscribe, with a close button and an action button. The close tap goes to a
 * SubscribeCloseClickListener, which logs and dismisses. The action tap comes to onClick here,
 * which dismisses, logs the source and forwards the tap to the listener given by the caller. The
 * source string tags every event the dialog logs.
 */
package com.fennomex.camera.lite.credit.ui.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.credit.R;
import com.fennomex.camera.lite.utils.ThrottleUtils;
import app.ui.dialog.FullScreenDialog;

public final class MemberGuideDialog extends FullScreenDialog implements View.OnClickListener {
    private final View.OnClickListener clickListener;
    private final String fromSource;

    public MemberGuideDialog(Activity activity, View.OnClickListener clickListener, String fromSource) {
        super(activity, FullDialogStyle.HALF_FULL_STYLE);
        this.clickListener = clickListener;
        this.fromSource = fromSource;
    }

    /**
     * Static accessor so the close listener can read the private source.
     */
    public static final String getFromSource(MemberGuideDialog dialog) {
        return dialog.fromSource;
    }

    private final void initViews() {
        ((TextView) findViewById(R.id.close_btn)).setOnClickListener(new SubscribeCloseClickListener(this));
        ((PaidEntranceView) findViewById(R.id.action_button)).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only taps routed through onClick are throttled; the close button's listener is not.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        // Dismisses before logging and forwarding, so the caller's listener runs with the dialog
        // already closing.
        dismiss();
        Integer valueOf = v != null ? Integer.valueOf(v.getId()) : null;
        int i = R.id.action_button;
        if (valueOf != null && valueOf.intValue() == i) {
            LogSink watcher = CreditManager.instance.getWatcher();
            if (watcher != null) {
                watcher.recordEvent("subscribe_dialog", this.fromSource, "subscribe_btn");
            }
            View.OnClickListener onClickListener = this.clickListener;
            if (onClickListener != null) {
                // The caller receives the action button view itself; a null listener just skips
                // this step.
                onClickListener.onClick((PaidEntranceView) findViewById(R.id.action_button));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_guide_dialog_layout);
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.8f);
        }
        initViews();
    }
}
