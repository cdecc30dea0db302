// Stand-in for Facebook Account Kit (com.facebook.android:account-kit-sdk): AccountKitLoginResult,
// what AccountKitActivity returns under RESULT_KEY: a token (or an authorization code), an error,
// or a cancelled login.
package com.facebook.accountkit;

import android.os.Parcel;
import android.os.Parcelable;

public final class AccountKitLoginResult implements Parcelable {
    public static final String RESULT_KEY = "account_kit_log_in_result";

    private final AccessToken accessToken;
    private final String authorizationCode;
    private final AccountKitError error;
    private final boolean cancelled;

    public AccountKitLoginResult(AccessToken accessToken, String authorizationCode, AccountKitError error, boolean cancelled) {
        this.accessToken = accessToken;
        this.authorizationCode = authorizationCode;
        this.error = error;
        this.cancelled = cancelled;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }

    public AccountKitError getError() {
        return error;
    }

    public boolean wasCancelled() {
        return cancelled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(accessToken != null ? 1 : 0);
        if (accessToken != null) {
            out.writeString(accessToken.getToken());
            out.writeString(accessToken.getAccountId());
            out.writeString(accessToken.getApplicationId());
        }
        out.writeString(authorizationCode);
        out.writeString(error != null ? error.getUserFacingMessage() : null);
        out.writeInt(cancelled ? 1 : 0);
    }

    public static final Creator<AccountKitLoginResult> CREATOR = new Creator<AccountKitLoginResult>() {
        @Override
        public AccountKitLoginResult createFromParcel(Parcel in) {
            AccessToken token = in.readInt() == 1 ? new AccessToken(in.readString(), in.readString(), in.readString()) : null;
            String code = in.readString();
            String message = in.readString();
            return new AccountKitLoginResult(token, code, message != null ? new AccountKitError(message) : null, in.readInt() == 1);
        }

        @Override
        public AccountKitLoginResult[] newArray(int size) {
            return new AccountKitLoginResult[size];
        }
    };
}
