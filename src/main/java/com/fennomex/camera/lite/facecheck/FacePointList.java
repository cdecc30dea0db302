/*
 * Holds a list of Android points together with a separate integer count, both stored exactly as
 * given and never checked against each other.
 */
package com.fennomex.camera.lite.facecheck;

import android.graphics.Point;

import java.util.ArrayList;

public class FacePointList {
    public ArrayList<Point> points;
    public int count;

    public FacePointList(ArrayList<Point> points, int count) {
        this.points = points;
        this.count = count;
    }
}
