package org.ellalor.account.core.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.ellalor.account.core.net.ApiRequests;
import org.ellalor.account.core.net.AvatarPicParser;
import org.ellalor.account.core.net.BindInfoParser;
import org.ellalor.account.core.net.CookieRequestInterceptor;
import org.ellalor.account.core.net.UserInfoParser;
import org.f.a.a.JsonStringParser;
import org.f.a.a.RequestFactory;
import org.f.a.a.a.Callback2;
import org.json.JSONObject;

import java.io.File;
import java.util.Map;

/**
 * Keeps the logged-in user's profile as the server last sent it.
 */
public class UserStore {
    private static final String PREFS = "ellalor_account_user";
    private static final String KEY_USER = "current_user";

    static final int METHOD_POST = 17;

    private final Context context;

    /** The profile calls of the logged-in account (user/getinfo, user/updateinfo, user/pic). */
    public UserStore(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The callback gets the server's User. */
    public void fetchProfile(Callback2 callback) {
        RequestFactory.create(context).toBuilder()
                .setName(ApiRequests.getUserInfoUrl(context))
                .setFlags(METHOD_POST)
                .setParams(ApiRequests.commonParamsBody(context))
                .setConverter(new CookieRequestInterceptor(context))
                .setParser(new UserInfoParser(context))
                .setCallback(callback)
                .build()
                .execute();
    }

    /** Sends the given profile fields; the callback gets the answer's text. */
    public void updateProfile(Map<String, String> params, Callback2 callback) {
        RequestFactory.create(context).toBuilder()
                .setName(ApiRequests.getUpdateInfoUrl(context))
                .setFlags(METHOD_POST)
                .setParams(ApiRequests.updateInfoBody(context, params))
                .setConverter(new CookieRequestInterceptor(context))
                .setParser(new JsonStringParser(context))
                .setCallback(callback)
                .build()
                .execute();
    }

    /** Uploads a picture as type "hpic" (avatar) or "bpic" (cover); the callback gets {upic, opic}. */
    public void uploadImage(File file, String type, Callback2 callback) {
        try {
            RequestFactory.create(context).toBuilder()
                    .setName(ApiRequests.getPicUploadUrl(context))
                    .setFlags(METHOD_POST)
                    .setParams(ApiRequests.picUploadBody(context, type, file))
                    .setConverter(new CookieRequestInterceptor(context))
                    .setParser(new AvatarPicParser(context))
                    .setCallback(callback)
                    .build()
                    .execute();
        } catch (Exception e) {
            callback.onFailure(-4115, e.getMessage());
        }
    }

    /** Binds another sign-in (account type and its token) to this account; the callback gets the BindInfo. */
    public void bind(int accountType, String token, Callback2 callback) {
        RequestFactory.create(context).toBuilder()
                .setName(ApiRequests.getBindUrl(context))
                .setFlags(METHOD_POST)
                .setParams(ApiRequests.bindBody(context, accountType, token))
                .setConverter(new CookieRequestInterceptor(context))
                .setParser(new BindInfoParser(context))
                .setCallback(callback)
                .build()
                .execute();
    }

    /** Removes the sign-in of that account type from this account; the callback gets the BindInfo. */
    public void unbind(int accountType, Callback2 callback) {
        RequestFactory.create(context).toBuilder()
                .setName(ApiRequests.getUnbindUrl(context))
                .setFlags(METHOD_POST)
                .setParams(ApiRequests.unbindBody(context, accountType))
                .setConverter(new CookieRequestInterceptor(context))
                .setParser(new BindInfoParser(context))
                .setCallback(callback)
                .build()
                .execute();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static User getCurrentUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        if (json == null) {
            return null;
        }
        try {
            return User.parseJson(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public static void setCurrentUser(Context context, User user) {
        prefs(context).edit().putString(KEY_USER, user == null ? null : user.toString()).apply();
    }

    /** Forgets the cached profile; the account rows stay. */
    public static void reset(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    /** Removes everything this store keeps. */
    public static void clear(Context context) {
        prefs(context).edit().clear().apply();
    }
}
