package com.fennomex.camera.lite.puzzle;

import com.fennomex.camera.lite.puzzle.lib.PuzzleLayout;
import com.fennomex.camera.lite.puzzle.lib.slant.SlantPuzzleLayout;
import com.fennomex.camera.lite.puzzle.template.TemplateLayout;
import com.fennomex.camera.lite.puzzle.theme.ThemeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue of collage layouts for a number of photos.
 */
public final class AffineMatrix {

    private AffineMatrix() {
    }

    /**
     * Every layout for count photos: the slant layout first, then the theme and template layouts.
     * No photos gives an empty list.
     */
    public static List<PuzzleLayout> getLayouts(int count) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        if (count <= 0) {
            return layouts;
        }
        if (count == 1) {
            layouts.add(new ThemeLayout(1, ThemeLayout.THEME_ROWS));
            return layouts;
        }
        layouts.add(new SlantPuzzleLayout(count, 0));
        layouts.add(new ThemeLayout(count, ThemeLayout.THEME_ROWS));
        layouts.add(new ThemeLayout(count, ThemeLayout.THEME_COLUMNS));
        if (count >= 3) {
            layouts.add(new ThemeLayout(count, ThemeLayout.THEME_FEATURED));
            layouts.add(new TemplateLayout(count, TemplateLayout.TEMPLATE_LEFT));
            layouts.add(new TemplateLayout(count, TemplateLayout.TEMPLATE_RIGHT));
        }
        if (count >= 4) {
            layouts.add(new ThemeLayout(count, ThemeLayout.THEME_GRID));
        }
        return layouts;
    }

    /**
     * The layout PuzzleEditActivity opens: type 0 is the slant layout, any other type the theme or
     * template layout with that theme id (the first layout when none matches).
     */
    public static PuzzleLayout getLayout(int type, int count, int themeId) {
        List<PuzzleLayout> layouts = getLayouts(count);
        if (layouts.isEmpty()) {
            return null;
        }
        for (PuzzleLayout layout : layouts) {
            if (type == 0 && layout instanceof SlantPuzzleLayout) {
                return layout;
            }
            if (type != 0 && layout instanceof ThemeLayout && ((ThemeLayout) layout).getThemeId() == themeId) {
                return layout;
            }
            if (type != 0 && layout instanceof TemplateLayout && ((TemplateLayout) layout).getThemeId() == themeId) {
                return layout;
            }
        }
        return layouts.get(0);
    }
}
