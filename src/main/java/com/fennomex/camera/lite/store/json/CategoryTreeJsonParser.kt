/*
 * Flattens a three-level category tree into a list that holds only the third-level categories,
 * each with an empty child list. First- and second-level entries never reach the result. When
 * needCache is true, all three levels are saved through StoreDbSync together with their parent's
 * id, and 0 marks a top-level entry.
 */
package com.fennomex.camera.lite.store.json

import android.content.Context
import com.fennomex.camera.lite.store.material.CategoryInfo
import com.fennomex.camera.lite.store.parser.ContentParser
import com.fennomex.camera.lite.store.support.StoreDbSync
import org.json.JSONObject

class CategoryTreeJsonParser(private val context: Context) : ContentParser {
    private var categoryParser = StickerCategoryJsonParser(context)

    override fun parse(jsonObject: JSONObject, needCache: Boolean): List<CategoryInfo> {
        val dataArr = jsonObject.optJSONArray("data")
        val categoryInfoTree = ArrayList<CategoryInfo>()
        if (dataArr != null) {
            val count = dataArr.length()
            for (i in 0 until count) {
                val categoryObj = dataArr.get(i) as JSONObject
                // optInt and optString give 0 and an empty string for missing keys, so such
                // entries are still processed with those values.
                val id = categoryObj.optInt("classifyId")
                val classifyOneName = categoryObj.optString("classifyName")
                val subArr = categoryObj.optJSONArray("list")
                if (needCache) {
                    // Rows are saved parent first. For example, top 10 with child 20 and leaf 30
                    // saves (10, parent 0), then (20, parent 10), then (30, parent 20).
                    StoreDbSync.instance.saveClassify(context, id, classifyOneName, 0)
                }
                // A first-level entry without a list adds only its cache row and nothing to the
                // result.
                if (subArr != null && subArr.length() > 0) {
                    val subCount = subArr.length()
                    for (j in 0 until subCount) {
                        val subCategoryObj = subArr.get(j) as JSONObject
                        val subId = subCategoryObj.optInt("classifyId")
                        val classifyTwoName = subCategoryObj.optString("classifyName")
                        val subSubArr = subCategoryObj.optJSONArray("list")
                        if (needCache) {
                            StoreDbSync.instance.saveClassify(context, subId, classifyTwoName, id)
                        }
                        if (subSubArr != null && subSubArr.length() > 0) {
                            val subSubCount = subSubArr.length()
                            for (k in 0 until subSubCount) {
                                val subSubCategoryObj = subSubArr.get(k) as JSONObject
                                val subSubId = subSubCategoryObj.optInt("classifyId")
                                val classifyThreeName = subSubCategoryObj.optString("classifyName")
                                if (needCache) {
                                    StoreDbSync.instance.saveClassify(context, subSubId, classifyThreeName, subId)
                                }

                                // Each leaf gets a fresh empty list, so the returned list has no
                                // nesting.
                                val subCategories = ArrayList<CategoryInfo>()
                                val subSubCategoryInfo = CategoryInfo(subSubId, classifyThreeName, subCategories)
                                categoryInfoTree.add(subSubCategoryInfo)
                            }
                        }
                    }
                }
            }
        }
        return categoryInfoTree
    }
}
