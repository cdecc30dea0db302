/*
 * Click handler for the popup's close button. It logs sub_close_btn with the source, dismisses the
 * window and saves the current time under popup_guide_last_shown_time in MemberPreferences. It has
 * no tap throttle, so every tap logs and saves again.
 */
package com.fennomex.camera.lite.credit.popup;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.credit.member.MemberPreferences;

final class PopupCloseListener implements View.OnClickListener {
    final String fromSource;
    final PopupWindow window;
    final Activity activity;

    @Override
    public final void onClick(View view) {
        LogSink logSink = CreditManager.instance.getWatcher();
        if (logSink != null) {
            logSink.logEventWithValue("sub_close_btn", fromSource);
        }
        window.dismiss();
        MemberPreferences.INSTANCE.putLong(activity, "popup_guide_last_shown_time", System.currentTimeMillis());
    }

    PopupCloseListener(String fromSource, PopupWindow window, Activity activity) {
        this.fromSource = fromSource;
        this.window = window;
        this.activity = activity;
    }
}
