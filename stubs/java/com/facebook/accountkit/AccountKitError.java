// Stand-in for Facebook Account Kit (com.facebook.android:account-kit-sdk): AccountKitError, why a
// login did not finish.
package com.facebook.accountkit;

public final class AccountKitError {
    private final String message;

    public AccountKitError(String message) {
        this.message = message;
    }

    public String getUserFacingMessage() {
        return message;
    }
}
