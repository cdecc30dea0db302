/*
 * Callable run on the UI thread after a non-null cloud result: success is reported only when the
 * result code is 0, then checking is cleared. For example, code 0 gives onResult(true, 0, items),
 * and code 3 gives onResult(false, 3, items).
 */
package app.update.check;

import java.util.List;
import java.util.concurrent.Callable;

import org.galsatia.CloudResult;

class UpdateTask implements Callable {
    final UpdateCallback owner;
    final CloudResult result;

    final List items;

    UpdateTask(UpdateCallback updateCallback, CloudResult result, List list) {
        this.owner = updateCallback;
        this.result = result;
        this.items = list;
    }

    public Void runListener() {
        int code = this.result.code;
        this.owner.listener.onResult(code == 0, code, items);
        this.owner.checker.checking = false;
        return null;
    }

    @Override
    public Void call() throws Exception {
        return runListener();
    }
}
