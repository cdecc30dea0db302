package com.fennomex.camera.lite.puzzle.theme;

import com.fennomex.camera.lite.puzzle.lib.PuzzleLayout;

/**
 * Straight layouts: rows of equal cells. The theme id picks the arrangement for the piece count
 * (1 = rows, 2 = columns, 3 = one large cell over the rest, 4 = grid).
 */
public class ThemeLayout extends PuzzleLayout {

    public static final int THEME_ROWS = 1;
    public static final int THEME_COLUMNS = 2;
    public static final int THEME_FEATURED = 3;
    public static final int THEME_GRID = 4;

    private final int themeId;

    public ThemeLayout(int pieceCount, int themeId) {
        this.themeId = themeId;
        int n = Math.max(1, pieceCount);
        switch (themeId) {
            case THEME_COLUMNS:
                for (int i = 0; i < n; i++) {
                    addRect((float) i / n, 0f, (float) (i + 1) / n, 1f);
                }
                break;
            case THEME_FEATURED:
                if (n == 1) {
                    addRect(0f, 0f, 1f, 1f);
                } else {
                    addRect(0f, 0f, 1f, 0.6f);
                    for (int i = 0; i < n - 1; i++) {
                        addRect((float) i / (n - 1), 0.6f, (float) (i + 1) / (n - 1), 1f);
                    }
                }
                break;
            case THEME_GRID:
                int columns = (int) Math.ceil(Math.sqrt(n));
                int rows = (int) Math.ceil((double) n / columns);
                int index = 0;
                for (int r = 0; r < rows; r++) {
                    // The last row spreads its remaining cells over the full width.
                    int inRow = Math.min(columns, n - index);
                    for (int c = 0; c < inRow; c++) {
                        addRect((float) c / inRow, (float) r / rows, (float) (c + 1) / inRow, (float) (r + 1) / rows);
                        index++;
                    }
                }
                break;
            case THEME_ROWS:
            default:
                for (int i = 0; i < n; i++) {
                    addRect(0f, (float) i / n, 1f, (float) (i + 1) / n);
                }
                break;
        }
    }

    public final int getThemeId() {
        return themeId;
    }
}
