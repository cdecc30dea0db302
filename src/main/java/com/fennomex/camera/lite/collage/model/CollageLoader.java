/*
 * Builds the list of bundled collage layouts from a JSON array stored in the app's assets.
 * loadCollages reads the whole asset into a string, parses it as a JSON array and hands it to
 * parseCollages. parseCollages turns each object entry into a Collage through parseCollage.
 * Missing keys fall back to the org.json opt defaults: empty strings, zero, or a null field for
 * size, rects and ratio.
 */
package com.fennomex.camera.lite.collage.model;

import android.content.Context;
import android.graphics.Rect;

import com.fennomex.camera.lite.MainApplication;
import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.Size;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollageLoader {

    private final static String COLLAGE_JSON_FILE_NAME = "template_collage_data.json";

    /**
     * Returns null rather than throwing when the asset is missing, the JSON is malformed or
     * parsing throws; every Collage gets type 300000 from the argument passed here.
     */
    public List<Collage> loadCollages() {
        Context context = MainApplication.getAppContext();
        List<Collage> list = null;
        try (InputStream inputStream = context.getAssets().open(COLLAGE_JSON_FILE_NAME)) {
            String content = readStream(inputStream);
            JSONArray jsonArray = new JSONArray(content);
            list = parseCollages(jsonArray, 300000);
        } catch (Exception e) {

        }
        return list;
    }

    /**
     * Entries that are not JSON objects are skipped, so an array of three objects and one number
     * yields three collages.
     */
    private List<Collage> parseCollages(JSONArray jsonArray, int from) {
        if (jsonArray == null) {
            return null;
        }
        List<Collage> list = new ArrayList<>();
        int length = jsonArray.length();
        for (int index = 0; index < length; index++) {
            JSONObject jsonObject = jsonArray.optJSONObject(index);
            if (jsonObject != null) {
                Collage collage = parseCollage(jsonObject, from);
                if (collage != null) {
                    list.add(collage);
                }
            }
        }
        return list;
    }

    private Collage parseCollage(JSONObject jsonObject, int from) {
        Collage collage = new Collage();
        collage.name = jsonObject.optString("name");
        collage.id = jsonObject.optInt("id");
        collage.type = from;

        JSONObject sizeObject = jsonObject.optJSONObject("size");
        if (sizeObject != null) {
            int width = sizeObject.optInt("w");
            int height = sizeObject.optInt("h");
            collage.size = new Size(width, height);
        }

        JSONArray rectArray = jsonObject.optJSONArray("rect");
        if (rectArray != null) {
            collage.rects = new ArrayList<>();
            for (int i = 0; i < rectArray.length(); i++) {
                // Each entry is read as left, top, right, bottom. A non-array entry leaves
                // tempArray null and throws; loadCollages catches that, so the whole load returns
                // null.
                JSONArray tempArray = rectArray.optJSONArray(i);
                Rect rect = new Rect(tempArray.optInt(0),
                        tempArray.optInt(1),
                        tempArray.optInt(2),
                        tempArray.optInt(3));
                collage.rects.add(rect);
            }
        }

        JSONArray ratioArray = jsonObject.optJSONArray("ratio");
        if (ratioArray != null) {
            int width = ratioArray.optInt(0);
            int height = ratioArray.optInt(1);
            // A ratio array such as [3, 4] becomes AspectRatio.of(3, 4); a missing second element
            // reads as 0.
            collage.ratio = AspectRatio.of(width, height);
        }

        collage.preview = jsonObject.optString("preview");
        collage.template = jsonObject.optString("template");

        return collage;
    }

    /**
     * Joins lines without separators, so line breaks in the asset vanish; the caller owns and
     * closes the stream.
     */
    public  String readStream(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader r = new BufferedReader(new InputStreamReader(in));
        String line;
        while ((line = r.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }
}
