/*
 * Sends the builder's title, description and link as link content through the Facebook SDK
 * MessageDialog on a given Activity. share throws when there is no activity or the dialog cannot
 * show the content, and ShareManager answers either case with an intent share. Results reach
 * MessengerShareCallback only when the host forwards onActivityResult to the CallbackManager held
 * here.
 */
package org.ellalor.share.channel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;

import org.ellalor.share.ShareManager;

public class MessengerShareChannel implements ShareChannel {

    CallbackManager callbackManager;
    ShareManager.Builder builder;

    Activity activity;

    private FacebookCallback<Sharer.Result> callback = new MessengerShareCallback(this);

    public MessengerShareChannel(Activity activity, ShareManager.Builder builder) {
        this.builder = builder;
        this.activity = activity;
    }

    @Override
    public void share() throws Exception {

        if (activity == null) {
            throw new Exception("Messenger can not share");
        }

        // The CallbackManager is created once and reused by later share calls on this channel.
        if(callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
        }

        ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder();
        contentBuilder.setContentTitle(builder.title);
        contentBuilder.setContentDescription(builder.description);
        contentBuilder.setContentUrl(Uri.parse(builder.link));
        MessageDialog dialog = new MessageDialog(activity);

        ShareLinkContent content = contentBuilder.build();
        if (dialog.canShow(content)) {
            // 102 is the request code the dialog uses, distinct from the 101 that
            // FacebookShareChannel uses.
            dialog.registerCallback(callbackManager, callback, 102);
            dialog.show(content);
        } else {
            throw new Exception("Messenger can not share");
        }
    }

    /**
     * Before the first share, callbackManager is null and results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
