/*
 * Runs interceptors in insertion order. Each one must call proceed itself to hand its filtered
 * list to the next one. The shared index advances on each step and is never reset, so a chain can
 * be walked only once.
 */
package org.galvalor.stark.core.chain;

import java.util.LinkedList;
import java.util.List;

import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.core.cache3.AdCachePool;

/**
 * //将拦截器连接成链
 */
public class HandlerChain {
    private int index = 0;
    private List<AdHandler> handlers = new LinkedList<>();

    public void addHandler(AdHandler handler) {
        handlers.add(handler);
    }

    public void proceed(AdCachePool adCachePool, List<BaseAd2> recycle,
            BaseAd2 item) {
        // Once every handler has run, proceed does nothing, which ends the walk.
        if (index < handlers.size()) {
            handlers.get(index++).handle(adCachePool, recycle, item, this);
        }
    }
}
