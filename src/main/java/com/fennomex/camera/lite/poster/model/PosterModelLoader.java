package com.fennomex.camera.lite.poster.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;

import com.fennomex.camera.lite.model.AspectRatio;
import com.fennomex.camera.lite.model.Size;

import org.dorravio.library.context.XalContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the bundled poster templates from assets/poster/poster_list.json. The list always starts
 * with the empty poster (the "no poster" entry of the poster strip); asset paths in the file are
 * relative to the assets folder.
 */
public final class PosterModelLoader {

    public static final String LOCAL_POSTER_FILE = "poster/poster_list.json";
    private static final String TAG = "PosterModelLoader";

    private PosterModelLoader() {
    }

    public static List<PosterModel> loadLocalPosters() {
        return loadLocalPosters(XalContext.getApplication());
    }

    public static List<PosterModel> loadLocalPosters(Context context) {
        List<PosterModel> posters = new ArrayList<>();
        posters.add(EmptyPosterModel.getInstance());
        if (context == null) {
            return posters;
        }
        try {
            posters.addAll(parse(new JSONObject(readAsset(context, LOCAL_POSTER_FILE)), PosterModel.SOURCE_LOCAL));
        } catch (IOException | JSONException e) {
            Log.w(TAG, "no local posters: " + e);
        }
        return posters;
    }

    /**
     * Parses {"posters": [ {...}, ... ]}; an entry that is not an object is skipped.
     */
    public static List<PosterModel> parse(JSONObject root, int fromSource) {
        List<PosterModel> posters = new ArrayList<>();
        JSONArray array = root.optJSONArray("posters");
        if (array == null) {
            return posters;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                posters.add(parsePoster(object, fromSource));
            }
        }
        return posters;
    }

    public static PosterModel parsePoster(JSONObject object, int fromSource) {
        PosterModel model = new PosterModel();
        model.id = object.optInt("id");
        model.protocol = object.optInt("protocol");
        model.name = object.optString("name");
        model.preview = object.optString("preview");
        model.template = object.optString("template");
        model.size = new Size(object.optInt("width"), object.optInt("height"));
        String ratio = object.optString("ratio");
        if (!TextUtils.isEmpty(ratio)) {
            model.ratio = AspectRatio.parse(ratio);
        } else if (model.size.getWidth() > 0 && model.size.getHeight() > 0) {
            model.ratio = AspectRatio.of(model.size.getWidth(), model.size.getHeight());
        }
        model.backgroundColor = parseColor(object.optString("backgroundColor"));
        model.backgroundImagePath = object.optString("backgroundImagePath");
        model.fromSource = fromSource;
        model.posterPhotos = new ArrayList<>();
        JSONArray photos = object.optJSONArray("photos");
        if (photos != null) {
            for (int i = 0; i < photos.length(); i++) {
                model.posterPhotos.add(new PosterPhoto(photos.optJSONObject(i)));
            }
        }
        model.photoAmount = object.optInt("photoAmount", model.posterPhotos.size());
        model.posterImages = new ArrayList<>();
        JSONArray images = object.optJSONArray("images");
        if (images != null) {
            for (int i = 0; i < images.length(); i++) {
                model.posterImages.add(new PosterImage(images.optJSONObject(i)));
            }
        }
        model.posterTexts = new ArrayList<>();
        JSONArray texts = object.optJSONArray("texts");
        if (texts != null) {
            for (int i = 0; i < texts.length(); i++) {
                model.posterTexts.add(new PosterText(texts.optJSONObject(i)));
            }
        }
        return model;
    }

    private static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.WHITE;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return Color.WHITE;
        }
    }

    private static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
