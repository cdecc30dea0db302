/*
 * Static helpers around the signed-in account, which is the provider row whose ac_status is 4.
 * parseAccount turns a login response and its headers into an AccountInfo with that status, and
 * loadLoggedInAccount reads the row back through readAccount. isLoggedIn caches the same query in
 * DbProvider.loginState. markLoggedOut and logout both reset that cache and the SessionStore and
 * broadcast the LOGOUT action: the first only demotes the row, while the second deletes account,
 * credit and push data. logoutFromServer and syncAccount send AccountSyncClient requests whose
 * replies go through NullSafeCallback or ModelCallback.
 */
package org.ellalor.account.core.session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import org.f.a.a.a.Callback2;
import org.json.JSONObject;
import org.ellalor.account.core.oauth.AccountSyncClient;
import org.ellalor.account.core.data.AccountPrefs;
import org.ellalor.account.core.data.DbProvider;
import org.ellalor.account.core.data.EllalorAccountReceiver;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.model.UserStore;
import org.ellalor.account.core.net.SessionStore;
import org.ellalor.account.core.util.ActivityLauncher;

public class AccountSession {

    /**
     * Any exception (a missing "data" object or "supa_no", or a non-numeric "sex" or "servertime")
     * makes the whole method return null rather than a partial account.
     */
    public static AccountInfo parseAccount(Context context, JSONObject resp, Map<String, String> headers, int loginType) {
        try {
            AccountInfo account = new AccountInfo();
            JSONObject data = resp.getJSONObject("data");
            String supaNo = data.getString("supa_no");
            String uid = data.optString("uid");
            String accessToken = null;
            // Only login types 2 and 3 carry an access token; for any other type accessToken stays
            // null.
            switch (loginType) {
                case 2:
                case 3:
                    accessToken = data.optString("access_token");
                    break;
            }

            String nickName = data.optString("nickname");
            int accountType = data.optInt("account_type");
            String email;
            if (loginType != 2) {
                email = data.optString("email");
            } else {
                email = data.optString("email");
                if (!TextUtils.isEmpty(email)) {
                }
            }
            String upic = null;
            // Missing upic or bg_pic leaves the field null, whereas optString gives "" for a
            // missing uid or nickname.
            if (data.has("upic")) {
                upic = data.getString("upic");
            }

            String bgPic = null;
            if (data.has("bg_pic")) {
                bgPic = data.getString("bg_pic");
            }

            // The value is parsed only for validation: "abc" throws NumberFormatException, and the
            // catch then turns the whole result into null.
            if (data.has("sex")) {
                int sex = Integer.parseInt(data.getString("sex"));
                switch (sex) {
                    default:
                        break;
                }
            }

            account.supaNo = supaNo;
            account.uid = uid;
            account.nickname = nickName;
            account.pictureUrl = upic;
            account.bgPictureUrl = bgPic;

            // The session id and vtoken come from the "psu" and "psf" headers, and serverTime
            // keeps its default unless "servertime" is present.
            if (headers != null) {
                account.sid = headers.get("psu");
                if (headers.get("servertime") != null) {
                    account.serverTime = Long.parseLong(headers.get("servertime"));
                }
                account.vtoken = headers.get("psf");
            }
            account.loginType = loginType;
            // Status 4 is the value the "ac_status=4" queries in loadLoggedInAccount and
            // isLoggedIn look for, so a stored result counts as signed in.
            account.status = 4;
            account.sessionStatus = 1;
            account.accessToken = accessToken;

            // A missing new_user defaults to 0, giving false; the flag is written into
            // SessionStore as a side effect of parsing.
            boolean isNewUser = data.optInt("new_user", 0) == 1;
            SessionStore.getInstance().setNewUser(isNewUser);
            return account;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Returns only the first matching row; a null cursor or a read error gives null, and the
     * cursor is closed in either case.
     */
    public static AccountInfo loadLoggedInAccount(Context context) {
        Cursor cur = context.getContentResolver().query(DbProvider.getAccountUri(context), null, "ac_status=4",
                null, null);
        AccountInfo model = null;

        if (cur != null) {
            try {
                if (cur.moveToFirst()) {
                    model = readAccount(cur);
                }
            } catch (Exception ignored) {
            } finally {
                ActivityLauncher.closeQuietly(cur);
            }
        }

        return model;
    }

    /**
     * loginState works as a three-way cache: null means unknown and triggers a query, true or
     * false is returned without touching the provider. A failed query puts it back to null, so
     * this call returns false and the next one queries again.
     */
    public static boolean isLoggedIn(Context context) {
        if (DbProvider.loginState == null) {
            Cursor cur = null;
            try {
                cur = context.getContentResolver().query(DbProvider.getAccountUri(context), null, "ac_status=4",
                        null, null);
                if (cur != null && cur.moveToFirst()) {
                    DbProvider.loginState = true;
                } else {
                    DbProvider.loginState = false;
                }
            } catch (Exception ignored) {
                DbProvider.loginState = null;
            } finally {
                ActivityLauncher.closeQuietly(cur);
            }
        }

        return DbProvider.loginState != null ? DbProvider.loginState : false;
    }

    /**
     * Resets the cache first so isLoggedIn re-queries, then sets ac_status to 0 instead of
     * deleting rows. The broadcast sits outside the try, so it is sent even if an earlier step
     * threw.
     */
    public static void markLoggedOut(Context context) {
        try {
            DbProvider.loginState = null;
            UserStore.reset(context);
            SessionStore sessionStore = SessionStore.getInstance();
            sessionStore.clear();
            AccountPrefs.setCurrentAccount(context, "");

            ContentValues valuesTmp = new ContentValues();
            valuesTmp.put("ac_status", 0);
            context.getApplicationContext().getContentResolver().update(DbProvider.getAccountUri(context), valuesTmp,
                    "ac_status=4", null);
        } catch (Exception ignored) {
        }
        EllalorAccountReceiver.sendAction(context, "org.ellalor.account.action.LOGOUT");
    }

    /**
     * For a package "com.example" this yields "com.example.credit.provider".
     */
    private static String getCreditAuthority(Context context) {
        return context.getPackageName() + ".credit.provider";
    }

    private static Uri getCreditUri(Context context) {
        return Uri.parse("content://" + getCreditAuthority(context));
    }

    /**
     * The account must be read before markLoggedOut, because afterwards no row has status 4; if
     * nobody was signed in, a null account is passed to logout.
     */
    public static void logoutFromServer(Context context, Callback2<String> callback2) {
        AccountInfo account = AccountSession.loadLoggedInAccount(context);
        AccountSession.markLoggedOut(context);
        AccountSyncClient client = new AccountSyncClient(context);
        client.logout(account, new NullSafeCallback(callback2));
    }

    /**
     * Reads the cursor's current row without moving or closing it, so the caller positions it
     * first and closes it afterwards.
     */
    public static AccountInfo readAccount(Cursor cursor) {
        AccountInfo account = new AccountInfo();
        account.supaNo = cursor.getString(cursor.getColumnIndex("ac_supa_no"));
        account.uid = cursor.getString(cursor.getColumnIndex("ac_uid"));
        account.loginType = cursor.getInt(cursor.getColumnIndex("ac_login_type"));
        account.nickname = cursor.getString(cursor.getColumnIndex("ac_nickname"));
        account.pictureUrl = cursor.getString(cursor.getColumnIndex("ac_picture_url"));
        account.bgPictureUrl = cursor.getString(cursor.getColumnIndex("ac_bg_picture_url"));
        account.accessToken = cursor.getString(cursor.getColumnIndex("ac_accesstoken"));
        account.status = cursor.getInt(cursor.getColumnIndex("ac_status"));
        account.sessionStatus = cursor.getInt(cursor.getColumnIndex("ac_session_status"));
        account.sid = cursor.getString(cursor.getColumnIndex("ac_sid"));
        account.id = cursor.getLong(cursor.getColumnIndex("_id"));
        account.sourceApp = cursor.getString(cursor.getColumnIndex("ac_source_app"));
        account.identity = cursor.getString(cursor.getColumnIndex("ac_identity"));
        account.serverTime = cursor.getLong(cursor.getColumnIndex("ac_servertime"));
        account.random = cursor.getString(cursor.getColumnIndex("ac_random"));
        account.vtoken = cursor.getString(cursor.getColumnIndex("ac_vtoken"));
        return account;
    }

    /**
     * Unlike markLoggedOut, this deletes every account row and calls UserStore.clear. The
     * broadcast is inside the try, so an exception before it skips both the broadcast and the
     * credit and push cleanup.
     */
    public static void logout(Context context) {
        if(context == null) {
            return;
        }

        try {
            DbProvider.loginState = null;
            SessionStore sessionStore = SessionStore.getInstance();
            sessionStore.clear();
            AccountPrefs.setCurrentAccount(context, "");
            UserStore.clear(context);
            context.getApplicationContext().getContentResolver().delete(DbProvider.getAccountUri(context), null, null);

            EllalorAccountReceiver.sendAction(context, "org.ellalor.account.action.LOGOUT");

            // clear credit data if it exists

            if (context.getDatabasePath("ellalor_credit").exists()) {
                Uri authority = getCreditUri(context);
                Uri task = Uri.withAppendedPath(authority, "task_list");
                Uri behavior = Uri.withAppendedPath(authority, "behaviors");
                Uri good = Uri.withAppendedPath(authority, "goods");
                Uri share = Uri.withAppendedPath(authority, "share_data");
                Uri active = Uri.withAppendedPath(authority, "actives");
                context.getContentResolver().delete(task, null, null);
                context.getContentResolver().delete(behavior, null, null);
                context.getContentResolver().delete(good, null, null);
                context.getContentResolver().delete(share, null, null);
                context.getContentResolver().delete(active, null, null);
            }

            //clean push messages
            if (context.getDatabasePath("push_db").exists()) {
                // Push data is only deleted when the push_db database file exists, in the same way
                // as the credit tables above.
                String push_authority = "content://" + context.getPackageName() + ".push.db";
                Uri push_uri = Uri.parse(push_authority);
                Uri keyvalue = Uri.withAppendedPath(push_uri, "keyvalue");
                Uri push_msg = Uri.withAppendedPath(push_uri, "push_messages");

                context.getContentResolver().delete(keyvalue, null, null);
                context.getContentResolver().delete(push_msg, null, null);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing, and never calls the callback, when no account is signed in or when the stored
     * account already has a vtoken.
     */
    public static void syncAccount(Context context, Callback2<AccountInfo> callback2) {
        AccountInfo model = AccountSession.loadLoggedInAccount(context);
        if (model == null) {
            return;
        }

        if (model.vtoken == null) {
            AccountSyncClient client = new AccountSyncClient(context);
            client.fetchAccount(new ModelCallback(callback2, context));
        }
    }
}
