package com.fennomex.camera.lite.model.filter.helper;

import android.content.Context;

import com.fennomex.camera.lite.model.effect.base.BaseGlFilter;
import com.fennomex.camera.lite.model.effect.shader.AberrationFilter;
import com.fennomex.camera.lite.model.effect.shader.BrooklynFilter;
import com.fennomex.camera.lite.model.effect.shader.HudsonFilter;
import com.fennomex.camera.lite.model.effect.shader.HueRangeFilter;
import com.fennomex.camera.lite.model.effect.shader.InkwellFilter;
import com.fennomex.camera.lite.model.effect.shader.NashvilleFilter;
import com.fennomex.camera.lite.model.effect.shader.NeventoFilter;
import com.fennomex.camera.lite.model.effect.shader.PixarFilter;
import com.fennomex.camera.lite.model.effect.shader.RedFilter;
import com.fennomex.camera.lite.model.effect.shader.SketchFilter;
import com.fennomex.camera.lite.model.effect.shader.WaldenFilter;
import com.fennomex.camera.lite.model.effect.shader.XproFilter;
import com.fennomex.camera.lite.model.lut.LutFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter catalogue: every filter the app offers, by id and by group, and the GL pass that
 * draws each. Ids the code names: colour tables 200001-200004, 200058 (Quincy), 200059 (Nomo,
 * the camera's own look) and 200070; colour keep 200027-200031; sketch 200032-200039; art styles
 * 200040-200053 and 200060-200069, which are drawn on the CPU by BitmapStyleFilter (their GL
 * pass is a plain copy). The film looks each have a shader class.
 */
public class FilterHelper {

    public static final int TYPE_ORIGINAL = 0;
    public static final int TYPE_LUT = 1;
    public static final int TYPE_SHADER = 2;
    public static final int TYPE_HUE = 3;
    public static final int TYPE_SKETCH = 4;
    public static final int TYPE_STYLE = 5;

    public static final String GROUP_ORIGINAL = "Original";
    public static final String GROUP_CLASSIC = "Classic";
    public static final String GROUP_FILM = "Film";
    public static final String GROUP_COLOR = "Color";
    public static final String GROUP_SKETCH = "Sketch";
    public static final String GROUP_ART = "Art";

    /**
     * No filter: the picture as it is.
     */
    public static final Filter ORIGINAL = new Filter(0, "Original", "ORI", 0, TYPE_ORIGINAL, GROUP_ORIGINAL);
    public static final Filter NONE = ORIGINAL;
    public static final Filter NORMAL = ORIGINAL;
    /**
     * The camera's default look (no filter picked): the Nomo chain around 200059.
     */
    public static final Filter DEFAULT = new Filter(-1, "Default", "DEF", 0, TYPE_ORIGINAL, GROUP_ORIGINAL);

    public static Filter defaultFilter = DEFAULT;
    public static Filter originalFilter = ORIGINAL;
    /**
     * The filter the camera shows now.
     */
    public static Filter currentFilter = DEFAULT;

    private static final List<Filter> ALL = new ArrayList<>();

    static {
        ALL.add(ORIGINAL);
        addLut(200001, "Fresh");
        addLut(200002, "Warm");
        addLut(200003, "Cool");
        addLut(200004, "Fade");
        addLut(200058, "Quincy");
        addLut(200059, "Nomo");
        addLut(200070, "Nomo 35");
        String[] hues = {"Red", "Green", "Blue", "Yellow", "Orange"};
        for (int i = 0; i < 5; i++) {
            String name = HueRangeFilter.getColorName(200027 + i);
            ALL.add(new Filter(200027 + i, name != null ? name : hues[i], "C" + (i + 1), 0, TYPE_HUE, GROUP_COLOR));
        }
        for (int i = 0; i < 8; i++) {
            ALL.add(new Filter(200032 + i, "Sketch " + (i + 1), "S10" + (i + 1), 0, TYPE_SKETCH, GROUP_SKETCH));
        }
        for (int i = 0; i < 14; i++) {
            ALL.add(new Filter(200040 + i, "Art " + (i + 1), "A" + (i + 1), 0, TYPE_STYLE, GROUP_ART));
        }
        for (int i = 0; i < 10; i++) {
            ALL.add(new Filter(200060 + i, "Art " + (15 + i), "A" + (15 + i), 0, TYPE_STYLE, GROUP_ART));
        }
        // film looks: ids after the named ranges, one per shader
        String[] film = {"Hudson", "Xpro", "Walden", "Brooklyn", "Inkwell", "Nashville", "Nevento", "Pixar",
                "Aberration", "Red"};
        for (int i = 0; i < film.length; i++) {
            ALL.add(new Filter(200100 + i, film[i], film[i].substring(0, 2).toUpperCase(), 0, TYPE_SHADER, GROUP_FILM));
        }
    }

    private static void addLut(int id, String name) {
        ALL.add(new Filter(id, name, "L" + (id % 100), 0, TYPE_LUT, GROUP_CLASSIC));
    }

    public static List<Filter> getAllFilters() {
        return new ArrayList<>(ALL);
    }

    /**
     * The filter with this id, or null.
     */
    public static Filter findById(int id) {
        if (id == DEFAULT.id) {
            return DEFAULT;
        }
        for (Filter filter : ALL) {
            if (filter.id == id) {
                return filter;
            }
        }
        return null;
    }

    public static Filter getFilter(int id) {
        return findById(id);
    }

    /**
     * Like findById, with the original for an unknown id.
     */
    public static Filter getFilterById(int id) {
        Filter filter = findById(id);
        return filter != null ? filter : ORIGINAL;
    }

    /**
     * The group names in menu order; the original's group only when asked for.
     */
    public static List<String> getGroupNames(Context context, boolean withOriginal) {
        List<String> names = new ArrayList<>();
        for (String name : getGroupedFilters().keySet()) {
            if (withOriginal || !GROUP_ORIGINAL.equals(name)) {
                names.add(name);
            }
        }
        return names;
    }

    /**
     * The filters by group, groups in menu order.
     */
    public static Map<String, List<Filter>> getGroupedFilters() {
        Map<String, List<Filter>> groups = new LinkedHashMap<>();
        for (Filter filter : ALL) {
            List<Filter> list = groups.get(filter.group);
            if (list == null) {
                list = new ArrayList<>();
                groups.put(filter.group, list);
            }
            list.add(filter);
        }
        return groups;
    }

    /**
     * By name, as the locale sorts.
     */
    public static void sortFilters(List<Filter> filters) {
        Collections.sort(filters, new FilterNameComparator());
    }

    /**
     * The GL pass that draws the filter; a plain copy for the original, the default and the art
     * styles.
     */
    public static BaseGlFilter createGlFilter(Context context, Filter filter) {
        if (filter == null) {
            return new BaseGlFilter(context);
        }
        switch (filter.type) {
            case TYPE_LUT:
                return new LutFilter(context, filter);
            case TYPE_HUE: {
                HueRangeFilter hue = new HueRangeFilter(context);
                hue.setFilter(filter);
                return hue;
            }
            case TYPE_SKETCH:
                SketchFilter.styleFromCode(filter.id);
                return new SketchFilter(context);
            case TYPE_SHADER:
                return createShader(context, filter.name);
            default:
                return new BaseGlFilter(context);
        }
    }

    private static BaseGlFilter createShader(Context context, String name) {
        switch (name) {
            case "Hudson":
                return new HudsonFilter(context);
            case "Xpro":
                return new XproFilter(context);
            case "Walden":
                return new WaldenFilter(context);
            case "Brooklyn":
                return new BrooklynFilter(context);
            case "Inkwell":
                return new InkwellFilter(context);
            case "Nashville":
                return new NashvilleFilter(context);
            case "Nevento":
                return new NeventoFilter(context);
            case "Pixar":
                return new PixarFilter(context);
            case "Aberration":
                return new AberrationFilter(context);
            case "Red":
                return new RedFilter(context);
            default:
                return new BaseGlFilter(context);
        }
    }

    public static BaseGlFilter createFilter(Context context, Filter filter) {
        return createGlFilter(context, filter);
    }

    public static BaseGlFilter create(Context context, Filter filter) {
        return createGlFilter(context, filter);
    }

    public static BaseGlFilter getFilter(Context context, Filter filter) {
        return createGlFilter(context, filter);
    }
}
