/*
 * Parses the category tree recursively into nested CategoryInfo objects and keeps every level.
 * When needCache is true, it stores each top-level category and its direct children through
 * StoreDbSync. If data is missing, it returns an empty list and caches nothing.
 */
package com.fennomex.camera.lite.store.json

import android.content.Context
import com.fennomex.camera.lite.store.material.CategoryInfo
import com.fennomex.camera.lite.store.parser.ContentParser
import com.fennomex.camera.lite.store.support.StoreDbSync
import org.json.JSONObject

class StickerCategoryJsonParser(private val context: Context) : ContentParser {

    override fun parse(jsonObject: JSONObject, needCache: Boolean): List<CategoryInfo> {
        val dataArr = jsonObject.optJSONArray("data")
        var categoryInfoTree = ArrayList<CategoryInfo>()
        if (dataArr != null) {
            categoryInfoTree = ArrayList()
            val count = dataArr.length()
            for (i in 0 until count) {
                val categoryObj = dataArr.get(i) as JSONObject
                val categoryInfo = parseCategory(categoryObj)
                categoryInfoTree.add(categoryInfo)
            }
            if (needCache) {
                cacheCategories(categoryInfoTree)
            }
        }
        return categoryInfoTree
    }

    private fun cacheCategories(categoryList: ArrayList<CategoryInfo>) {
        // Only top-level categories get a saveClassify row, always with parent 0. Their direct
        // subcategories are handed over as a list to saveClassifyBeans.
        for (categoryInfo in categoryList) {
            val classifyId = categoryInfo.classifyIdValue
            val classifyName = categoryInfo.classifyName
            StoreDbSync.instance.saveClassify(context, classifyId, classifyName, 0)
            StoreDbSync.instance.saveClassifyBeans(context, classifyId, categoryInfo.list)
        }
    }

    private fun parseCategory(jsonObject: JSONObject): CategoryInfo {
        // Missing keys give id 0 and an empty name, and the entry is still built.
        val classifyId = jsonObject.optInt("classifyId")
        val classifyName = jsonObject.optString("classifyName")
        val subCategoriesArr = jsonObject.optJSONArray("list")
        val subCategories = ArrayList<CategoryInfo>()
        if (subCategoriesArr != null) {
            val count = subCategoriesArr.length()
            // The filter below is checked at every depth, because parseCategory calls itself on
            // each child. A 9007 under any parent with id 900000 is dropped.
            for (i in 0 until count) {
                val element = subCategoriesArr.get(i) as JSONObject
                // sub-category 9007 is skipped under category 900000
                if (classifyId != 900000 || element.optInt("classifyId") != 9007) {
                    subCategories.add(parseCategory(element))
                }
            }
        }
        return CategoryInfo(classifyId, classifyName, subCategories)
    }
}
