/*
 * Builds a serializable category from a JSON object: its ids, name, icon, banner, author and a
 * list of StoreMaterial items. While the list is parsed, each item is looked up by material id in
 * the local material database. When the stored record has extraText, the item is marked VIP and
 * given that text. A null object leaves every field, including the list, null.
 */
package com.fennomex.camera.lite.store.material

import com.fennomex.camera.lite.AppContextHolder
import com.fennomex.camera.lite.store.db.MaterialDao
import java.io.Serializable
import org.json.JSONObject

class CategoryInfo2 : Serializable {

    private var oneClassifyId: Int? = null // 一级分类ID
    private var classifyId: Int? = null
    private var classifyName: String? = null
    private var icon: String? = null // 分类小图标
    private var banner: String? = null // 分类图
    private var author: String? = null // 作者
    private var items: ArrayList<StoreMaterial>? = null

    /**
     * optInt and optString return defaults for absent keys, so these fields are null only when obj
     * is null.
     */
    constructor(obj: JSONObject? = null) {
        oneClassifyId = obj?.optInt("oneClassifyId")
        classifyId = obj?.optInt("classifyId")
        classifyName = obj?.optString("classifyName")
        icon = obj?.optString("icon")
        banner = obj?.optString("banner")
        author = obj?.optString("author")
        val jContents = obj?.optJSONArray("list")
        // items stays null when "list" is absent or is not an array; an empty array gives an empty
        // list.
        if (jContents != null) {
            items = ArrayList()
            for (k in 0 until jContents.length()) {
                // An element that is not a JSONObject makes this cast throw and aborts
                // construction.
                val item = StoreMaterial(jContents[k] as JSONObject)

                //读取本地DB中是否有VIP资源
                MaterialDao.findByMaterialId(AppContextHolder.getContext(),item.getMaterialId()).let { item1 ->
                    if(item1?.extraText != null) {
                        item.setVip(true)
                        item.setExtraText(item1.extraText)
                    }
                }

                items?.add(item)
            }
        }
    }

    fun getAuthor(): String? {
        return author
    }

    fun getBanner(): String? {
        return banner
    }

    fun getClassifyId(): Int? {
        return classifyId
    }

    fun getClassifyName(): String? {
        return classifyName
    }

    fun getIcon(): String? {
        return icon
    }

    fun getList(): ArrayList<StoreMaterial>? {
        return items
    }

    fun getOneClassifyId(): Int? {
        return oneClassifyId
    }
}
