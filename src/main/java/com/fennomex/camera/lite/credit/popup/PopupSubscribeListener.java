/*
 * Click handler for the popup's subscribe area. After passing the tap throttle, it logs
 * go_subscribe_btn, dismisses the popup, opens SubscriptionActivity with the same source, and
 * saves the time under popup_guide_last_shown_time, the same key the close button writes.
 */
package com.fennomex.camera.lite.credit.popup;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.credit.member.MemberPreferences;
import com.fennomex.camera.lite.credit.member.MemberV6Helper;
import com.fennomex.camera.lite.credit.member.SubscriptionActivity;
import com.fennomex.camera.lite.utils.ThrottleUtils;

final class PopupSubscribeListener implements View.OnClickListener {
    final String fromSource;
    final PopupWindow window;
    final Activity activity;

    @Override
    public final void onClick(View view) {
        // A throttled tap returns before anything is logged, dismissed or stored.
        if (!ThrottleUtils.shouldAcceptTap()) {
            return;
        }
        LogSink logSink = CreditManager.instance.getWatcher();
        if (logSink != null) {
            logSink.logEventWithTargets("go_subscribe_btn", fromSource, (String) null, "popup", MemberV6Helper.Companion.getInstance().toString(), (String) null);
        }
        // The window is dismissed before the activity starts. The time is saved whichever button
        // closed the popup.
        window.dismiss();
        SubscriptionActivity.companion.start(activity, fromSource);
        MemberPreferences.INSTANCE.putLong(activity, "popup_guide_last_shown_time", System.currentTimeMillis());
    }

    PopupSubscribeListener(String fromSource, PopupWindow window, Activity activity) {
        this.fromSource = fromSource;
        this.window = window;
        this.activity = activity;
    }
}
