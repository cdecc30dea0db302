/*
 * Starts the credit manager with a log forwarder, then the billing manager and the credit
 * service's data request, and schedules the credit and subscription state report to run six
 * seconds later on a Bolts task.
 */
package com.fennomex.camera.lite.init;

import android.content.Context;

import bolts.Continuation;
import bolts.Task;

import com.bb.inapp.billing.core.BillingManager;
import com.fennomex.camera.lite.analytics.LogForwarder;
import com.fennomex.camera.lite.analytics.LogSink;
import com.fennomex.camera.lite.credit.CreditManager;

import org.ellalor.credit.core.CreditService;

import kotlin.jvm.internal.Intrinsics;

public final class CreditInit {
    public static final CreditInit instance = new CreditInit();

    private CreditInit() {
    }

    public static final void initCredit(Context context) {
        // Throws when context is null, before any library is touched.
        Intrinsics.checkParameterIsNotNull(context, "context");
        CreditManager.instance.init(context, (LogSink)(new LogForwarder()));
        BillingManager.init(context);
        // The credit library's service: it syncs tasks and goods now and on each login.
        CreditService.requestData(context);
        Task.delay(6000L).continueWith((Continuation)(CreditCheckContinuation.instance));
    }
}
