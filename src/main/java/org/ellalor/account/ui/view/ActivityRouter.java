/*
 * Gives each screen of the account UI a static getter that returns its Activity class. Callers
 * such as ProfileNavigator and LoginResultCallback build explicit Intents through these getters
 * instead of naming the classes themselves.
 */
package org.ellalor.account.ui.view;

import android.app.Activity;

public class ActivityRouter {

    public static Class<? extends Activity> getEditContentActivity()
    {
        return EditContentActivity.class;
    }

    public static Class<? extends Activity> getLoginActivity() {
        return LoginActivity.class;
    }

    public static Class<? extends Activity> getAccountKitProfileActivity()
    {
        return AccountKitProfileActivity.class;
    }

    public static Class<? extends Activity> getSelectRegionActivity()
    {
        return SelectRegionActivity.class;
    }

    public static Class<? extends Activity> getProfileCenterActivity()
    {
        return ProfileCenterActivity.class;
    }

    public static Class<? extends Activity> getCropPhotoActivity()
    {
        return CropPhotoActivity.class;
    }

}
