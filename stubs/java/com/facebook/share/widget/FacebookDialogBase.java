// Stand-in for the Facebook Android SDK (com.facebook:facebook-share): the share dialogs' common
// part. The Facebook apps' own share screens can't be had; the stand-in hands the content to the
// installed app (Facebook or Messenger) through a plain send intent and reports the activity
// result through the CallbackManager, as the SDK does.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;

public abstract class FacebookDialogBase {
    protected final Activity activity;
    private final String targetPackage;
    private final int defaultRequestCode;
    private int requestCode;

    protected FacebookDialogBase(Activity activity, String targetPackage, int defaultRequestCode) {
        this.activity = activity;
        this.targetPackage = targetPackage;
        this.defaultRequestCode = defaultRequestCode;
        this.requestCode = defaultRequestCode;
    }

    /** The content can go out when the target app is installed. */
    public boolean canShow(ShareContent content) {
        if (content == null) {
            return false;
        }
        try {
            activity.getPackageManager().getPackageInfo(targetPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback, int requestCode) {
        this.requestCode = requestCode;
        if (!(callbackManager instanceof CallbackManager.Impl)) {
            throw new FacebookException("Unexpected CallbackManager");
        }
        ((CallbackManager.Impl) callbackManager).registerCallback(requestCode, new CallbackManager.ResultHandler() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new Sharer.Result(data == null ? null : data.getStringExtra("post_id")));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        registerCallback(callbackManager, callback, defaultRequestCode);
    }

    public void show(ShareContent content) {
        if (!canShow(content)) {
            throw new FacebookException("No app to share with: " + targetPackage);
        }
        activity.startActivityForResult(toIntent(content), requestCode);
    }

    Intent toIntent(ShareContent content) {
        Intent intent;
        if (content instanceof SharePhotoContent) {
            ArrayList<Uri> images = new ArrayList<>();
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                images.add(photo.getImageUrl());
            }
            if (images.size() == 1) {
                intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, images.get(0));
            } else {
                intent = new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, images);
            }
            intent.setType("image/*");
        } else {
            StringBuilder text = new StringBuilder();
            if (content instanceof ShareLinkContent && ((ShareLinkContent) content).getContentTitle() != null) {
                text.append(((ShareLinkContent) content).getContentTitle()).append('\n');
            }
            if (content.getContentUrl() != null) {
                text.append(content.getContentUrl());
            }
            intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, text.toString());
            intent.setType("text/plain");
        }
        if (content.getShareHashtag() != null && content.getShareHashtag().getHashtag() != null) {
            intent.putExtra("com.facebook.platform.extra.HASHTAG", content.getShareHashtag().getHashtag());
        }
        intent.setPackage(targetPackage);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
