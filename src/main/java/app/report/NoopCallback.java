/*
 * Discards both the error and the success result of a cloud request, for callers that need no
 * outcome.
 */
package app.report;

import org.galsatia.CloudCallback;
import org.galsatia.CloudResult;

final class NoopCallback implements CloudCallback<Boolean> {
    @Override
    public void onError(Exception exc) {
    }

    @Override
    public void onSuccess(CloudResult cloudResult) {
    }
}
