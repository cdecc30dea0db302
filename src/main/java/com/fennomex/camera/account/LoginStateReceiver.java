/*
 * Turns login and logout broadcasts from the account library into analytics events, both under one
 * event id, with from_state_s and to_state_s giving the direction, "not_login" to "login" or back.
 * It is registered by AccountModule.init; without a config each handler returns right after
 * calling super.
 */
package com.fennomex.camera.account;

import android.os.Bundle;

import org.ellalor.account.core.data.EllalorAccountReceiver;

final class LoginStateReceiver extends EllalorAccountReceiver{

    @Override
    protected void onLoggedIn() {
        super.onLoggedIn();
        if (AccountModule.getConfig() == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "account_login");
        bundle.putString("from_state_s", "not_login");
        bundle.putString("to_state_s", "login");
        AccountModule.getConfig().onEvent(67248245, bundle);
    }

    @Override
    protected void onLoggedOut() {
        super.onLoggedOut();
        if (AccountModule.getConfig() == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("name_s", "account_login");
        bundle.putString("from_state_s", "login");
        bundle.putString("to_state_s", "not_login");
        AccountModule.getConfig().onEvent(67248245, bundle);
    }
}
