package org.ellalor.account.core.util;

import android.content.Context;
import android.text.TextUtils;

import org.ellalor.account.core.model.AccountInfo;

/**
 * The values of an account that requests are signed with: the psu session id (sid), the user id
 * and the session key (the account number the server issued, supa_no).
 */
public class AccountUtils {

    public static boolean isValid(AccountInfo account) {
        return account != null && !TextUtils.isEmpty(account.supaNo);
    }

    public static String getPsu(AccountInfo account) {
        return account == null ? null : account.sid;
    }

    public static String getUid(AccountInfo account) {
        return account == null ? null : account.uid;
    }

    public static String getSession(AccountInfo account) {
        return account == null ? null : account.supaNo;
    }

    public static String getUserId(AccountInfo account) {
        return getUid(account);
    }

    public static String getToken(AccountInfo account) {
        return getPsu(account);
    }

    public static String getSecret(AccountInfo account) {
        return getSession(account);
    }

    /**
     * The key used for the login response's headers when the server sends none: the app's
     * package name.
     */
    public static String getDefaultKey(Context context) {
        return context.getPackageName();
    }
}
