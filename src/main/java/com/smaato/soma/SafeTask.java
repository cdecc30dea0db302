// Stand-in for the Smaato SOMA SDK (com.smaato.soma.SafeTask): runs a task's body and logs, instead of
// throwing, what it throws.
package com.smaato.soma;

import com.smaato.soma.debug.DebugCategory;
import com.smaato.soma.debug.Debugger;
import com.smaato.soma.debug.LogMessage;

public abstract class SafeTask<T> {
    public abstract T process() throws Exception;

    public T execute() {
        try {
            return process();
        } catch (Throwable t) {
            Debugger.showLog(new LogMessage("SafeTask", String.valueOf(t), 1, DebugCategory.ERROR));
            return null;
        }
    }
}
