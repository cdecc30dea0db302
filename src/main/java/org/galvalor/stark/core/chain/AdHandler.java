package org.galvalor.stark.core.chain;

import java.util.List;

import org.galvalor.stark.core.BaseAd2;
import org.galvalor.stark.core.cache3.AdCachePool;

/**
 * //拦截器接口
 */

public interface AdHandler {
    //是否继续执行拦截链
    void handle(AdCachePool adCachePool, List<BaseAd2> recycle, BaseAd2 item,
                HandlerChain chain);
}
