/*
 * Handles the result of uploading a profile picture from AccountKitProfileActivity. On success the
 * upic entry of the returned map becomes editedUser's picture URL, and the header image is
 * reloaded when cropShape is 0. The URL is then copied into accountInfo, saved and broadcast, and
 * a profile save runs through saveProfile. Failures only show a network or generic error message.
 */
package org.ellalor.account.ui.view;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import java.util.Map;

import org.f.a.a.a.Callback2;
import org.ellalor.account.core.AccountManager2;
import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.ellalor.account.ui.R;

class PictureUploadCallback2 implements Callback2 {
    final Uri uri;
    final AccountKitProfileActivity activity;

    PictureUploadCallback2(AccountKitProfileActivity activity, Uri uri)
    {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onStart() {
        activity.showLoadingNotCancelable("");
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(Object object) {
        handleUploadResult((Map) object);
    }

    @Override
    public void onFailure(int code, String error) {
                if (AccountManager2.getProvider() == null) {
                    return;
                }

                if (code == -4114) {
                    AccountManager2.getProvider().showMessage(activity.getApplicationContext(), -4116, activity.getString(R.string.common_network_error, activity.getString(R.string.save)));
                } else {
                    AccountManager2.getProvider().showMessage(activity.getApplicationContext(), -4116, activity.getString(R.string.common_unknown_error, activity.getString(R.string.save)));
                }
    }

    public void handleUploadResult(Map<String, String> map) {
        // A null map stops before any state changes, so nothing is saved or broadcast.
        if (map == null) {
            return;
        }
        if (activity.editedUser != null) {
            activity.editedUser.mPictureUrl = map.get("upic");
        }
        // Only crop shape 0 updates headerImage here.
        if (activity.cropShape == 0) {
            String imageUri = map.get("upic");
            if (!activity.isFinishing()) {
                // With a network layer, the uploaded URL is loaded into headerImage along with the
                // default profile drawable, and exceptions from loadImage are caught. Without one,
                // the local file behind uri is shown instead.
                if (AccountManager2.getNetwork() != null) {
                    try {
                        AccountManager2.getNetwork().loadImage(activity, activity.headerImage, imageUri, activity.getResources().getDrawable(R.drawable.ic_account_kit_profile));
                    } catch (Exception e) {

                    }
                } else {
                    activity.headerImage.setImageDrawable(Drawable.createFromPath(uri.getPath()));
                }
            }

        }


        if (activity.editedUser != null) {
            activity.accountInfo.pictureUrl = activity.editedUser.mPictureUrl;
        }

        // accountInfo is saved and UPDATE_INFO is broadcast even when editedUser is null; in that
        // case the picture URL is not copied first.
        activity.accountInfo.save(activity, false);
        EllalorAccountReceiver.sendAction(activity, "org.ellalor.account.action.UPDATE_INFO");

        AccountKitProfileActivity.saveProfile(activity, false, -1);
        // The success is logged only when an account handler is registered, with a Bundle naming
        // the screen and the action.
        if (AccountManager2.getAccountHandler() != null) {
            Bundle locations = new Bundle();
            locations.putString("name_s", "account_kit_profile_operation");
            locations.putString("action_s", "account_kit_profile_img_success");

            AccountManager2.getAccountHandler().log(67244405, locations);
        }

    }

}
