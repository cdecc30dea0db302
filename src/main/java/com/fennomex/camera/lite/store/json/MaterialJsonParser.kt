/*
 * Builds sticker materials from data.dataList, one StickerInfo per entry, combining the server
 * fields with the local download state read through MaterialDao. When the constructor's isCutout
 * flag is set, every parsed sticker type is replaced with CUTOUT_FOREGROUND. Entries with missing
 * keys still produce a StickerInfo, using the 0 or empty-string values from optInt and optString.
 */
package com.fennomex.camera.lite.store.json

import android.content.Context
import com.fennomex.camera.lite.store.db.MaterialDao
import com.fennomex.camera.lite.store.parser.ContentParser
import com.fennomex.camera.lite.store.sticker.model.StickerInfo
import com.fennomex.camera.lite.store.sticker.model.StickerType
import org.json.JSONObject

class MaterialJsonParser(private val context: Context, private val isCutout: Boolean) : ContentParser {
    /**
     * Takes the middle id when the comma list has three or more parts, and the first part
     * otherwise. For example, "10,20,30" gives 20, while "10,20" and "10" both give 10. The chosen
     * part must be an integer, or toInt throws.
     */
    private fun parseClassifyId(classifyList: String): Int {
        val classifyIds = classifyList.split(",")
        return if (classifyIds.size >= 3) classifyIds[1].toInt() else classifyIds[0].toInt()
    }

    /**
     * Applies the same position rule to names: "A,B,C" gives "B", and "A,B" gives "A".
     */
    private fun parseThreeClassifyName(threeClassifyName: String): String {
        val arr = threeClassifyName.split(",")
        return if (arr.size >= 3) arr[1] else arr[0]
    }

    override fun parse(jsonObject: JSONObject, needCache: Boolean): List<StickerInfo> {
        val materials = ArrayList<StickerInfo>()
        val dataObj = jsonObject.optJSONObject("data")
        if (dataObj != null) {
            val dataListArr = dataObj.optJSONArray("dataList")
            if (dataListArr != null) {
                val count = dataListArr.length()
                for (i in 0 until count) {
                    val materialObj = dataListArr.get(i) as JSONObject
                    val material = parseMaterial(materialObj)
                    materials.add(material)
                }
            }
        }
        return materials
    }

    private fun parseMaterial(jsonObject: JSONObject): StickerInfo {
        // The numeric id is kept as a string, which is the form used for the MaterialDao lookup
        // and for StickerInfo.
        val materialId = jsonObject.optInt("materialId").toString()
        val preview = jsonObject.optString("preview")
        val origin = jsonObject.optString("origin")
        val materialTypeId = jsonObject.optInt("materialTypeId")
        val title = jsonObject.optString("title")
        val description = jsonObject.optString("des")
        val authorName = jsonObject.optString("author")
        val stickerType = jsonObject.optInt("stickerType")
        val classifyList = jsonObject.optString("classifyList")

        val classifyId = parseClassifyId(classifyList)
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
        val typeInfo = if (isCutout) StickerType.CUTOUT_FOREGROUND else type
        var lPath: String
        var isDownloaded: Boolean
        // A stored record with a non-blank localPath marks the material as downloaded at that
        // path. A record without a path leaves it not downloaded, but sets the price to 0 when
        // isUnLock is set. With no record, the server price is kept.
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
        return StickerInfo(materialId, classifyId, threeClassifyValue, materialTypeId,
                authorName, title, description, origin, preview, isDownloaded, lPath,
                typeInfo, price)
    }
}
