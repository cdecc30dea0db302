/*
 * Turns a decoded AdResponse into AdItem objects off the UI thread and appends them to the
 * manager's current list. AdManager.applyData runs it through Task.callInBackground and hands the
 * returned list to AdListDelivery on the UI thread. Every nested value is copied into Java
 * strings, ints and lists, so the items keep no reference to the response buffer.
 */
package org.evlelix.brand_sdk.ads;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.evlelix.brand_sdk.schema.AdResponse;

class AdListBuilder implements Callable<List<AdItem>> {
    final AdManager manager;

    final AdResponse response;

    AdListBuilder(AdManager manager, AdResponse response){
        this.manager = manager;
        this.response = response;
    }
    @Override
    public List<AdItem> call() {
        // manager.ads must be non-null, which requestAds guarantees. Items are appended, not
        // replaced, so every applyData call after the same requestAds adds to one list.
        // The list of the request this build belongs to, even if requestAds replaces it meanwhile.
        List<AdItem> ads = manager.ads;
        // A null response, or one without items, adds nothing, yet the list is still returned, so
        // the delivery receives whatever the current request has collected so far, possibly an
        // empty list.
        if(response != null && response.getItemsLength() > 0){
            for(int i=0; i<response.getItemsLength(); i++){
                AdItem item = new AdItem();
                item.setId(response.getItems(i).getId());
                item.setName(response.getItems(i).getName());
                item.setScore(response.getItems(i).getScore());
                item.setDuration(response.getItems(i).getDuration());
                item.setSize(response.getItems(i).getSize());
                item.setQuota(response.getItems(i).getQuota());
                item.setStartTime(response.getItems(i).getStartTime());
                item.setHeight(response.getItems(i).getHeight());
                item.setUrl(response.getItems(i).getUrl());
                item.setCount(response.getItems(i).getCount());

                // Lists are built even when the counts are 0, so an item always gets empty lists
                // rather than null; a tag whose value is absent adds a null element.
                List<String> tags = new ArrayList<>();
                for(int t = 0; t < response.getItems(i).getTagsLength(); t++){
                    tags.add(response.getItems(i).getTags(t).getValue());
                }
                item.setTags(tags);

                List<String> kw = new ArrayList<>();
                for(int k = 0; k < response.getItems(i).getKeywordsLength(); k++){
                    kw.add(response.getItems(i).getKeywords(k).getValue());
                }
                item.setKeywords(kw);
                // Each option's five strings are copied one to one; missing ones stay null in
                // AdOption.
                List<AdOption> items = new ArrayList<>();
                for(int p = 0; p < response.getItems(i).getItemsLength(); p++){
                    AdOption option = new AdOption();
                    option.setKey(response.getItems(i).getItems(p).getKey());
                    option.setValue(response.getItems(i).getItems(p).getValue());
                    option.setLabel(response.getItems(i).getItems(p).getLabel());
                    option.setHint(response.getItems(i).getItems(p).getHint());
                    option.setExtraData(response.getItems(i).getItems(p).getExtraData());
                    items.add(option);
                }

                item.setItems(items);

                // Locked because two builds started by separate applyData calls can append to the
                // same list at once, and ArrayList itself has no locking.
                synchronized (ads) {
                    ads.add(item);
                }
            }
        }
        return ads;
    }
}
