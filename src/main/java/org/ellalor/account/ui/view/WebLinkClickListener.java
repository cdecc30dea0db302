package org.ellalor.account.ui.view;

import android.content.Intent;
import android.view.View;

import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.ui.BaseLoginActivity;
import org.ellalor.account.core.util.ActivityLauncher;

/**
 * For logged-in users, opens the URL in the host app's web activity, whose action is the package
 * name plus ".ellalor.activity.web". Other users are sent to login.
 */
class WebLinkClickListener implements View.OnClickListener {
    final ProfileCenterActivity activity;
    final String url;

    WebLinkClickListener(ProfileCenterActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override public void onClick(View v) {
        if (AccountSession.isLoggedIn(activity.getApplication())) {
            Intent intent = new Intent(activity.getApplication().getPackageName()
                    .concat(".ellalor.activity.web"));
            intent.putExtra("url", url);
            ActivityLauncher.launch(activity, intent);
            // The result listener is created once and reused on later clicks.
            if (activity.webResultListener == null) {
                activity.webResultListener = activity.new WebResultListener();
            }
            activity.listenForWebResult();
        } else {
            BaseLoginActivity.launchLogin(activity);
        }
    }
}
