package org.ellalor.account.core.oauth;

import android.content.Context;

import org.f.a.a.JsonStringParser;
import org.f.a.a.RequestFactory;
import org.f.a.a.a.Callback2;
import org.ellalor.account.core.model.AccountInfo;
import org.ellalor.account.core.net.AccountInfoParser;
import org.ellalor.account.core.net.ApiRequests;
import org.ellalor.account.core.net.CookieRequestInterceptor;
import org.ellalor.account.core.net.HeaderResponseInterceptor;
import org.ellalor.account.core.net.KeyResponseInterceptor;
import org.ellalor.account.core.net.LoginResultParser;

/**
 * The account server's session calls: log in with a provider's token, fetch the session cookie
 * and log out. Results reach the callback on the main thread.
 */
public class AccountSyncClient {
    static final int METHOD_POST = 17;

    private final Context context;

    public AccountSyncClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * user/register with a Google auth code (account type 2).
     */
    public void loginByGoogle(String authCode, String keyNeed, Callback2 callback) {
        RequestFactory.create(context).toBuilder()
                .setName(ApiRequests.getRegisterUrl(context))
                .setFlags(METHOD_POST)
                .setParams(ApiRequests.authCodeLoginBody(context, authCode, keyNeed))
                .setConverter(new KeyResponseInterceptor(context))
                .setParser(new LoginResultParser(context, 2))
                .setCallback(callback)
                .build()
                .execute();
    }

    /**
     * user/register with a Facebook access token (account type 3).
     */
    public void loginByFacebook(String accessToken, String keyNeed, Callback2 callback) {
        RequestFactory.create(context).toBuilder()
                .setName(ApiRequests.getRegisterUrl(context))
                .setFlags(METHOD_POST)
                .setParams(ApiRequests.accessTokenLoginBody(context, accessToken, keyNeed))
                .setConverter(new KeyResponseInterceptor(context))
                .setParser(new LoginResultParser(context, 3))
                .setCallback(callback)
                .build()
                .execute();
    }

    /**
     * user/register with an Account Kit token (types 5 and 6) and the identity it names.
     */
    public void loginByAccountKit(int loginType, String token, String keyNeed, String accountId, String appId,
                                  String uid, String countryCode, String phoneNumber, String email, Callback2 callback) {
        RequestFactory.create(context).toBuilder()
                .setName(ApiRequests.getRegisterUrl(context))
                .setFlags(METHOD_POST)
                .setParams(ApiRequests.loginBody(context, loginType, token, keyNeed, accountId, appId, uid, countryCode, phoneNumber, email))
                .setConverter(new KeyResponseInterceptor(context))
                .setParser(new LoginResultParser(context, loginType))
                .setCallback(callback)
                .build()
                .execute();
    }

    /**
     * user/retrive_cookie for the logged-in account; the callback gets the account with its psf.
     */
    public void fetchAccount(Callback2 callback) {
        RequestFactory.create(context).toBuilder()
                .setName(ApiRequests.getRetrieveCookieUrl(context))
                .setFlags(METHOD_POST)
                .setParams(ApiRequests.commonParamsBody(context))
                .setConverter(new CookieRequestInterceptor(context))
                .setConverter(new HeaderResponseInterceptor(context))
                .setParser(new AccountInfoParser(context))
                .setCallback(callback)
                .build()
                .execute();
    }

    /**
     * user/logout for the given account, signed with that account since it is no longer the
     * logged-in one.
     */
    public void logout(AccountInfo account, Callback2 callback) {
        RequestFactory.create(context).toBuilder()
                .setName(ApiRequests.getLogoutUrl(context))
                .setFlags(METHOD_POST)
                .setParams(ApiRequests.commonParamsBody(context))
                .setConverter(new CookieRequestInterceptor(context, account))
                .setParser(new JsonStringParser(context))
                .setCallback(callback)
                .build()
                .execute();
    }
}
