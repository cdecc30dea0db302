/*
 * Background job that reads the cache file for FileCache.load; its result is null when the file is
 * missing or reading fails.
 */
package org.evlelix.brand_sdk.cache;

import android.content.Context;

import java.util.concurrent.Callable;

final class ReadCacheTask implements Callable<byte[]> {
    final Context context;

    ReadCacheTask(Context context){
        this.context = context;
    }

    @Override
    public byte[] call() {
        return FileCache.readFromFile(context);
    }
}
