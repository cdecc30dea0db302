/*
 * Parses the topic list response into TopicBean objects through UgcRepository. It then caches the
 * raw JSON text in an internal file and records the fetch time in FeedPrefs.
 */
package com.fennomex.camera.lite.materialugc.network;

import android.content.Context;

import com.fennomex.camera.lite.materialugc.bean.TopicBean;
import com.fennomex.camera.lite.materialugc.utils.FeedPrefs;
import com.fennomex.camera.lite.network.NetworkRequests;
import com.fennomex.camera.lite.utils.FileUtils;

import org.dorravio.library.context.XalContext;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class TopicListParser implements NetworkRequests.ResponseDataParser<List<? extends TopicBean>> {
    final UgcRepository owner;

    @Override
    public final List<TopicBean> parse(Object o) throws JSONException {
        if (!(o instanceof JSONArray)) {
            throw new JSONException("data is not JSONArray type");
        }
        // Parsing runs before the cache write, so a response that fails to parse throws without
        // touching the cached file or the recorded time.
        List topics = UgcRepository.parseTopicsOf(owner, (JSONArray) o);
        // The raw array text, not the parsed beans, is what goes to the cache file.
        FileUtils.writeInternalFile((Context) XalContext.getApplicationContext(), o.toString(), "topic_list_cache.json");
        FeedPrefs.companion.getInstance().setLastTime(System.currentTimeMillis());
        return topics;
    }

    TopicListParser(UgcRepository ugcRepository) {
        this.owner = ugcRepository;
    }
}
