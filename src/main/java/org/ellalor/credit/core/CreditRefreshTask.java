/*
 * Callable that CreditService runs in the background for the package's ".credit.valid" action. It
 * calls SyncManager.syncCreditValid with true and returns true unless that call throws.
 */
package org.ellalor.credit.core;

import java.util.concurrent.Callable;

class CreditRefreshTask implements Callable {

    final CreditService service;

    CreditRefreshTask(CreditService service) {
        this.service = service;
    }

    public Boolean refreshCredit() throws Exception {
        SyncManager.syncCreditValid(service.getApplicationContext(), true);
        return true;
    }

    @Override
    public Object call() throws Exception {
        return refreshCredit();
    }
}
