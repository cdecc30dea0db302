/*
 * Process-wide singleton, created in its static initializer, that keeps an application Context and
 * a LogSink in static fields set by init. getContext throws NullPointerException until init has
 * run, so init must come first. openMemberCenter passes the BillingHelper query result for the
 * stored context to MemberManager.
 */
package com.fennomex.camera.lite.credit;

import android.content.Context;

import com.bb.inapp.billing.helper.BillingHelper;
import com.fennomex.camera.lite.credit.member.MemberManager;
import com.fennomex.camera.lite.analytics.LogSink;

public final class CreditManager {

    /**
     * This is a constant false, so isDebugEnabled always returns false.
     */
    private static final boolean debugEnabled = false;
    private static Context appContext;
    private static LogSink watcher;


    public final LogSink getWatcher() {
        return watcher;
    }

    public final Context getContext() {
        Context context = appContext;
        if (context == null) {
            throw new NullPointerException();
        }
        return context;
    }

    public final boolean isDebugEnabled() {
        return debugEnabled;
    }


    public final void openMemberCenter() {
        MemberManager.INSTANCE.update(BillingHelper.query(appContext));
    }

    public final void init(Context context, LogSink watcher) {
        appContext = context;
        CreditManager.watcher = watcher;
    }

    private CreditManager() {
    }

    static {
        instance = new CreditManager();
    }

    public static final CreditManager instance;


}
