package org.ellalor.account.core.login;

import org.ellalor.account.core.model.AccountInfo;

/**
 * Steps of one login: provider authorization, then the server login with the provider's token.
 */
public interface AuthResultCallback {

    void onAuthorizing(int loginType);

    void onAuthorizeFinish();

    void onLoginStart(int loginType);

    void onLoginSuccess(AccountInfo accountInfo);

    void onLoginFailed(int code, String message);
}
