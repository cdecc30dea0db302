/*
 * Static entry points that open the profile center or the login screen, optionally passing an
 * int[] of profile scopes as the profile_scopes extra, plus a completeness check for the stored
 * current user. isProfileComplete reads the user from UserStore. With no scopes it requires every
 * field; with scopes it counts the scoped fields plus four base fields against how many are
 * required. service is a package-visible static that getService returns, and nothing here assigns
 * it.
 */
package org.ellalor.account.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.ellalor.account.core.model.User;
import org.ellalor.account.core.model.UserStore;
import org.ellalor.account.core.util.ActivityLauncher;
import org.ellalor.account.ui.ProfileHelper;

public class ProfileNavigator {

    static ProfileHelper service;

    public static ProfileHelper getService() {
        return service;
    }

    public static void startProfileCenterWithScopes(Context context, int[] scopes) {
        Intent intent = new Intent(context, ActivityRouter.getProfileCenterActivity());
        intent.putExtra("profile_scopes", scopes);
        ActivityLauncher.launch(context, intent);
    }

    public static void startLoginWithScopes(Context context, int[] scopes) {
        Intent intent = new Intent(context, ActivityRouter.getLoginActivity());
        intent.putExtra("profile_scopes", scopes);
        // If a login activity is already in the task, the activities above it are closed and it
        // receives this intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityLauncher.launch(context, intent);
    }

    public static void startProfileCenter(Context context) {
        Intent intent = new Intent(context, ActivityRouter.getProfileCenterActivity());
        ActivityLauncher.launch(context, intent);
    }

    public static boolean isProfileComplete(Context context, int[] scopes) {
        User user = UserStore.getCurrentUser(context);
        if (user == null) {
            return false;
        }
        boolean result = false;
        // With no scopes the full profile is required: picture, nickname, birthday, gender 0, 1 or
        // 2, work experience, an address with both text and country code, education, and at least
        // one hobby.
        if (scopes == null) {
            result = !TextUtils.isEmpty(user.mPictureUrl)
                    && !TextUtils.isEmpty(user.mNickName)
                    && !TextUtils.isEmpty(user.mBirthyDate)
                    && (user.mGender == 1 || user.mGender == 2 || user.mGender == 0)
                    && !TextUtils.isEmpty(user.mWorkExp)
                    && user.mAddress != null && !TextUtils.isEmpty(user.mAddress.address) && !TextUtils.isEmpty(user.mAddress.countryCode)
                    && user.mEducation != null
                    && user.mHobbies != null && user.mHobbies.size() > 0;
        } else {
            // len starts as the number of requested scopes and sum counts those satisfied, and the
            // result holds only when sum reaches len. Duplicate scopes count once per occurrence.
            // An unrecognized scope, or an unmet scope 0, adds to len but never to sum, so the
            // result is false. An empty array leaves only the four base fields.
            int len = scopes.length;
            int sum = 0;
            for (int scope: scopes) {
                switch (scope) {
                    // A met scope 0 returns true at once, skipping the remaining scopes and the
                    // base fields.
                    case 0:
                        // Scope 0 asks for the whole profile at once.
                        if (!TextUtils.isEmpty(user.mPictureUrl)
                                && !TextUtils.isEmpty(user.mNickName)
                                && !TextUtils.isEmpty(user.mBirthyDate)
                                && (user.mGender == 1 || user.mGender == 2 || user.mGender == 0)
                                && !TextUtils.isEmpty(user.mWorkExp)
                                && user.mAddress != null && !TextUtils.isEmpty(user.mAddress.address) && !TextUtils.isEmpty(user.mAddress.countryCode)
                                && user.mEducation != null
                                && user.mHobbies != null && user.mHobbies.size() > 0) {
                            return true;
                        }
                        break;
                    case 1:
                        if (user.mAddress != null && !TextUtils.isEmpty(user.mAddress.countryCode)) {
                            sum++;
                        }
                        break;
                    case 2:
                        // Scope 2 removes itself from len, so it is neither required nor counted.
                        len--;
                        break;
                    case 3:
                        if (user.mHobbies != null && user.mHobbies.size() > 0) {
                            sum++;
                        }
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(user.mWorkExp)) {
                            sum++;
                        }
                        break;
                    case 5:
                        if (user.mEducation != null) {
                            sum++;
                        }
                        break;
                    case 6:
                        if (user.mAddress != null && !TextUtils.isEmpty(user.mAddress.address)) {
                            sum++;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Picture, nickname, gender and birthday are always required.
            if (!TextUtils.isEmpty(user.mPictureUrl)) {
                sum++;
            }
            len++;
            if (!TextUtils.isEmpty(user.mNickName)) {
                sum++;
            }
            len++;
            if (user.mGender == 1 || user.mGender == 2 || user.mGender == 0) {
                sum++;
            }
            len++;
            if (!TextUtils.isEmpty(user.mBirthyDate)) {
                sum++;
            }
            len++;
            // Example: scopes {1, 3} give len 2, and 6 once the base fields are added. A user with
            // a country code and hobbies but no picture reaches sum 5 and fails.
            result = sum >= len;
        }
        return result;
    }
}
