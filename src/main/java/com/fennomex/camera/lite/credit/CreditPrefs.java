package com.fennomex.camera.lite.credit;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The local coin balance and the coin flags, kept in the app's preferences.
 */
public final class CreditPrefs {
    public static final CreditPrefs instance = new CreditPrefs();

    private static final String PREFS = "credit_local";
    private static final String KEY_AMOUNT = "credit_amount";
    private static final String KEY_USED = "credit_used";
    private static final String KEY_INIT_SENT = "init_coins_sent";

    private CreditPrefs() {
    }

    private SharedPreferences prefs() {
        return CreditManager.instance.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public final int getCreditAmount() {
        return prefs().getInt(KEY_AMOUNT, 0);
    }

    /**
     * Adds delta to the balance (a negative delta spends). A spend the balance can't cover changes
     * nothing and returns false.
     */
    public final synchronized boolean changeCredit(int delta) {
        int amount = getCreditAmount();
        if (amount + delta < 0) {
            return false;
        }
        prefs().edit().putInt(KEY_AMOUNT, amount + delta).commit();
        return true;
    }

    public final boolean hasUsedCredit() {
        return prefs().getBoolean(KEY_USED, false);
    }

    public final void setUsedCredit(boolean used) {
        prefs().edit().putBoolean(KEY_USED, used).apply();
    }

    public final boolean isInitCoinsSent() {
        return prefs().getBoolean(KEY_INIT_SENT, false);
    }

    public final void setInitCoinsSent(boolean sent) {
        prefs().edit().putBoolean(KEY_INIT_SENT, sent).apply();
    }
}
