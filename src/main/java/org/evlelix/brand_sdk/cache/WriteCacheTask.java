/*
 * Background job started by FileCache.saveInBackground that writes the given bytes to the cache
 * file; its result is always null, whether or not the write succeeds.
 */
package org.evlelix.brand_sdk.cache;

import android.content.Context;

import java.util.concurrent.Callable;

final class WriteCacheTask implements Callable<Object>{
    final Context context;
    final byte[] data;

    WriteCacheTask(byte[] data, Context context){

        this.data = data;
        this.context = context;
    }
    @Override
    public Object call() {
        FileCache.writeToFile(data, context);
        return null;
    }
}
