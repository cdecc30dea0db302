/*
 * Wraps a Callback2 so that a fetched AccountInfo is bound to the stored context before it is
 * forwarded; every event is dropped when the delegate is null.
 */
package org.ellalor.account.core.session;

import android.content.Context;

import org.f.a.a.a.Callback2;
import org.ellalor.account.core.model.AccountInfo;

final class ModelCallback implements Callback2 {
    final Callback2 delegate;
    final Context context;

    ModelCallback(Callback2 delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    public void deliverModel(AccountInfo account) {
        // Binding happens even with a null delegate; a null account throws NullPointerException
        // here.
        account.bindContext(context);
        if (delegate != null) {
            delegate.onSuccess(account);
        }
    }

    @Override
    public void onFinish() {
        if (delegate != null) {
            delegate.onFinish();
        }
    }

    @Override
    public void onStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Any result that is not an AccountInfo throws ClassCastException instead of reaching the
        // delegate.
        AccountInfo account = (AccountInfo) result;
        deliverModel(account);
    }

    @Override
    public void onFailure(int code, String error) {
        if (delegate != null) {
            delegate.onFailure(code, error);
        }
    }
}
