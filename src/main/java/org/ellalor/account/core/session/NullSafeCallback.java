/*
 * Forwards each Callback2 event to an optional delegate, dropping it when the delegate is null;
 * logoutFromServer uses it to accept a null callback.
 */
package org.ellalor.account.core.session;

import org.f.a.a.a.Callback2;

final class NullSafeCallback implements Callback2 {
    final Callback2 delegate;

    NullSafeCallback(Callback2 delegate) {
        this.delegate = delegate;
    }

    public void deliverSuccess(String account) {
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
        // The cast throws ClassCastException for a non-String result, even when the delegate is
        // null.
        deliverSuccess((String) result);
    }

    @Override
    public void onFailure(int code, String error) {
        if (delegate != null) {
            delegate.onFailure(code, error);
        }
    }
}
