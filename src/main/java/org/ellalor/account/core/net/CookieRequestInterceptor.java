package org.ellalor.account.core.net;

import android.content.Context;
import android.text.TextUtils;

import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.f.a.a.ResponseBodyReader;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.session.AccountSession;
import org.ellalor.account.core.util.AccountUtils;
import org.ellalor.account.core.util.CookieUtils;
import org.ellalor.account.core.util.UserAgentHelper;

/**
 * Adds the cookie and the User-Agent header to the request,
 * <ul>
 *     <li>if the account has no psu, uid or session, no cookie is added</li>
 *     <li>if the request has no body, only <pre>"psu=" + psu</pre> is added to the cookie</li>
 *     <li>otherwise the cookie is built from the request body; if that fails, null is returned</li>
 * </ul>
 */
public class CookieRequestInterceptor extends ResponseBodyReader {
    Context context;
    AccountInfo account;

    public CookieRequestInterceptor(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Request transformOut(Request in) {
        Request.Builder builder = in.newBuilder();

        // Copied to a local so that a null field falls back to the logged-in account on each call
        // without overwriting the field.
        AccountInfo account = this.account;

        if (account == null) {
            account = AccountSession.loadLoggedInAccount(context);
        }

        String psu = AccountUtils.getPsu(account);
        String uId = AccountUtils.getUid(account);
        String session = AccountUtils.getSession(account);
        // A cookie needs all three values. If any is empty, the request goes out with only the
        // User-Agent header.
        if (TextUtils.isEmpty(psu) || TextUtils.isEmpty(uId)
                || TextUtils.isEmpty(session)) {
            // no cookie without a complete account, only the User-Agent is set
        } else {
            RequestBody requestBody = in.body();
            String userInfoCookie = null;
            if (requestBody == null) {
                // A request without a body carries just the psu value.
                userInfoCookie = "psu=" + psu;
            } else {
                try {
                    // writeTo copies the body into a separate buffer; the request body is sent as
                    // it was.
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);

                    // UTF-8 is used when the body has no content type or its content type has no
                    // charset.
                    Charset charset = Charset.forName("UTF-8");
                    MediaType contentType = requestBody.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }

                    userInfoCookie = CookieUtils.buildCookie(context, uId, psu, session, buffer.readString(charset), true);
                } catch (Exception e) {
                }
            }

            // If building the cookie failed or gave an empty string, null is returned instead of a
            // request without the cookie.
            if (TextUtils.isEmpty(userInfoCookie)) {
                return null;
            } else {
                builder.header("Cookie", userInfoCookie);
            }
        }
        builder.header("User-Agent", UserAgentHelper.getUserAgent());
        return builder.build();
    }

    /**
     * A given account is used for every request instead of loading the logged-in one.
     */
    public CookieRequestInterceptor(Context context, AccountInfo accountInfo) {
        this(context);
        this.account = accountInfo;
    }

    @Override
    public String readBody(String in) {
        return null;
    }


}
