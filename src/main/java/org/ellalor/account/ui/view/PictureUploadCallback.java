/*
 * Handles an upload of a new avatar or cover picture from ProfileCenterActivity, chosen by the
 * activity's pictureType. On success, the returned upic URL goes into editUser and the image is
 * shown. The login account's picture URL is then saved, an update broadcast is sent, and the
 * activity is asked to save the account info. Failures only produce a message, and only when a
 * provider is registered.
 */
package org.ellalor.account.ui.view;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.util.Map;

import org.f.a.a.a.Callback2;
import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.ellalor.account.ui.R;

class PictureUploadCallback implements Callback2 {

    final ProfileCenterActivity activity;
    final Uri pictureUri;

    PictureUploadCallback(ProfileCenterActivity activity, Uri pictureUri) {
        this.activity = activity;
        this.pictureUri = pictureUri;
    }

    public void onPictureUploaded(Map<String, String> result) {
        // A null map is ignored before infoUpdated is set, so nothing changes.
        if (result == null) {
            return;
        }
        activity.infoUpdated = true;

        // pictureType 0 is the avatar; any other value targets the cover image.
        if (activity.pictureType == 0) {
            activity.editUser.mPictureUrl = result.get("upic");
            if (!activity.isFinishing()) {
                // With a network helper, the avatar is loaded from the uploaded URL and errors
                // from loadImage are swallowed. Without one, the local file at pictureUri is
                // decoded instead.
                if (AccountManager2.getNetwork() != null) {
                    try {
                        AccountManager2.getNetwork().loadImage(activity,
                                activity.avatarImage, activity.editUser.mPictureUrl, null);
                    } catch (Exception ignored) {
                    }
                } else {
                    activity.avatarImage.setImageDrawable(Drawable.createFromPath(pictureUri.getPath()));
                }
            }
        } else {
            if (!activity.isFinishing()) {
                // The cover shows the local file, and only its URL is stored in editUser.
                activity.coverImage.setImageDrawable(Drawable.createFromPath(pictureUri.getPath()));
            }
            activity.editUser.mBGPictureUrl = result.get("upic");
        }
        activity.loginAccount.pictureUrl = activity.editUser.mPictureUrl;
        activity.loginAccount.save(activity, false);
        EllalorAccountReceiver.sendAction(activity, "org.ellalor.account.action.UPDATE_INFO");
        activity.updateAccountInfo(false, -1);
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onStart() {
        activity.showLoadingNotCancelable("");
    }

    @Override
    public void onSuccess(Object o) {
        // The result is taken as a map from String to String; the cast is unchecked.
        onPictureUploaded((Map<String, String>) o);
    }

    @Override
    public void onFailure(int i, String s) {
        if (AccountManager2.getProvider() != null) {
            if (i == -4114) {//network error
                AccountManager2.getProvider().showMessage(activity.getApplicationContext(),
                        -4116,
                        activity.getString(R.string.common_network_error, activity.getString(R.string.save)));
            } else {
                AccountManager2.getProvider().showMessage(activity.getApplicationContext(),
                        -4116,
                        activity.getString(R.string.common_unknown_error, activity.getString(R.string.save)));
            }
        }
    }
}
