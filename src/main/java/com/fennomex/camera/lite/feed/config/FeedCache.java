/*
 * Loads the promotion lists once, at construction, and hands out copies of them. reload fetches
 * kind 0 promotions and wraps each one in an AdFeedBean, and it keeps kind 3 promotions as they
 * come. copyTo appends both lists to the caller's lists. Both methods lock the instance, so a copy
 * never sees the lists half rebuilt.
 */
package com.fennomex.camera.lite.feed.config;

import android.app.Application;
import android.content.Context;

import com.fennomex.camera.lite.feed.bean.AdFeedBean;

import app.promotion.PromotionInfo;
import app.promotion.PromotionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FeedCache {

    public FeedCache() {
        this.reload();
    }

    private final ArrayList<AdFeedBean> feedBeans = new ArrayList<>();

    private final ArrayList<PromotionInfo> adBeans = new ArrayList<>();

    /**
     * Appends rather than replaces, so any entries already in the targets stay there. A null
     * target skips that list.
     */
    public final synchronized void copyTo(List<AdFeedBean> feedBeans, List<PromotionInfo> adBeans) {
        List list;
        if (feedBeans != null) {
            list = this.feedBeans;
            feedBeans.addAll((Collection) list);
        }

        if (adBeans != null) {
            list = this.adBeans;
            adBeans.addAll((Collection) list);
        }

    }

    private final synchronized void reload() {
        Application application = org.dorralor.core.context.XalContext.getApplication();
        // Clearing first means the lists hold only the result of this fetch.
        this.feedBeans.clear();
        this.adBeans.clear();
        PromotionManager promotions = PromotionManager.INSTANCE;
        List feedInfos = promotions.getPromotions(0, (Context) application);
        List adInfos = PromotionManager.INSTANCE.getPromotions(3, (Context) application);
        Iterator iterator = feedInfos.iterator();

        while (iterator.hasNext()) {
            PromotionInfo info = (PromotionInfo) iterator.next();
            this.feedBeans.add(new AdFeedBean(info));
        }

        this.adBeans.addAll((Collection) adInfos);
    }
}
