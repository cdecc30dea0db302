package org.ellalor.account.core.util;

import android.content.Context;

import java.nio.charset.Charset;

import org.ellalor.account.core.error.AccountException;

/**
 * Signs a request body of the app's own servers with the logged-in account, as the account
 * server's cookie does.
 */
public class RequestSigner {

    public static String sign(Context context, String token, String id, String secret, byte[] body) throws AccountException {
        if (token == null || id == null || secret == null) {
            throw new AccountException("account has no session");
        }
        try {
            return CookieUtils.buildCookie(context, id, token, secret, new String(body, Charset.forName("UTF-8")), true);
        } catch (Exception e) {
            throw new AccountException(e.getMessage());
        }
    }
}
