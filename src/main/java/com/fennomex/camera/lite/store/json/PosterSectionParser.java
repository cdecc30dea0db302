/*
 * Returns the items of the category with classify id 1100000 from a sticker-category response.
 * Parsing is handed to a StickerCategoryJsonParser, and the fromNetwork flag is passed through
 * unchanged.
 */
package com.fennomex.camera.lite.store.json;

import android.content.Context;

import com.fennomex.camera.lite.store.material.CategoryInfo;
import com.fennomex.camera.lite.store.parser.ContentParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class PosterSectionParser implements ContentParser {

    private final Context context;

    private StickerCategoryJsonParser parser;

    public PosterSectionParser(Context context) {
        this.context = context;
        this.parser = new StickerCategoryJsonParser(this.context);
    }

    @Override
    public List<CategoryInfo> parse(JSONObject jsonObject, boolean fromNetwork) {
        ArrayList<CategoryInfo> list = new ArrayList();
        StickerCategoryJsonParser localParser = parser;
        // When no parser is set or it returns null, nothing is added and the empty list is
        // returned.
        List<CategoryInfo> data = localParser != null ? localParser.parse(jsonObject, fromNetwork) : null;
        if (data != null) {
            int size = data.size();
            // only the entries of the first category with this classify id are returned
            for (int i = 0; i < size; i++) {
                CategoryInfo category = data.get(i);
                if (category.getClassifyIdValue() == 1100000) {
                    // Example: for categories with ids 800000, 1100000 and 1100000, only the
                    // entries of the second one are copied into the result.
                    list.addAll(category.getList());
                    break;
                }
            }
        }
        return list;
    }

}
