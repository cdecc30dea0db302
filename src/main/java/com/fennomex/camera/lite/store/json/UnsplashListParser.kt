/*
 * Builds on the base list parser so that each entry becomes a StickerInfo. It then wraps all the
 * stickers in a single TopicInfo, so callers receive topics rather than bare items.
 */
package com.fennomex.camera.lite.store.json

import android.content.Context
import com.fennomex.camera.lite.store.sticker.model.StickerInfo
import com.fennomex.camera.lite.store.sticker.model.StickerType
import com.fennomex.camera.lite.store.sticker.model.TopicInfo
import org.json.JSONObject

/**
 * UnsplashListParser
 */
class UnsplashListParser(context: Context) : AbstractItemListParser<StickerInfo>(context) {
    /**
     * Returns an empty list when the base parser found nothing. Otherwise it returns exactly one
     * TopicInfo, with id 2000000, holding every parsed sticker.
     */
    override fun parse(jsonObject: JSONObject, isLoadMore: Boolean): List<*> {
        val list = super.parse(jsonObject, isLoadMore) as List<StickerInfo>
        val result = ArrayList<TopicInfo>()
        if (list.isNotEmpty()) {
            val topicId = 2000000
            val name = "Powered By Unsplash"
            result.add(TopicInfo(topicId, name, "", "", "", list))
        }
        return result
    }

    override fun createItem(unsplashBean: UnsplashBean): StickerInfo {
        val sticker = StickerInfo(unsplashBean.id, 2000000, "Unsplash",
                2000000, unsplashBean.author, unsplashBean.title, unsplashBean.des,
                unsplashBean.res, unsplashBean.preview, unsplashBean.downloaded, unsplashBean.filePath, StickerType.NORMAL,
                0)
        // The tag repeats the item id, so the sticker can later be matched back to its source
        // entry.
        sticker.tag = unsplashBean.id
        return sticker
    }
}
