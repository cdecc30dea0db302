/*
 * Shows a reverse-geocoded address in SelectRegionActivity once the background lookup succeeds; a
 * null result is skipped, so the location text keeps its current message.
 */
package org.ellalor.account.ui.view;

import android.location.Address;

import bolts.Continuation;
import bolts.Task;

class AddressContinuation implements Continuation<Address, Object> {

    final SelectRegionActivity activity;

    AddressContinuation(SelectRegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object then(Task<Address> task) throws Exception {
        if (task.getResult() != null) {
            activity.showAddress(task.getResult());
        }
        return null;
    }
}
