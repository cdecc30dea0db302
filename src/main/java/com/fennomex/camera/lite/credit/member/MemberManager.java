/*
 * Central entry point for membership. It keeps the subscribed flag in a static field, and treats
 * membership features as on only when both the credit switch and the remote switch in
 * MemberV6Helper are on. It opens the member centre or the purchase page, and rate-limits two
 * upsell surfaces. showGuidePopup and showGuideDialog each run their can-show check first; only
 * when it passes do they bump a per-day counter and store the show time in MemberPreferences,
 * which the next check reads back. The popup is limited by a minimum gap and a daily cap, the
 * dialog by the daily cap alone.
 */
package com.fennomex.camera.lite.credit.member;

import java.util.List;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.fennomex.camera.lite.ad.config.DateUtils2;
import com.fennomex.camera.lite.credit.CreditManager;
import com.fennomex.camera.lite.credit.CreditManager2;
import com.fennomex.camera.lite.credit.popup.PaidEntrancePopup;
import com.fennomex.camera.lite.credit.ui.widget.MemberGuideDialog;
import com.fennomex.camera.lite.analytics.LogSink;

import kotlin.jvm.internal.Intrinsics;

public final class MemberManager {
    public static final MemberManager INSTANCE = new MemberManager();
    /**
     * Read once when the class loads, so changing the debug setting later does not change logging
     * here.
     */
    private static final boolean DEBUG = CreditManager.instance.isDebugEnabled();
    /**
     * Process-wide and not persisted: it starts false on each launch until update or setSubscribed
     * runs.
     */
    private static boolean subscribed;

    private MemberManager() {
    }

    public final void setSubscribed(boolean subscribed) {
        MemberManager.subscribed = subscribed;
    }

    /**
     * True only while the billing service reports an owned subscription.
     */
    public final boolean isSubscribed() {
        return subscribed;
    }

    /**
     * Takes the products the billing service reports as owned; one of the subscription plans
     * makes the user a member, anything else (or nothing) does not.
     */
    public final void update(List<String> ownedSkus) {
        // Membership is recomputed from scratch. A null or empty list, or one holding only unknown
        // products, sets the flag to false. Example: ["subs_quarterly", "coins_100"] sets true,
        // while ["coins_100"] sets false.
        boolean owned = false;
        if (ownedSkus != null) {
            for (String sku : ownedSkus) {
                if (SubscriptionSkus.INSTANCE.getAllSkus().contains(sku)) {
                    owned = true;
                }
            }
        }
        setSubscribed(owned);
    }

    public final boolean isMemberEnabled() {
        // The credit switch is checked first, so MemberV6Helper's remote switch is not read at all
        // when credit is off.
        if (!CreditManager2.companion.canUseCredit()) {
            return false;
        }
        return MemberV6Helper.Companion.getInstance().isEnable();
    }

    public final void jumpToMemberCenterPage(Context context, String fromSource) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
        if (DEBUG) {
            Log.d("MemberManager", "jumpToMemberCenterPage() called");
        }
        MemberCentreActivity.companion.start(context, fromSource);
    }

    /**
     * Always returns true; nothing here checks billing support.
     */
    public final boolean isSubscriptionAvailable() {
        return true;
    }

    public final void jumpToBuyPage(Context context, String fromSource) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
        if (DEBUG) {
            Log.d("MemberManager", "jumpToBuyPage() called");
        }
        SubscriptionActivity.companion.start(context, fromSource);
    }

    /**
     * Checks run in this order: membership enabled, remote popup switch, time since last show,
     * then the daily count. Any failure returns false without writing anything, except that a new
     * day resets the stored counter to 0 before the cap check.
     */
    private final boolean canShowGuidePopup(Context context) {
        if (!MemberManager.INSTANCE.isMemberEnabled()) {
            if (DEBUG) {
                Log.d("MemberManager", "canShowGuidePopup() member switcher is closed");
            }
            return false;
        }
        if (!MemberV6Helper.Companion.getInstance().isPopupGuideEnable()) {
            if (DEBUG) {
                Log.d("MemberManager", "canShowGuidePopup() switcher closed!");
            }
            return false;
        }
        int maxTimes = MemberV6Helper.Companion.getInstance().getPopupGuideMaxTimes();
        long preTime = MemberPreferences.INSTANCE.getLong(context, "popup_guide_last_shown_time", 0L);
        long currentTime = System.currentTimeMillis();
        long configInterval = MemberV6Helper.Companion.getInstance().getPopupGuideInterval();
        // elapsed seconds since the popup was last shown
        long interval = Math.abs(currentTime - preTime) / 1000;
        if (DEBUG) {
            Log.d("MemberManager", "canShowGuidePopup() time diff is " + interval + ", interval is " + configInterval);
        }
        // Both sides are in seconds. With the default 20-minute config (1200 s), a popup last
        // shown 600 s ago is refused. With no stored time, preTime is 0, so the gap is the whole
        // epoch time and this check passes. Math.abs keeps the gap positive if the clock moved
        // backwards.
        if (interval < configInterval) {
            if (DEBUG) {
                Log.d("MemberManager", "canShowGuidePopup() interval is too short!");
            }
            return false;
        }

        long t = System.currentTimeMillis();
        int popupTime;
        // the daily counter starts over on a new day
        if (!DateUtils2.isSameDay(t, preTime)) {
            // The first show ever also lands here, because a preTime of 0 falls on a different
            // day, so the counter starts at 0.
            popupTime = 0;
            MemberPreferences.INSTANCE.putInt(context, "popup_guide_max_time", 0);
        } else {
            popupTime = MemberPreferences.INSTANCE.getInt(context, "popup_guide_max_time", 0);
        }

        if (DEBUG) {
            Log.d("MemberManager", "canShowGuidePopup() today has shown " + popupTime + ", max show time is " + maxTimes);
        }

        // maxTimes is clamped to at least 0, so a remote value of 0 blocks the popup every day.
        if (popupTime >= maxTimes) {
            if (DEBUG) {
                Log.d("MemberManager", "canShowGuidePopup() shown too much times today!");
            }
            return false;
        }

        if (DEBUG) {
            Log.d("MemberManager", "canShowGuidePopup() can show");
        }

        return true;
    }

    /**
     * Kotlin default-argument bridge. Bit 8 of mask marks the fourth parameter, type, as omitted,
     * so it falls back to 0; the handler argument is ignored.
     */
    public static /* synthetic */ PopupWindow showGuidePopup$default(MemberManager manager, Activity context, View contentView, String fromSource, int type, int mask, Object handler) {
        if ((mask & 8) != 0) {
            type = 0;
        }

        return manager.showGuidePopup(context, contentView, fromSource, type);
    }

    public final PopupWindow showGuidePopup(Activity context, View contentView, String fromSource, int type) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(contentView, "contentView");
        Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
        if (DEBUG) {
            Log.d("MemberManager", "showGuidePopup() called");
        }

        Context windowContext = context;
        // Returns null when suppressed, so callers must handle a missing popup.
        if (!canShowGuidePopup(windowContext)) {
            return null;
        } else {
            // The count and timestamp are written before showPopup runs, so the attempt counts
            // toward the cap and the gap whatever showPopup returns.
            MemberPreferences.INSTANCE.incrementCount(windowContext, "popup_guide_max_time");
            MemberPreferences.INSTANCE.putLong(windowContext, "popup_guide_last_shown_time", System.currentTimeMillis());
            return PaidEntrancePopup.instance.showPopup(context, contentView, fromSource, type);
        }
    }

    public final Dialog showGuideDialog(Activity context, String fromSource) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(fromSource, "fromSource");
        if (DEBUG) {
            Log.d("MemberManager", "showGuideDialog() called");
        }

        Context context1 = context;
        if (!canShowGuideDialog(context1)) {
            return null;
        } else {
            // The counter is bumped before the dialog is built, while the last-shown time is
            // written only after show() and the analytics event.
            MemberPreferences.INSTANCE.incrementCount(context1, "dialog_guide_max_time");
            // The click listener opens the purchase page through jumpToBuyPage with
            // "subscribe_dialog" as the source.
            Dialog dialog = new MemberGuideDialog(context, new SubscribeDialogClickListener(context), fromSource);
            dialog.show();
            LogSink watcher = CreditManager.instance.getWatcher();
            if (watcher != null) {
                watcher.reportEventWithDetail("subscribe_dialog", fromSource, null);
            }

            MemberPreferences.INSTANCE.putLong(context1, "dialog_guide_last_shown_time", System.currentTimeMillis());
            return dialog;
        }
    }

    /**
     * Uses the same daily-cap logic as the popup check, but with its own preference keys and with
     * no remote switch or minimum gap. The default cap from MemberV6Helper is one dialog per day.
     */
    private final boolean canShowGuideDialog(Context context) {
        int maxTimes;
        if (!MemberManager.INSTANCE.isMemberEnabled()) {
            if (DEBUG) {
                Log.d("MemberManager", "canShowGuideDialog() member switcher is closed");
            }
            return false;
        }
        maxTimes = MemberV6Helper.Companion.getInstance().getDialogGuideMaxTimes();
        long preTime = MemberPreferences.INSTANCE.getLong(context, "dialog_guide_last_shown_time", 0L);
        long currentTime = System.currentTimeMillis();
        int popupTime;
        // the daily counter starts over on a new day
        if (!DateUtils2.isSameDay(currentTime, preTime)) {
            popupTime = 0;
            MemberPreferences.INSTANCE.putInt(context, "dialog_guide_max_time", 0);
        } else {
            popupTime = MemberPreferences.INSTANCE.getInt(context, "dialog_guide_max_time", 0);
        }

        if (DEBUG) {
            Log.d("MemberManager", "canShowGuideDialog() today has shown " + popupTime + ", max show time is " + maxTimes);
        }

        // Example: with a cap of 1 and one dialog already shown today, 1 >= 1, so the dialog is
        // refused until the date changes.
        if (popupTime >= maxTimes) {
            if (DEBUG) {
                Log.d("MemberManager", "canShowGuideDialog() shown too much times today!");
            }
            return false;
        }

        if (DEBUG) {
            Log.d("MemberManager", "canShowGuideDialog() can show");
        }

        return true;
    }
}
