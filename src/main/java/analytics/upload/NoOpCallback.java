/*
 * Loader callback that discards both the success result and the failure exception.
 */
package analytics.upload;

import org.galsatia.CloudResult;
import org.galsatia.ZeusCallback;

final class NoOpCallback implements ZeusCallback<Boolean> {
    @Override
    public void onSuccess(CloudResult<Boolean> result) {
        // Do nothing
    }

    @Override
    public void onFailure(Exception e) {
        // Do nothing
    }
}
