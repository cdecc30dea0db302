package com.fennomex.camera.lite.puzzle.lib.slant;

import com.fennomex.camera.lite.puzzle.lib.PuzzleLayout;

/**
 * Layouts whose dividing lines are slanted. Each area is a convex quadrilateral or triangle.
 */
public class SlantPuzzleLayout extends PuzzleLayout {

    private final int slantId;

    public SlantPuzzleLayout(int pieceCount, int slantId) {
        this.slantId = slantId;
        switch (pieceCount) {
            case 1:
                addRect(0f, 0f, 1f, 1f);
                break;
            case 2:
                addArea(0f, 0f, 0.6f, 0f, 0.4f, 1f, 0f, 1f);
                addArea(0.6f, 0f, 1f, 0f, 1f, 1f, 0.4f, 1f);
                break;
            case 3:
                addArea(0f, 0f, 1f, 0f, 1f, 0.4f, 0f, 0.55f);
                addArea(0f, 0.55f, 0.55f, 0.475f, 0.45f, 1f, 0f, 1f);
                addArea(0.55f, 0.475f, 1f, 0.4f, 1f, 1f, 0.45f, 1f);
                break;
            default:
                // Two slanted rows, the rest of the pieces split between them.
                int top = pieceCount / 2;
                int bottom = pieceCount - top;
                addSlantedRow(top, 0f, 0f, 0.55f, 0.45f);
                addSlantedRow(bottom, 0.55f, 0.45f, 1f, 1f);
                break;
        }
    }

    /**
     * One row from the line (0, topLeft)-(1, topRight) to (0, bottomLeft)-(1, bottomRight), cut
     * into count areas by slanted vertical lines.
     */
    private void addSlantedRow(int count, float topLeft, float topRight, float bottomLeft, float bottomRight) {
        float skew = 0.08f;
        for (int i = 0; i < count; i++) {
            float x0 = (float) i / count;
            float x1 = (float) (i + 1) / count;
            float xt0 = i == 0 ? 0f : x0 + skew / count;
            float xb0 = i == 0 ? 0f : x0 - skew / count;
            float xt1 = i == count - 1 ? 1f : x1 + skew / count;
            float xb1 = i == count - 1 ? 1f : x1 - skew / count;
            addArea(xt0, lerp(topLeft, topRight, xt0), xt1, lerp(topLeft, topRight, xt1),
                    xb1, lerp(bottomLeft, bottomRight, xb1), xb0, lerp(bottomLeft, bottomRight, xb0));
        }
    }

    private static float lerp(float a, float b, float t) {
        return a + (b - a) * t;
    }

    public final int getSlantId() {
        return slantId;
    }
}
