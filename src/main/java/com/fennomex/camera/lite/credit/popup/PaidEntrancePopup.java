/*
 * Builds and shows the popup that invites the user to subscribe, placed relative to a given anchor
 * view. showPopup inflates the layout, attaches PopupCloseListener to the close button and
 * PopupSubscribeListener to the main area, positions the window, logs a go_subscribe_btn event
 * tagged popup, and returns the window so the caller can dismiss it. Both listeners get the same
 * source, window and activity.
 */
package com.fennomex.camera.lite.credit.popup;

import com.fennomex.camera.lite.credit.R;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.credit.member.MemberV6Helper;

import kotlin.jvm.internal.Intrinsics;
import org.uma.utils.DisplayUtils;

public final class PaidEntrancePopup {
    public static final PaidEntrancePopup instance;

    private PaidEntrancePopup() {
    }

    public final PopupWindow showPopup(Activity context, View anchorView, String fromSource, int yOffset) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(anchorView, "anchorView");
        Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
        Context baseContext = context;
        LayoutInflater inflater = LayoutInflater.from(baseContext);
        View contentView = inflater.inflate(R.layout.paid_entrance_popup_layout, null);
        // Width is the screen width minus 100dp. For example, a 1080px screen at density 3 gives
        // 1080 − 300 = 780px, which leaves 50dp on each side to match the x offset below. The -2
        // height is WRAP_CONTENT.
        int screenWidth = DisplayUtils.getScreenSize(baseContext).x - DisplayUtils.dpToPx(baseContext, 100.0F);
        PopupWindow window = new PopupWindow(contentView, screenWidth, -2, true);

        window.getContentView().findViewById(R.id.close_btn).setOnClickListener(new PopupCloseListener(fromSource, window, context));
        window.getContentView().findViewById(R.id.paid_entrance_view).setOnClickListener(new PopupSubscribeListener(fromSource, window, context));

        // The focusable value passed to the constructor is overridden here. With focus and outside
        // touch turned off, touches outside the popup go to the window behind and do not dismiss
        // it.
        window.setOutsideTouchable(false);
        window.setFocusable(false);
        window.setTouchable(true);
        window.setAnimationStyle(R.style.paid_entrance_popup_animations);
        // With NO_GRAVITY, x and y are absolute: x is 50dp, and y is the anchor's bottom minus
        // 102dp plus yOffset. For example, a bottom of 1800px at density 3 gives 1800 − 306 +
        // yOffset.
        window.showAtLocation(anchorView, Gravity.NO_GRAVITY, DisplayUtils.dpToPx(baseContext, 50.0F), anchorView.getBottom() - DisplayUtils.dpToPx(baseContext, 102.0F) + yOffset);
        LogSink logSink = CreditManager.instance.getWatcher();
        if (logSink != null) {
            // The content id from MemberV6Helper is sent as a string; null and 0 fill the other
            // slots.
            logSink.logIndexedEvent("go_subscribe_btn", fromSource, null, String.valueOf(MemberV6Helper.Companion.getInstance().getGuideUiTextContentId()), 0, null, "popup");
        }
        return window;
    }

    static {
        PaidEntrancePopup paidEntrancePopup = new PaidEntrancePopup();
        instance = paidEntrancePopup;
    }
}
