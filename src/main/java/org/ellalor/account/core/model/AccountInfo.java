package org.ellalor.account.core.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import org.ellalor.account.core.data.AccountPrefs;
import org.ellalor.account.core.data.DbProvider;
import org.ellalor.account.core.util.ActivityLauncher;

/**
 * One account row of the account provider. Status 4 is the logged-in account.
 */
public class AccountInfo {
    public long id;
    public String supaNo;
    public String uid;
    public int loginType;
    public String nickname;
    public String pictureUrl;
    public String bgPictureUrl;
    public String accessToken;
    public int status;
    public int sessionStatus;
    public String sid;
    public String sourceApp;
    public String identity;
    public long serverTime;
    public String random;
    public String vtoken;
    public String email;
    /** Client key sent as "cr" with the login; kept with the row. */
    public String clientCer;
    /** Server key from the login response's data.key; kept with the row. */
    public String serverCer;
    /** Cookie value from retrive_cookie, stored as the vtoken. */
    public String psf;

    public ContentValues toValues(Context context) {
        ContentValues values = new ContentValues();
        values.put("ac_supa_no", supaNo);
        values.put("ac_uid", uid);
        values.put("ac_login_type", loginType);
        values.put("ac_nickname", nickname);
        values.put("ac_picture_url", pictureUrl);
        values.put("ac_bg_picture_url", bgPictureUrl);
        values.put("ac_accesstoken", accessToken);
        values.put("ac_status", status);
        values.put("ac_session_status", sessionStatus);
        values.put("ac_sid", sid);
        values.put("ac_source_app", sourceApp != null ? sourceApp : context.getPackageName());
        values.put("ac_identity", identity);
        values.put("ac_servertime", serverTime);
        values.put("ac_random", random);
        values.put("ac_vtoken", vtoken);
        values.put("ac_email", email);
        values.put("ac_client_cer", clientCer);
        values.put("ac_server_cer", serverCer);
        return values;
    }

    /**
     * Writes this account as the logged-in one. With replaceOthers, every other logged-in row is
     * logged out first, so one account holds status 4.
     */
    public void save(Context context, boolean replaceOthers) {
        Context app = context.getApplicationContext();
        if (replaceOthers) {
            ContentValues out = new ContentValues();
            out.put("ac_status", 0);
            app.getContentResolver().update(DbProvider.getAccountUri(app), out, "ac_status=4 AND ac_supa_no<>?",
                    new String[]{supaNo == null ? "" : supaNo});
        }
        status = 4;
        ContentValues values = toValues(app);
        int rows = app.getContentResolver().update(DbProvider.getAccountUri(app), values, "ac_supa_no=?",
                new String[]{supaNo == null ? "" : supaNo});
        if (rows <= 0) {
            app.getContentResolver().insert(DbProvider.getAccountUri(app), values);
        }
        Cursor cursor = app.getContentResolver().query(DbProvider.getAccountUri(app), new String[]{"_id"},
                "ac_supa_no=?", new String[]{supaNo == null ? "" : supaNo}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                id = cursor.getLong(0);
            }
        } finally {
            ActivityLauncher.closeQuietly(cursor);
        }
        DbProvider.loginState = true;
        AccountPrefs.setCurrentAccount(app, supaNo);
    }

    /**
     * Takes in what the session fetch brought back (the psf cookie value as the vtoken) and
     * stores it.
     */
    public void bindContext(Context context) {
        if (psf != null) {
            vtoken = psf;
        }
        save(context, false);
    }

    /**
     * Takes the profile's nickname and pictures into this account when they differ, and stores
     * the account. True when something changed.
     */
    public boolean needsUpdate(Context context, User user) {
        if (user == null) {
            return false;
        }
        boolean changed = false;
        if (user.mNickName != null && !user.mNickName.equals(nickname)) {
            nickname = user.mNickName;
            changed = true;
        }
        if (user.mPictureUrl != null && !user.mPictureUrl.equals(pictureUrl)) {
            pictureUrl = user.mPictureUrl;
            changed = true;
        }
        if (user.mBGPictureUrl != null && !user.mBGPictureUrl.equals(bgPictureUrl)) {
            bgPictureUrl = user.mBGPictureUrl;
            changed = true;
        }
        if (changed) {
            save(context, false);
        }
        return changed;
    }
}
