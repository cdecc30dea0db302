/*
 * Collects banner materials by building one StoreMaterial per entry of data.dataList, keeping the
 * server order. If data or dataList is missing, the result is an empty list.
 */
package com.fennomex.camera.lite.store.json

import android.content.Context
import com.fennomex.camera.lite.store.material.StoreMaterial
import com.fennomex.camera.lite.store.parser.ContentParser
import org.json.JSONObject

class BannerJsonParser(private val context: Context) : ContentParser {

    override fun parse(jsonObject: JSONObject, needCache: Boolean): List<StoreMaterial> {
        val storeMaterials = mutableListOf<StoreMaterial>()
        jsonObject.optJSONObject("data")?.let {
            val dataArr = it.optJSONArray("dataList")
            if (dataArr != null) {
                val count = dataArr.length()
                for (i in 0 until count) {
                    // Each entry must be a JSON object, because the cast throws for any other
                    // value.
                    val element = dataArr.get(i) as JSONObject
                    val storeMaterial = StoreMaterial(element)
                    storeMaterials.add(storeMaterial)
                }
            }
        }
        return storeMaterials
    }
}
