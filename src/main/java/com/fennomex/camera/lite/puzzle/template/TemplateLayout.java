package com.fennomex.camera.lite.puzzle.template;

import com.fennomex.camera.lite.puzzle.lib.PuzzleLayout;

/**
 * Template layouts: one tall cell on the left and the other pieces stacked on the right, or the
 * mirror of that. Theme ids start at TEMPLATE_BASE so they never meet ThemeLayout's.
 */
public class TemplateLayout extends PuzzleLayout {

    public static final int TEMPLATE_BASE = 100;
    public static final int TEMPLATE_LEFT = TEMPLATE_BASE + 1;
    public static final int TEMPLATE_RIGHT = TEMPLATE_BASE + 2;

    private final int themeId;

    public TemplateLayout(int pieceCount, int themeId) {
        this.themeId = themeId;
        int n = Math.max(1, pieceCount);
        if (n == 1) {
            addRect(0f, 0f, 1f, 1f);
            return;
        }
        boolean left = themeId != TEMPLATE_RIGHT;
        float split = 0.55f;
        if (left) {
            addRect(0f, 0f, split, 1f);
        } else {
            addRect(1f - split, 0f, 1f, 1f);
        }
        float x0 = left ? split : 0f;
        float x1 = left ? 1f : 1f - split;
        for (int i = 0; i < n - 1; i++) {
            addRect(x0, (float) i / (n - 1), x1, (float) (i + 1) / (n - 1));
        }
    }

    public final int getThemeId() {
        return themeId;
    }
}
