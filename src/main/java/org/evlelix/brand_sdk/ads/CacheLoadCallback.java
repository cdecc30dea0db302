/*
 * Bridges the file cache back into AdManager: cached bytes are decoded as an AdResponse and
 * applied like a fresh reply.
 */
package org.evlelix.brand_sdk.ads;

import java.nio.ByteBuffer;

import org.evlelix.brand_sdk.cache.FileCache;
import org.evlelix.brand_sdk.schema.AdResponse;

class CacheLoadCallback implements FileCache.IFileReadData {

    final AdManager manager;

    CacheLoadCallback(AdManager manager){
        this.manager = manager;
    }

    @Override
    public void onRead(byte[] data) {
        // Null or empty bytes are skipped, so nothing reaches the data receiver.
        if(data != null && data.length > 0){
            manager.applyData(AdResponse.getRootAsAdResponse(ByteBuffer.wrap(data)));
        }
    }

}
