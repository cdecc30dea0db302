/*
 * Background job started by EllalorEPReceiver; its call logs the account session out for the
 * stored context and returns null, a result the receiver does not read.
 */
package com.fennomex.camera.lite.receivers;

import android.content.Context;

import java.util.concurrent.Callable;

import org.ellalor.account.core.session.AccountSession;

class AccountInitTask implements Callable<Object> {
    final EllalorEPReceiver receiver;
    final Context context;

    AccountInitTask(EllalorEPReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public Object call() throws Exception {
        AccountSession.logout(context);
        return null;
    }
}
