/*
 * Background task that reloads the account configuration with the context from AccountKeys. It is
 * submitted to the thread pool when account_global.prop is updated.
 */
package com.fennomex.camera.lite;

import org.ellalor.account.core.config.AccountConfigLoader;
import org.dorravio.library.context.AccountKeys;

class AccountConfigRefresher implements Runnable {
    final CloudConfigListener owner;

    AccountConfigRefresher(CloudConfigListener cloudConfigListener) {
        this.owner = cloudConfigListener;
    }

    @Override
    public void run() {
        AccountConfigLoader.reload(AccountKeys.getContext());
    }
}
