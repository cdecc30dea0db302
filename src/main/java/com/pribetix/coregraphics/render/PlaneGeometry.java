package com.pribetix.coregraphics.render;

import com.pribetix.coregraphics.geometry.Face;
import com.pribetix.coregraphics.geometry.Point2;

/**
 * A grid of columns x rows quads covering -1..1 on both axes (the whole clip space), two triangles
 * per quad. Texture coordinates run 0..1 left to right and top (y = 1) to bottom (y = -1), so a
 * bitmap shows upright on screen.
 */
public final class PlaneGeometry extends GeometryData {

    public PlaneGeometry(int columns, int rows) {
        super(vertices(columns, rows), uvs(columns, rows), faces(columns, rows));
    }

    private static Point2[] vertices(int columns, int rows) {
        Point2[] points = new Point2[(columns + 1) * (rows + 1)];
        for (int r = 0; r <= rows; r++) {
            for (int c = 0; c <= columns; c++) {
                points[r * (columns + 1) + c] = new Point2(-1f + 2f * c / columns, 1f - 2f * r / rows);
            }
        }
        return points;
    }

    private static Point2[] uvs(int columns, int rows) {
        Point2[] points = new Point2[(columns + 1) * (rows + 1)];
        for (int r = 0; r <= rows; r++) {
            for (int c = 0; c <= columns; c++) {
                points[r * (columns + 1) + c] = new Point2((float) c / columns, (float) r / rows);
            }
        }
        return points;
    }

    private static Face[] faces(int columns, int rows) {
        Face[] faces = new Face[columns * rows * 2];
        int i = 0;
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < columns; c++) {
                short topLeft = (short) (r * (columns + 1) + c);
                short topRight = (short) (topLeft + 1);
                short bottomLeft = (short) (topLeft + columns + 1);
                short bottomRight = (short) (bottomLeft + 1);
                faces[i++] = new Face(topLeft, bottomLeft, topRight);
                faces[i++] = new Face(topRight, bottomLeft, bottomRight);
            }
        }
        return faces;
    }
}
