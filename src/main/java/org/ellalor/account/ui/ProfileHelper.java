package org.ellalor.account.ui;

import android.content.Context;

import org.ellalor.account.core.model.User;

/**
 * Lets the host app take a loaded profile into its own records (ProfileNavigator.getService()).
 * True when the app's account changed, so the profile screen announces UPDATE_INFO.
 */
public interface ProfileHelper {
    boolean updateUser(Context context, User user);
}
