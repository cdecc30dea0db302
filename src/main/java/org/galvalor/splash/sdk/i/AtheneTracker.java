/*
 * Builds one DrillTask from an AdItem when the object is created, then reports it through
 * AppContextHolder on show and dismiss. The item's name, URL, keywords and tags map onto the
 * task's source name, title, tags and images. With a null AdItem the task is left unpopulated, but
 * show and dismiss still log it.
 */
package org.galvalor.splash.sdk.i;

import android.content.Context;

import com.tools.athene.AppContextHolder;
import com.tools.athene.DrillTask;

import java.util.List;

import org.evlelix.brand_sdk.ads.AdItem;

/**
 * athene埋点数据封装，解决athene显示、消失事件调用
 */
public class AtheneTracker {

    private DrillTask tracker;
    private String[] labelArray;
    private String[] tagArray;
    private Context context;

    public AtheneTracker(Context context, AdItem adItem) {
        this.context = context;
        tracker = new DrillTask();
        if (adItem == null){
            return;
        }
        // The ad's URL is recorded as the task title.
        tracker.setSourceName(adItem.getName());
        tracker.setTitle(adItem.getUrl());

        // Progress is fixed at 1 for every tracked ad.
        tracker.setProgress(1);
        List<String> keywords = adItem.getKeywords();
        // tagArray stays null when the keyword list is null or empty, and that null is what goes
        // to setTags.
        if (keywords != null && !adItem.getKeywords().isEmpty()) {
            int size = adItem.getKeywords().size();
            tagArray = new String[size];
            for (int i = 0; i < size; i++) {
                tagArray[i] = adItem.getKeywords().get(i);
            }
        }

        // The item's tags are copied into labelArray and passed to setImages. As with keywords, a
        // null or empty list leaves the array null.
        tracker.setTags(tagArray);
        if (adItem.getTags() != null && !adItem.getTags().isEmpty()) {
            int size = adItem.getTags().size();
            labelArray = new String[size];
            for (int i = 0; i < size; i++) {
                labelArray[i] = adItem.getTags().get(i);
            }
        }
        tracker.setImages(labelArray);
    }

    public void show(){
        if (tracker != null) {
            AppContextHolder.logShow(context, tracker);
        }
    }

    public void dismiss(){
        if (tracker != null){
            AppContextHolder.logDismiss(context, tracker);
        }
    }
}
