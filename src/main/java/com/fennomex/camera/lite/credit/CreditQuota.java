/*
 * Decides whether a credit offer may be shown and how large it is, keeping a per-account action
 * count and last-action time in square.prop preferences. decideCredit returns the credit limit or
 * -1, and it resets the count when the day of month changes. recordShow increments the count after
 * an offer. Both require the remote switch and CreditManager2 to allow credit.
 */
package com.fennomex.camera.lite.credit;

import com.fennomex.camera.common.preferences.PreferenceHelper;

import org.dorravio.library.RemoteConfig;
import org.dorravio.library.context.AccountKeys;

import java.util.Calendar;

public final class CreditQuota {

    private final int freeCreditLimit = 100;
    private final int otherCreditLimit = 30;
    private int sessionCount = 0;
    private final int dailyLimit = 1;

    public static final Companion companion = new Companion();


    /**
     * The remote value must equal 1. Its default is sessionCount, which stays 0 in this class, so
     * without a remote value the check fails.
     */
    private final boolean isEligible() {
        // 验证 remote config 中的开关是否打开
        boolean switchEnabled = 1 == RemoteConfig.INSTANCE.getInt("square.prop", "k_c_p_s", sessionCount);
        boolean payoutStatus = CreditManager2.companion.canUseCredit();
        return switchEnabled && payoutStatus;
    }

    /**
     * The k_f_u flag defaults to true, so until the first recordShow clears it the free-user limit
     * applies, defaulting to 100; after that the other limit applies, defaulting to 30.
     */
    private final int resolveCreditLimit() {
        boolean freeUser = PreferenceHelper.getBoolean2("square.prop", AccountKeys.current(), "k_f_u", true);
        return freeUser ? RemoteConfig.INSTANCE.getInt("square.prop", "k_c_f_p", freeCreditLimit)
                : RemoteConfig.INSTANCE.getInt("square.prop", "k_c_o_p", otherCreditLimit);
    }

    /**
     * 增加 actionCount 并记录下来
     * 如果原先 actionCount 等于 0 则将 k_f_u 置为 false
     */
    public final boolean recordShow() {
        // When not eligible, nothing is stored and true is still returned; false means a
        // preference call threw.
        if (!isEligible()) return true;
        try {
            int actionCount = PreferenceHelper.getInt2("square.prop", AccountKeys.current(), "k_a_c_t", 0);
            if (actionCount == 0) {
                PreferenceHelper.putBoolean("square.prop", AccountKeys.current(), "k_f_u", false);
            }
            PreferenceHelper.putInt("square.prop", AccountKeys.current(), "k_a_c_t", actionCount + 1);
            PreferenceHelper.putLong("square.prop", AccountKeys.current(), "k_l_p_t", System.currentTimeMillis());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 需要返回 -1 表示当前“不触发点数”
     */
    public final int decideCredit() {
        int actionCount = PreferenceHelper.getInt2("square.prop", AccountKeys.current(), "k_a_c_t", 0);
        long lastPlayTime = PreferenceHelper.getLong2("square.prop", AccountKeys.current(), "k_l_p_t", System.currentTimeMillis());
        int dailyLimit = RemoteConfig.INSTANCE.getInt("square.prop", "k_c_t_e_d", this.dailyLimit);
        // A stored time later than now, such as after the clock is set back, yields -1; a missing
        // time defaults to now and passes this check.
        if (!isEligible() || System.currentTimeMillis() < lastPlayTime) return -1;
        if (getDayOfMonth(System.currentTimeMillis()) != getDayOfMonth(lastPlayTime)) {
            PreferenceHelper.putInt("square.prop", AccountKeys.current(), "k_a_c_t", 0);
            PreferenceHelper.putLong("square.prop", AccountKeys.current(), "k_l_p_t", System.currentTimeMillis());
            return resolveCreditLimit();
        }
        // With the default daily limit of 1, a count of 0 returns the limit. After one recordShow
        // the count is 1, and -1 is returned until the day changes.
        return actionCount < dailyLimit ? resolveCreditLimit() : -1;
    }

    private int getDayOfMonth(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static final class Companion {
        private Companion() {
        }
    }

}
