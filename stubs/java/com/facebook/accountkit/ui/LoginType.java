// Stand-in for Facebook Account Kit (com.facebook.android:account-kit-sdk): LoginType, a login by
// phone number or by email address.
package com.facebook.accountkit.ui;

public enum LoginType {
    EMAIL,
    PHONE
}
