/*
 * Callback2 held by a ProfileExitListener; a successful result is cast to String and passed to
 * handleResult, while the start, finish and failure hooks have empty bodies.
 */
package org.ellalor.account.ui.view;

import org.f.a.a.a.Callback2;

class TextResultCallback implements Callback2 {
    final ProfileExitListener owner;

    TextResultCallback(ProfileExitListener owner)
    {
        this.owner = owner;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onSuccess(Object object) {
        // The cast throws ClassCastException when the result is not a String.
        handleResult((String) object);
    }

    @Override
    public void onFailure(int code, String message) {

    }

    public void handleResult(String location) {

    }
}
