/*
 * Turns a feed response into FeedBean rows through FeedDataRepo.parseFeeds. For the first page it
 * also resets local state: it saves the raw response as the cache file, empties the like and
 * deleted-id caches in memory and on disk, and records fetch and load times in FeedPreferences.
 * Later pages are only parsed.
 */
package com.fennomex.camera.lite.feed.data;

import android.content.Context;

import com.fennomex.camera.lite.feed.bean.FeedBean;
import com.fennomex.camera.lite.feed.util.FeedPreferences;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.utils.FileUtils;

import kotlin.Unit;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class FeedResponseParser implements NetworkRequests.ResponseDataParser<List<? extends FeedBean>> {

    @Override
    public List<FeedBean> parse(Object data) throws JSONException {
        // Any payload that is not a JSONObject, including null, is rejected with a JSONException
        // instead of being cast.
        if (!(data instanceof JSONObject)) {
            throw new JSONException("data is not JSONObject type");
        }
        // If parsing throws, the page 0 reset below is skipped, so the previous cache file and
        // caches stay as they were.
        List feeds = FeedDataRepo.parseFeeds(repo, this.downOrUp, (JSONObject) data);
        if (this.page == 0) {
            FileUtils.writeInternalFile(
                    (Context) org.dorralor.core.context.XalContext.getApplication(),
                    data.toString(),
                    "feed_cache_file.json"
            );
            // Locks the same collection object the repo holds, so the in-memory clear and the file
            // delete happen together for any other code that locks it.
            synchronized (FeedDataRepo.getLikeCache(repo)) {
                FeedDataRepo.getLikeCache(repo).clear();
                FileUtils.deleteInternalFile(
                        (Context) org.dorralor.core.context.XalContext.getApplication(),
                        "feed_moment_like.cache"
                );
                Unit likeUnit = Unit.INSTANCE;
            }

            synchronized (FeedDataRepo.getDeletedIds(repo)) {
                FeedDataRepo.getDeletedIds(repo).clear();
                FileUtils.deleteInternalFile(
                        (Context) org.dorralor.core.context.XalContext.getApplication(),
                        "feed_moment_delete.cache"
                );
                Unit deleteUnit = Unit.INSTANCE;
            }

            FeedPreferences.Companion
                    .getInstance()
                    .setLastGetTime(System.currentTimeMillis() / 1000);
            FeedPreferences.Companion.getInstance().setLastLoadTime(FeedDataRepo.getEffectTime(repo));
        }

        return feeds;
    }

    FeedResponseParser(FeedDataRepo repo, boolean downOrUp, int page) {
        this.repo = repo;
        this.downOrUp = downOrUp;
        this.page = page;
    }

    private final FeedDataRepo repo;

    private final boolean downOrUp;

    private final int page;
}
