/*
 * Parses a top-level "data" array into CategoryInfo entries, one per element, in array order. Each
 * entry carries the collectionId, the name and an empty child list. A missing array yields an
 * empty list.
 */
package com.fennomex.camera.lite.store.json

import com.fennomex.camera.lite.store.material.CategoryInfo
import com.fennomex.camera.lite.store.parser.ContentParser
import org.json.JSONObject

/**
 * 话题列表解析器
 */
class TopicListParser : ContentParser {
    override fun parse(jsonObject: JSONObject, isLoadMore: Boolean): List<*> {
        val jsonArray = jsonObject.optJSONArray("data")
        val list: MutableList<CategoryInfo> = ArrayList()
        if (jsonArray != null) {
            for (i in 0 until jsonArray.length()) {
                list.add(parseTopic(jsonArray[i] as JSONObject))
            }
        }
        return list
    }

    /**
     * 解析分组信息
     */
    private fun parseTopic(jsonObject: JSONObject): CategoryInfo {
        // A missing name becomes "" and a missing collectionId becomes 0.
        val name = jsonObject.optString("name")
        val collectionId = jsonObject.optInt("collectionId")
        val tabInfoBeans = ArrayList<CategoryInfo>()
        return CategoryInfo(collectionId, name, tabInfoBeans)
    }


}
