/*
 * Links a worker's result back to its manager. Both outcomes trigger the next dispatch at once,
 * and a count is first added to the manager's successCount.
 */
package org.galvalor.stark.core.cache4;

import org.galvalor.stark.core.ErrorCode;

class ManagerListener extends AdLoadListener {
    final AbstractAdLoadManager manager;

    ManagerListener(AbstractAdLoadManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorCode(int code) {
        manager.successCount += code;
        manager.dispatch();
    }

    @Override
    public void onErrorMessage(ErrorCode errorCode, String errMessage) {
        manager.dispatch();
    }

}
