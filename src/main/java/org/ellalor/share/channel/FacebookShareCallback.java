/*
 * Passes Facebook SDK share results to the Builder's ShareListener and always reports the app as
 * com.facebook.katana. Success calls onShareSuccess, while cancel and error both call
 * onShareFailed. Each path does nothing when the owner's builder or listener is null.
 */
package org.ellalor.share.channel;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class FacebookShareCallback implements FacebookCallback<Sharer.Result> {

    /**
     * Gives access to the builder whose listener is notified.
     */
    final FacebookShareChannel owner;


    FacebookShareCallback(FacebookShareChannel owner){
        this.owner = owner;
    }

    public void notifySuccess(Sharer.Result result) {
        if (owner.builder != null) {
            if (owner.builder.listener != null) {
                owner.builder.listener.onShareSuccess(owner.builder.context, "com.facebook.katana");
            }

        }
    }

    @Override
    public void onCancel() {
        if (owner.builder != null) {
            if (owner.builder.listener != null) {
                owner.builder.listener.onShareFailed(owner.builder.context, "com.facebook.katana");
            }
        }
    }

    @Override
    public void onError(FacebookException error) {
        if (owner.builder != null) {
            if (owner.builder.listener != null) {
                owner.builder.listener.onShareFailed(owner.builder.context, "com.facebook.katana");
            }
        }
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        notifySuccess(result);
    }
}
