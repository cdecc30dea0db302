/*
 * Turns the "data" → "dataList" array of a response into a list of items. Each entry's fields are
 * read into an UnsplashBean and checked against the local material database to learn whether it is
 * already downloaded. The bean is then passed to the subclass's createItem, which builds the final
 * item type.
 */
package com.fennomex.camera.lite.store.json

import android.content.Context
import com.fennomex.camera.lite.store.db.MaterialDao
import com.fennomex.camera.lite.store.parser.ContentParser
import org.json.JSONObject

/**
 * Base parser for the item list under "data" -> "dataList".
 */
abstract class AbstractItemListParser<T>(private val context: Context) : ContentParser {
    /**
     * Returns an empty list when "data" or "dataList" is absent. isLoadMore is not read here, and
     * items keep their array order.
     */
    override fun parse(jsonObject: JSONObject, isLoadMore: Boolean): List<*> {
        val dataJsonObject = jsonObject.optJSONObject("data")
        val list: MutableList<T> = ArrayList()
        if (dataJsonObject != null) {
            val dataListArray = dataJsonObject.optJSONArray("dataList")
            if (dataListArray != null) {
                for (i in 0 until dataListArray.length()) {
                    list.add(parseBean(dataListArray[i] as JSONObject))
                }
            }
        }
        return list
    }

    /**
     * Missing string fields become "" through optString, and a missing lock becomes 0.
     */
    private fun parseBean(jsonObject: JSONObject): T {
        val id = jsonObject.optString("id")
        val title = jsonObject.optString("title")
        val des = jsonObject.optString("des")
        val preview = jsonObject.optString("preview")
        val type = jsonObject.optString("type")
        val lock = jsonObject.optInt("lock")
        val res = jsonObject.optString("res")
        val author = jsonObject.optString("author")
        // An item counts as downloaded only when a database record exists for its id and that
        // record's localPath is non-blank. Otherwise filePath stays "" and the downloaded flag
        // stays false.
        val dbBean = MaterialDao.findByMaterialId(context, id)
        var filePath = ""
        var isDownload = false
        if (dbBean != null) {
            val localPath = dbBean.localPath
            if (localPath != null && localPath.isNotBlank()) {
                filePath = localPath
                isDownload = true
            }
        }
        return createItem(UnsplashBean(id, title, des, preview, type, lock, res, author, filePath, isDownload))
    }

    /**
     * Because this is an inner class, each bean is tied to the parser instance that created it.
     */
    inner class UnsplashBean(
        val id: String, val title: String, val des: String, val preview: String,
        private val type: String, val lock: Int, val res: String, val author: String,
        val filePath: String, val downloaded: Boolean)

    abstract fun createItem(unsplashBean: UnsplashBean): T

    companion object
}
