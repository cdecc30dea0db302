/*
 * Passes Facebook SDK share results to the Builder's ShareListener and always reports the app as
 * com.facebook.orca. Success calls onShareSuccess, while cancel and error both call onShareFailed.
 * Each path does nothing when the owner's builder or listener is null.
 */
package org.ellalor.share.channel;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class MessengerShareCallback implements FacebookCallback<Sharer.Result> {

    /**
     * Gives access to the builder whose listener is notified.
     */
    final MessengerShareChannel owner;


    MessengerShareCallback(MessengerShareChannel owner){
        this.owner = owner;
    }

    public void notifySuccess(Sharer.Result result) {
        if (owner.builder != null) {
            if (owner.builder.listener != null) {
                owner.builder.listener.onShareSuccess(owner.builder.context, "com.facebook.orca");
            }

        }
    }

    @Override
    public void onCancel() {
        if (owner.builder != null) {
            if (owner.builder.listener != null) {
                owner.builder.listener.onShareFailed(owner.builder.context, "com.facebook.orca");
            }
        }
    }

    @Override
    public void onError(FacebookException error) {
        if (owner.builder != null) {
            if (owner.builder.listener != null) {
                owner.builder.listener.onShareFailed(owner.builder.context, "com.facebook.orca");
            }
        }
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        notifySuccess(result);
    }
}
