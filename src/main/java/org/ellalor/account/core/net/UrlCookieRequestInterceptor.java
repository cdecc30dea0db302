package org.ellalor.account.core.net;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.Request;

import org.f.a.a.ResponseBodyReader;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.AccountUtils;
import org.ellalor.account.core.util.CookieUtils;
import org.ellalor.account.core.util.UserAgentHelper;

/**
 * Adds the cookie and the User-Agent header to the request,
 * <ul>
 *     <li>if the logged in account has no psu, uid or session, null is returned</li>
 *     <li>if the request has no body, only <pre>"psu=" + psu</pre> is added to the cookie</li>
 *     <li>otherwise the cookie is built from the data stored for the request url</li>
 * </ul>
 */
public class UrlCookieRequestInterceptor extends ResponseBodyReader {
    Context context;

    public UrlCookieRequestInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Unlike CookieRequestInterceptor, a missing psu, uid or session returns null instead of a
     * request without the cookie.
     */
    @Override
    public Request transformOut(Request in) {
        Request.Builder builder = in.newBuilder();

        AccountInfo account = AccountSession.loadLoggedInAccount(context);

        String psu = AccountUtils.getPsu(account);
        String uId = AccountUtils.getUid(account);
        String session = AccountUtils.getSession(account);
        if (TextUtils.isEmpty(psu) || TextUtils.isEmpty(uId)
                || TextUtils.isEmpty(session)) {
            return null;
        }

        String userInfoCookie = null;

        if (in.body() == null) {
            userInfoCookie = "psu=" + psu;
        } else {
            try {
                // The body data is looked up by the full URL string under which ApiRequests stored
                // the upload fields; the request body itself is not read.
                String userInfo = SessionStore.getInstance().get(in.url().toString());

                if (!TextUtils.isEmpty(userInfo)) {
                    userInfoCookie = CookieUtils.buildCookie(context, uId, psu, session, userInfo, true);
                    // The entry is removed after use, so a second request to the same URL finds
                    // nothing and returns null.
                    SessionStore.getInstance().remove(in.url().toString());
                }
            } catch (Exception e) {
            }
        }

        // Also null when nothing was stored for this URL or buildCookie threw.
        if (TextUtils.isEmpty(userInfoCookie)) {
            return null;
        } else {
            builder.header("Cookie", userInfoCookie);
        }

        builder.header("User-Agent", UserAgentHelper.getUserAgent());
        return builder.build();
    }

    @Override
    public String readBody(String in) {
        return null;
    }


}
