/*
 * Runs on the UI thread after a cache read and hands the bytes, possibly null, to whichever
 * listener FileCache holds at that moment.
 */
package org.evlelix.brand_sdk.cache;

import bolts.Continuation;
import bolts.Task;

final class DataDeliveryContinuation implements Continuation<byte[], byte[]> {
    @Override
    public byte[] then(Task<byte[]> task) {
        if(FileCache.listener != null)
            FileCache.listener.onRead(task.getResult());

        return task.getResult();

    }
}
