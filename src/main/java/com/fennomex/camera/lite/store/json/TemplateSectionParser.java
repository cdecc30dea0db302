/*
 * Returns the items of the category with classify id 900000 from a sticker-category response,
 * using a StickerCategoryJsonParser for the parsing. Unlike the banner and poster parsers, it
 * first requires a "data" array in the JSON. Without one the sticker parser is never called and an
 * empty list comes back.
 */
package com.fennomex.camera.lite.store.json;

import android.content.Context;

import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.parser.ContentParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TemplateSectionParser implements ContentParser {

    private final Context context;

    private final int sectionId;

    private StickerCategoryJsonParser parser;

    public TemplateSectionParser(Context context, int sectionId) {
        this.context = context;
        this.sectionId = sectionId;
        this.parser = new StickerCategoryJsonParser(this.context);
    }

    @Override
    public List<CategoryInfo> parse(JSONObject jsonObject, boolean fromNetwork) {
        List<CategoryInfo> list = null;
        // optJSONArray yields null instead of throwing when "data" is absent or not an array, and
        // that null is the gate for all further work.
        JSONArray dataArray = jsonObject.optJSONArray("data");
        ArrayList<CategoryInfo> arrayList = new ArrayList();
        if (dataArray != null) {
            StickerCategoryJsonParser localParser = parser;
            if (localParser != null) {
                list = localParser.parse(jsonObject, fromNetwork);
            }
            if (list != null) {
                int size = list.size();
                // only the entries of the first category with this classify id are returned
                for (int i = 0; i < size; i++) {
                    CategoryInfo info = list.get(i);
                    if (info.getClassifyIdValue() == 900000) {
                        // Example: given categories 800000 and 900000, only the entries of the
                        // second are added, and the loop stops there.
                        arrayList.addAll(info.getList());
                        break;
                    }
                }
            }
        }
        return arrayList;
    }

}
