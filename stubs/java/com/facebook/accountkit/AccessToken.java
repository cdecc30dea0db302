// Stand-in for Facebook Account Kit (com.facebook.android:account-kit-sdk): AccessToken, the token a
// finished phone or email login hands to the app for its own server.
package com.facebook.accountkit;

public final class AccessToken {
    private final String token;
    private final String accountId;
    private final String applicationId;

    public AccessToken(String token, String accountId, String applicationId) {
        this.token = token;
        this.accountId = accountId;
        this.applicationId = applicationId;
    }

    public String getToken() {
        return token;
    }

    public String getAccountId() {
        return accountId;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
