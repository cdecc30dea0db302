/*
 * Background job run on logout through CreditService.clearCreditInBackground. It deletes three
 * provider tables chosen by code, then resets the score broadcast to zero, clears share data and
 * the credit cache, and starts a forced sync with code 3. It returns true whenever the deletes
 * succeed.
 */
package org.ellalor.credit.core;

import java.util.concurrent.Callable;

import org.sybetro.core.util.CreditCache;
import org.ellalor.credit.dao.CreditDBProvider;

class CreditClearTask implements Callable {

    final CreditService service;

    CreditClearTask(CreditService service) {
        this.service = service;
    }

    /**
     * The deletes sit outside the try. A provider failure therefore throws out of call() and skips
     * every reset step below. Failures in the reset steps are swallowed and true is still
     * returned.
     */
    public Boolean clearCreditData() throws Exception {
        service.getContentResolver().delete(CreditDBProvider.getUriByCode(service.getApplication(),
                101), null, null);
        service.getContentResolver().delete(CreditDBProvider.getUriByCode(service.getApplication(),
                105), null, null);
        service.getContentResolver().delete(CreditDBProvider.getUriByCode(service.getApplication(),
                100), null, null);
        try {
            CreditDynamicReceiver.sendCreditScore(service.getApplicationContext(), 0);
            service.clearShareData();
            CreditCache.getInstance(service.getApplicationContext())
                    .clearCache();
            // The flag is raised before startSync, so it is already set when that sync begins.
            SyncManager.forceRefresh.set(true);
            SyncManager.startSync(service.getApplicationContext(), 3);
        } catch (Exception e) {
            // ignore
        }
        return true;
    }

    @Override
    public Object call() throws Exception {
        return clearCreditData();
    }
}
