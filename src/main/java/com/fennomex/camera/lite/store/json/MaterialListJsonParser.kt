/*
 * Parses the topics of one classify id. Each entry of data.dataList becomes a TopicInfo holding
 * its own StickerInfo materials, and when needCache is true the whole list is saved through
 * StoreDbSync under the constructor's classifyId. Each material combines the server fields with
 * the local download state from MaterialDao. Unlike MaterialJsonParser, no cutout override is
 * applied to the material type here.
 */
package com.fennomex.camera.lite.store.json

import android.content.Context
import android.text.TextUtils
import com.fennomex.camera.lite.store.db.MaterialDao
import com.fennomex.camera.lite.store.parser.ContentParser
import com.fennomex.camera.lite.store.sticker.model.StickerInfo
import com.fennomex.camera.lite.store.sticker.model.StickerType
import com.fennomex.camera.lite.store.sticker.model.TopicInfo
import com.fennomex.camera.lite.store.support.StoreDbSync
import org.json.JSONObject

class MaterialListJsonParser(private val context: Context, private val classifyId: Int) : ContentParser {

    override fun parse(jsonObject: JSONObject, needCache: Boolean): List<TopicInfo> {
        val items = ArrayList<TopicInfo>()
        val dataObj = jsonObject.optJSONObject("data")
        if (dataObj != null) {
            val dataListArr = dataObj.optJSONArray("dataList")
            if (dataListArr != null) {
                val count = dataListArr.length()
                for (i in 0 until count) {
                    val element = dataListArr.get(i) as JSONObject
                    val categoryInfo = parseClassify(element)
                    items.add(categoryInfo)
                }
            }
        }
        // The save also runs when data or dataList is missing, and in that case it receives an
        // empty list.
        if (needCache) {
            StoreDbSync.instance.saveTopicItems(context, classifyId, items)
        }

        return items
    }

    private fun parseClassify(jsonObject: JSONObject): TopicInfo {
        // This local classifyId is the topic's own id and hides the constructor's value. The cache
        // call in parse still uses the constructor's classifyId.
        val classifyId = jsonObject.optInt("classifyId")
        val classifyName = jsonObject.optString("classifyName")
        val icon = jsonObject.optString("icon")
        val banner = jsonObject.optString("banner")
        var author = jsonObject.optString("author")

        val materialArr = jsonObject.optJSONArray("list")
        val materials = ArrayList<StickerInfo>()
        if (materialArr != null) {
            val count = materialArr.length()
            for (i in 0 until count) {
                val materialObj = materialArr.get(i) as JSONObject
                val material = parseMaterial(materialObj)
                materials.add(material)
            }
        }
        // A topic with no author takes the first material's description, not that material's
        // author field. With no materials, the author stays empty.
        if (TextUtils.isEmpty(author) && materials.isNotEmpty()) {
            author = materials[0].description
        }
        return TopicInfo(classifyId, classifyName, author, icon, banner, materials)
    }

    /**
     * "10,20,30" gives the middle value 20. Fewer than three parts give the first value, so
     * "10,20" gives 10. The chosen part must be an integer, or toInt throws.
     */
    private fun parseClassifyId(classifyList: String): Int {
        val classifyIds = classifyList.split(",")
        return if (classifyIds.size >= 3) classifyIds[1].toInt() else classifyIds[0].toInt()
    }

    /**
     * Applies the same position rule to names: "A,B,C" gives "B", and "A" gives "A".
     */
    private fun parseThreeClassifyName(threeClassifyName: String): String {
        val arr = threeClassifyName.split(",")
        return if (arr.size >= 3) arr[1] else arr[0]
    }

    private fun parseMaterial(jsonObject: JSONObject): StickerInfo {
        val materialId = jsonObject.optInt("materialId").toString()
        val preview = jsonObject.optString("preview")
        val origin = jsonObject.optString("origin")
        val materialTypeId = jsonObject.optInt("materialTypeId")
        val title = jsonObject.optString("title")
        val description = jsonObject.optString("des")
        val stickerType = jsonObject.optInt("stickerType")
        val authorName = jsonObject.optString("author")
        val classifyList = jsonObject.optString("classifyList")

        val classifyIdValue = parseClassifyId(classifyList)
        val threeClassifyName = jsonObject.optString("threeClassifyName")
        val threeClassifyValue = parseThreeClassifyName(threeClassifyName)
        var price = jsonObject.optInt("price")
        var type = StickerType.NORMAL
        // A stickerType of 1 maps to MUSCLE and 2 maps to TEXT. Any other value, including 0 for a
        // missing key, stays NORMAL.
        if (stickerType == 1) {
            type = StickerType.MUSCLE
        } else if (stickerType == 2) {
            type = StickerType.TEXT
        }
        var lPath: String
        var isDownloaded: Boolean
        // A material counts as downloaded only when its stored record has a non-blank localPath. A
        // record without a path makes the material free if isUnLock is set, and with no record the
        // server price stands.
        val dbBean = MaterialDao.findByMaterialId(context, materialId)
        if (dbBean != null) {
            val localPath = dbBean.localPath
            if (!localPath.isNullOrBlank()) {
                lPath = localPath
                isDownloaded = true
            } else {
                lPath = ""
                isDownloaded = false
                if (dbBean.isUnLock) price = 0
            }
        } else {
            lPath = ""
            isDownloaded = false
        }
        return StickerInfo(materialId, classifyIdValue, threeClassifyValue, materialTypeId,
                authorName, title, description, origin, preview, isDownloaded, lPath, type, price)
    }
}
