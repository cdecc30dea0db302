/*
 * Turns a list of points into a JSON string of the form {"points":[[x, y],[x, y]]}.
 */
package com.fennomex.camera.lite.faceswap.compose;

import com.pribetix.coregraphics.geometry.Point2;

import java.util.List;

public final class PointsJsonEncoder {
    public static final String toJson(List<Point2> points) {
        String pointList = "";
        for (int i = 0; i < points.size(); i++) {
            pointList += "[" + points.get(i).getX() + ", " + points.get(i).getY() + "]";
            // A comma goes only between entries, so an empty list gives {"points":[]}.
            if (i < points.size() - 1) {
                pointList += ",";
            }
        }
        return "{\"points\":[" + pointList + "]}";
    }
}
