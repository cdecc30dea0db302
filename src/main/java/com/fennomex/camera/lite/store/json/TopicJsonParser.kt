/*
 * Builds one CategoryInfo2 per entry of data.dataList for the classify id given to the
 * constructor. When needCache is true, it saves the full list under that id through StoreDbSync.
 */
package com.fennomex.camera.lite.store.json

import android.content.Context
import com.fennomex.camera.lite.store.material.CategoryInfo2
import com.fennomex.camera.lite.store.parser.ContentParser
import com.fennomex.camera.lite.store.support.StoreDbSync
import org.json.JSONObject

class TopicJsonParser(private val context: Context, private val classifyId: Int) : ContentParser {

    override fun parse(jsonObject: JSONObject, needCache: Boolean): List<CategoryInfo2> {
        val dataObj = jsonObject.optJSONObject("data")
        val topics = ArrayList<CategoryInfo2>()
        if (dataObj != null) {
            val dataListArr = dataObj.optJSONArray("dataList")
            if (dataListArr != null) {
                val count = dataListArr.length()
                for (i in 0 until count) {
                    val element = dataListArr.get(i) as JSONObject
                    topics.add(CategoryInfo2(element))
                }
                // Caching happens only when dataList exists. If data or dataList is missing, an
                // empty list is returned and the cache is left untouched.
                if (needCache) {
                    StoreDbSync.instance.saveTopics(context, classifyId, topics)
                }
            }
        }

        return topics
    }
}
