/*
 * Plain mutable holder that ties an AdResponseItem to its priority, retry count and source name.
 */
package org.galvalor.stark.core.cache4;

import org.galvalor.stark.core.strategy.model.AdResponseItem;

public class AdCacheInfo {
    public AdResponseItem adData;
    public int priority;
    public int retryCount;
    public String sourceName;
}
