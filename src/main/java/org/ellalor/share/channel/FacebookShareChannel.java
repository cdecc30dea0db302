/*
 * Shares the builder's title, description and link as link content through the Facebook SDK
 * ShareDialog on a given Activity. share throws when there is no activity or the dialog cannot
 * show the content, and ShareManager answers either case with an intent share. Results reach
 * FacebookShareCallback only when the host forwards onActivityResult to the CallbackManager
 * created in share.
 */
package org.ellalor.share.channel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import org.ellalor.share.ShareManager;

public class FacebookShareChannel implements ShareChannel {

    CallbackManager callbackManager;
    ShareManager.Builder builder;

    Activity activity;

    private FacebookCallback<Sharer.Result> callback = new FacebookShareCallback(this);

    public FacebookShareChannel(Activity activity, ShareManager.Builder builder) {
        this.builder = builder;
        this.activity = activity;
    }

    @Override
    public void share() throws Exception {

        if (activity == null) {
            throw new Exception("Facebook can not share");
        }
        // A new CallbackManager is created on each share, so results are routed only for the
        // latest call.
        callbackManager = CallbackManager.Factory.create();

        ShareLinkContent.Builder contentBuilder = new ShareLinkContent.Builder();
        contentBuilder.setContentTitle(builder.title);
        contentBuilder.setContentDescription(builder.description);
        contentBuilder.setContentUrl(Uri.parse(builder.link));
        ShareDialog dialog = new ShareDialog(activity);


        ShareLinkContent content = contentBuilder.build();
        if (dialog.canShow(content)) {
            // 101 is the request code the dialog uses for its activity result.
            dialog.registerCallback(callbackManager, callback, 101);
            dialog.show(content);
        } else {
            throw new Exception("Facebook can not share");
        }
    }


    /**
     * Before share has run, callbackManager is null and results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
